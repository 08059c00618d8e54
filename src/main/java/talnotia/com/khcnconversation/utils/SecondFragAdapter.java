package talnotia.com.khcnconversation.utils;

import android.content.Context;

import java.util.ArrayList;

/**
 * The phrase list's adapter: one numbered phrase a row.
 */
public class SecondFragAdapter extends CustomAdapter {

    public SecondFragAdapter(ArrayList<String> items, Context context) {
        super(items, context);
    }
}
