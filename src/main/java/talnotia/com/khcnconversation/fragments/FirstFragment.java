/*
 * Lists the distinct categories from the phrase database and reports the tapped one to the host
 * activity. onCreateView requires the activity to implement MyNavigation.MyNavigationDef, then
 * starts a QueryTask. The task opens the database once on the UI thread and reads the category
 * column into def1 on a worker thread. Back on the UI thread it builds the list adapter. A tap
 * wraps the category text in a WordItem and passes it to setDefinition.
 */
package talnotia.com.khcnconversation.fragments;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import talnotia.com.khcnconversation.R;
import talnotia.com.khcnconversation.utils.CustomAdapter;
import talnotia.com.khcnconversation.utils.DBReader;
import talnotia.com.khcnconversation.utils.MyNavigation;
import talnotia.com.khcnconversation.utils.WordItem;

public class FirstFragment extends Fragment  {
    CustomAdapter adapter;

    ListView listView;


    int cur_index = 0;

    ArrayList<String> def1 = new ArrayList<>();

    ArrayList<String> def2 = new ArrayList<>();
    ArrayList<String> def3 = new ArrayList<>();

    ArrayList<String> def4 = new ArrayList<>();
    ArrayList<String> def5 = new ArrayList<>();

    long first = 0;
    SQLiteDatabase database;
    /**
     * Database name handed to DBReader; SecondFragment opens its data through this same constant.
     */
    public static final String DB_NAME = "chinese.ttf";

    private MyNavigation.MyNavigationDef myNavigationDef;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            // A host that fails the cast is reported here at view creation with a clearer message,
            // rather than at the first tap.
            myNavigationDef = (MyNavigation.MyNavigationDef) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must implement onSomeEventListener");
        }

        View rootView = inflater.inflate(R.layout.first_fragment, container, false);

        listView = rootView.findViewById(R.id.list_item);

        new QueryTask("select distinct category_khmer from item")
                .execute();

        return rootView;
    }

    private class QueryTask extends AsyncTask<Void, Void, Void>{

        private String sql;

        public QueryTask(String sql){
            this.sql = sql;
        }
        @Override
        protected void onPreExecute() {
            // database is opened lazily and kept in the field, so later tasks reuse the same
            // connection.
            if(database == null) {
                DBReader reader = new DBReader(getActivity(), DB_NAME);

                database = reader.openDataBase();
            }
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            fillCategories(sql);
            return null;

        }


        @Override
        protected void onPostExecute(Void aVoid) {
            // The query may finish after the fragment was detached; setUpList needs getActivity()
            // and the list view, so it is skipped then.
            if (!isAdded()) {
                return;
            }
            setUpList();

            super.onPostExecute(aVoid);
        }
    }
    private void setUpList(){
        adapter = new CustomAdapter(
                this.def1
                , getActivity());

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the selected category
                WordItem definition = new WordItem(def1.get(position),
                        "","","","");

                // Only the first field is filled; SecondFragment.setDefinition reads just getS1()
                // and uses it as a LIKE prefix.
                myNavigationDef.setDefinition(definition);

            }
        });
    }

    private void fillCategories(String q) {
        def1.clear();

        Cursor cursor = database.rawQuery(q,null);
        // moveToFirst on an empty result leaves the cursor after the last row, so isAfterLast
        // skips the loop and def1 stays empty.
        cursor.moveToFirst();
        if(!cursor.isAfterLast()){

            do {
                // Column 0 is the only column of the distinct category query; three categories
                // yield three list rows, in query order.
                def1.add(cursor.getString(0));
            } while(cursor.moveToNext());
        }

        cursor.close();
    }




}
