package talnotia.com.khcnconversation.utils;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Shows each string as one row of a list.
 */
public class CustomAdapter extends ArrayAdapter<String> {

    public CustomAdapter(ArrayList<String> items, Context context) {
        super(context, android.R.layout.simple_list_item_1, items);
    }
}
