/*
 * Shows the phrases of one category as a numbered list, passes the tapped phrase to the host
 * activity, and shows an interstitial ad on some taps. It starts with a fixed category, and
 * setDefinition reloads the list for another category prefix through a parameterised query. Each
 * QueryTask opens the shared database on first use and fills five parallel lists on a worker
 * thread. It then rebuilds the adapter and a fresh interstitial on the UI thread. A list position
 * indexes all five lists together, so they are cleared and filled row by row in step.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import talnotia.com.khcnconversation.R;
import talnotia.com.khcnconversation.utils.DBReader;
import talnotia.com.khcnconversation.utils.MyNavigation;
import talnotia.com.khcnconversation.utils.SecondFragAdapter;
import talnotia.com.khcnconversation.utils.WordItem;

public class SecondFragment extends Fragment implements MyNavigation.MyNavigationDef{
    SecondFragAdapter adapter;

    ListView listView;

    /**
     * Host activity, cast in onCreateView, that receives each tapped phrase.
     */
    private MyNavigation.ShowAllLanguage showAllLanguage;

    int cur_index = 0;

    ArrayList<String> def1 = new ArrayList<>();
    ArrayList<String> def1_list = new ArrayList<>();

    ArrayList<String> def2 = new ArrayList<>();
    ArrayList<String> def3 = new ArrayList<>();

    ArrayList<String> def4 = new ArrayList<>();
    ArrayList<String> def5 = new ArrayList<>();

    long first = 0;
    SQLiteDatabase database;
    /**
     * The most recent QueryTask, kept so that a newer load can cancel an older one.
     */
    QueryTask loading;
    public static final String DB_NAME = "cncon";

    InterstitialAd mInterstitialAd;

    /**
     * Starts at 2, so the first tap makes it 3 and shows an ad. After that, every third tap
     * (counts 6, 9, ...) shows one.
     */
    int adCount = 2;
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
            showAllLanguage = (MyNavigation.ShowAllLanguage) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must implement onSomeEventListener");
        }

        View rootView = inflater.inflate(R.layout.second_fragment, container, false);

        listView = rootView.findViewById(R.id.list_item);

        // The LIKE pattern ends in %, so every category whose name starts with the literal text
        // matches.
        new QueryTask("select * from item where category_khmer like 'សេចក្តីណែនាំ%'")
                .execute();



        return rootView;
    }

    /**
     * Also called from onAdClosed, so another ad is loading before the next show.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);
    }


    private class QueryTask extends AsyncTask<Void, Void, Void>{

        private String sql;
        private String[] args;

        public QueryTask(String sql){
            // null args means the SQL has no ? placeholders to bind.
            this(sql, null);
        }

        public QueryTask(String sql, String[] args){
            this.sql = sql;
            this.args = args;
        }
        @Override
        protected void onPreExecute() {
            if(database == null) {
                // the data lives in the same database file as the categories
                DBReader reader = new DBReader(getActivity(), FirstFragment.DB_NAME);

                database = reader.openDataBase();
            }
            // Only the newest load fills the list, which is off screen while its rows are refilled.
            if (loading != null) {
                // cancel(false) does not interrupt a running doInBackground, but a cancelled
                // AsyncTask gets onCancelled instead of onPostExecute, so its results never reach
                // the adapter.
                loading.cancel(false);
            }
            loading = this;
            listView.setAdapter(null);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            fillPhrases(sql, args);
            return null;

        }


        @Override
        protected void onPostExecute(Void aVoid) {
            if (!isAdded()) {
                return;
            }
            setUpList();

            // A new InterstitialAd and listener are built after every completed load, replacing
            // the previous one.
            mInterstitialAd = new InterstitialAd(getActivity());
            mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    requestNewInterstitial();

                }
            });
            requestNewInterstitial();
            super.onPostExecute(aVoid);
        }
    }
    private void setUpList(){
        // The adapter shows the numbered def1_list, while clicks read the plain def1 to def5 at
        // the same position.
        adapter = new SecondFragAdapter(
                this.def1_list
                , getActivity());

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // def5 is always empty here, so the WordItem's fifth field is blank.
                WordItem wi = new WordItem(def1.get(position),def2.get(position),
                        def3.get(position),def4.get(position),def5.get(position));
                showAllLanguage.showAllLanguage(wi);
                adCount ++;
                if(adCount % 3 == 0) {
                    mInterstitialAd.show();
                }
            }
        });
    }

    public void hideSoftKeyboard() {
        // Hides the keyboard only when some view has focus, since that view's window token is
        // needed.
        if(getActivity().getCurrentFocus()!=null) {
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }


    private void fillPhrases(String q, String[] args) {
        def1.clear();
        def1_list.clear();
        def2.clear();
        def3.clear();
        def4.clear();
        def5.clear();

        // args are bound to the ? placeholders in order, so the category text is passed as a
        // value, not spliced into the SQL.
        Cursor cursor = database.rawQuery(q,args);
        cursor.moveToFirst();

        if(!cursor.isAfterLast()){
            // c numbers rows from 1; c++ yields the old value, so rows A and B become "1. A" and
            // "2. B".
            int c = 1;
            do {
                // Columns are looked up by name, so their position in the item table does not
                // matter.
                def1.add(cursor.getString(cursor.getColumnIndex("khmer")));
                def1_list.add(c+++". "+cursor.getString(cursor.getColumnIndex("khmer")));
                def2.add(cursor.getString(cursor.getColumnIndex("chinese")));
                def3.add(cursor.getString(cursor.getColumnIndex("pinyin")));
                def4.add(cursor.getString(cursor.getColumnIndex("english")));
                // The empty entry keeps def5 the same length as the other lists for the WordItem
                // built on click.
                def5.add("");

            } while(cursor.moveToNext());
        }

        cursor.close();

    }

    @Override
    public void setDefinition(WordItem definition) {
        // Appending % turns the category into a prefix match; a category "X" runs LIKE 'X%'.
        new QueryTask("select * from item where category_khmer like ?",
                new String[]{definition.getS1() + "%"})
                .execute();
    }


}
