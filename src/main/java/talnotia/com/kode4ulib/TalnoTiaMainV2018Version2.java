/*
 * Shows a dialog of other apps to install, fills it from a JSON list fetched in the background,
 * and prompts the user to update this app. loadAsync starts AppsListTask, which reads the JSON off
 * the main thread. The task treats the first row as dialog settings and keeps the other rows,
 * minus installed apps, as AppItem entries. onPostExecute then hands that list to the activity and
 * calls forceUpdate. showMoreApp and showMoreApp2018 (reached by back) read this shared state to
 * pick two or four apps, and every tile click goes through intentToStore. Until the task has
 * finished, the fields keep their initial values, and a selection that throws is only logged.
 */
package talnotia.com.kode4ulib;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.loopj.android.image.SmartImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TalnoTiaMainV2018Version2 extends AppCompatActivity implements View.OnClickListener {

    /**
     * The more-apps dialog. Each showMoreApp or LoadMoreApp2018 call replaces it with a newly
     * built one, and onDestroy cancels it.
     */
    AlertDialog dialog;
    /**
     * Built by forceUpdate and canceled in onDestroy.
     */
    AlertDialog forceUpdateDialog ;
    Typeface Khmer;
    /**
     * AppItem entries that are not installed on the device, in downloaded order.
     * AppsListTask.onPostExecute swaps in the whole list at once.
     */
    ArrayList<AppItem> list = new ArrayList<>();
    /**
     * The downloaded list's index of each entry of list. Installed apps, left out of list, keep
     * their places there, and "a#b" pins by these indexes.
     */
    ArrayList<Integer> listIndex = new ArrayList<>();
    /**
     * Selection rule taken from the first row's app_name. If its first character is the digit 0,
     * the apps are random; otherwise it is read as "a#b" with two row indexes. So a pin whose
     * first number begins with 0, such as "0#3", falls into the random branch. Null or non-digit
     * text throws, and the exception is only logged.
     */
    String specific;
    /**
     * Store package of each tile, in tile order. These initial values stay in use when a selection
     * fails before overwriting them.
     */
    String[] link_selected = new String[]{"com.talnotia.ektranslatorv2", "com.talnotia.khmerhoroscope2", "talnotia.com.khcnconversation", "talnotia.com.khmersms"};
    /**
     * Direct link of each tile. An entry containing "http" is opened in place of the store page.
     */
    String[] link_open = new String[]{"","","",""};
    /**
     * Replaced by the first row's app_privacy value.
     */
    String dialogTitle = "\u1780\u1798\u17d2\u1798\u179c\u17b7\u1792\u17b8\u17a5\u178f\u1782\u17b7\u178f\u1790\u17d2\u179b\u17c3\u1795\u17d2\u179f\u17c1\u1784\u17d7\u1791\u17c0\u178f";
    /**
     * Negative button text, replaced by the first row's app_package value.
     */
    String leftbutton = "Exit";
    /**
     * Positive button text, replaced by the first row's app_version_code value.
     */
    String rightbutton = "Privacy Policy";
    /**
     * Taken from the first row's app_img and shown on every download icon of the four-tile layout.
     * It stays empty until the task has run.
     */
    String downloadButtonLink ="";
    /**
     * "0", "1" or "2", set by the task from this app's own row and passed to forceUpdate.
     */
    String updateForceNumber= "0";
    AppsListTask appsListTask;
    String privacypolicy_url = "http://www.appmaker.example/category/privacy-policy/";

    public boolean isFirstTime = true;
    /**
     * Persists false under the key "isFirstTime" and clears the field, so later onCreate calls
     * read false.
     */
    public void firstTimeIsGone(){
        KUtils.saveBoolean(this.getApplicationContext(),"isFirstTime",false);
        isFirstTime = false;
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the stored flag, which defaults to true when it was never saved.
        isFirstTime = KUtils.getBoolean(this,"isFirstTime",true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        // The platform calls this overload only for activities declared with a persistable mode.
        // It reads the same flag.
        super.onCreate(savedInstanceState, persistentState);
        isFirstTime = KUtils.getBoolean(this,"isFirstTime",true);
        System.out.println("firsttime; "+isFirstTime);
    }

    /**
     * Starts a download only when a network is reported. Offline, nothing runs and list keeps its
     * contents. The caller passes its own version code, which the task compares with the server's
     * to decide on an update prompt.
     */
    public void loadAsync(int versionNumber){
        if (internetAvailable()) {
            appsListTask = new AppsListTask(versionNumber);
            appsListTask.execute();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null){
            dialog.cancel();
        }
        if (forceUpdateDialog != null){
            forceUpdateDialog.cancel();
        }
        // Canceling with false lets a running download finish. AsyncTask then calls onCancelled
        // instead of onPostExecute, so no update dialog is shown for a destroyed activity.
        if (appsListTask != null){
            appsListTask.cancel(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Counts a network that is still connecting as available. No active network gives false.
     */
    public boolean internetAvailable() {
        // Get a reference to the ConnectivityManager to check state of network connectivity
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Get details on the currently active default data network
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        if (networkInfo == null) {
            return false;
        }
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Same check for callers that hold only a Context.
     */
    public static boolean internetAvailable(Context context) {
        // Get a reference to the ConnectivityManager to check state of network connectivity
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Get details on the currently active default data network
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        if (networkInfo == null) {
            return false;
        }
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Builds the prompt from a code. "1" shows it cancelable with a later button. "2" shows it
     * without that button and not cancelable by back. "0" or any other value builds the dialog but
     * never shows it. The update button is the positive one and opens this app's store page,
     * because its empty link skips the direct-link path of intentToStore.
     */
    public void forceUpdate(String forceNumber) {
        forceUpdateDialog = new AlertDialog.Builder(this).create();
        forceUpdateDialog.setTitle("Update Available");
        forceUpdateDialog.setMessage("ចុច Update ដើម្បីទាញយកជំនាន់ថ្មី");
        forceUpdateDialog.setButton("អាប់ដេត - Update", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                intentToStore(getApplicationContext().getPackageName(),"");
            }
        });
        if (!forceNumber.equalsIgnoreCase("2")) {
            forceUpdateDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "ពេលក្រោយ", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //nothing
                }
            });
        }

        if (forceNumber.equalsIgnoreCase("1")) {
            forceUpdateDialog.setCancelable(true);
            forceUpdateDialog.show();
        } else if (forceNumber.equalsIgnoreCase("2")) {
            forceUpdateDialog.setCancelable(false);
            forceUpdateDialog.show();
        } else if (forceNumber.equalsIgnoreCase("0")) {
        }
    }

    /**
     * Back does not leave directly: it shows the four-app dialog, whose negative button finishes
     * the activity. Offline, LoadMoreApp2018 finishes the activity at once.
     */
    @Override
    public void onBackPressed() {
        showMoreApp2018();
    }

    /**
     * Builds the four-tile dialog without showing it; showMoreApp2018 does that. Each call draws a
     * new selection and writes it into link_selected and link_open.
     */
    public void LoadMoreApp2018() {
        if (internetAvailable()) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View layout = inflater.inflate(R.layout.moreapp2018, null);
            // The font is loaded from assets again on every call.
            Khmer = Typeface.createFromAsset(getAssets(), "khmer.ttf");
            SmartImageView iv1, iv2, iv3, iv4, ivDownload1, ivDownload2, ivDownload3, ivDownload4;
            iv1 = layout.findViewById(R.id.iv1);
            iv2 = layout.findViewById(R.id.iv2);
            iv3 = layout.findViewById(R.id.iv3);
            iv4 = layout.findViewById(R.id.iv4);

            ivDownload1 = layout.findViewById(R.id.ivDownload1);
            ivDownload2 = layout.findViewById(R.id.ivDownload2);
            ivDownload3 = layout.findViewById(R.id.ivDownload3);
            ivDownload4 = layout.findViewById(R.id.ivDownload4);

            ivDownload1.setImageUrl(this.downloadButtonLink);
            ivDownload2.setImageUrl(this.downloadButtonLink);
            ivDownload3.setImageUrl(this.downloadButtonLink);
            ivDownload4.setImageUrl(this.downloadButtonLink);

            TextView tv1 = layout.findViewById(R.id.tvName);
            TextView tv2 = layout.findViewById(R.id.tvName2);
            TextView tv3 = layout.findViewById(R.id.tvName3);
            TextView tv4 = layout.findViewById(R.id.tvName4);
            tv1.setTypeface(Khmer);
            tv2.setTypeface(Khmer);
            tv3.setTypeface(Khmer);
            tv4.setTypeface(Khmer);
            RelativeLayout ItemOne = layout.findViewById(R.id.itemOne);
            RelativeLayout ItemTwo = layout.findViewById(R.id.itemTwo);
            RelativeLayout ItemThree = layout.findViewById(R.id.itemThree);
            RelativeLayout ItemFour = layout.findViewById(R.id.itemFour);

            try {
                // "0..." picks four random apps, "a#b" pins the first two to the given indexes
                if (Integer.parseInt(specific.substring(0, 1)) == 0) {
                    ArrayList<Integer> listInt = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        listInt.add(i);
                    }
                    // Shuffling what remains, taking the head and removing it gives four distinct
                    // indexes. For example, with six entries listInt starts as 0..5 and ends with
                    // two left. With fewer than four entries, get(0) throws before any view is
                    // set, so the tiles keep their layout defaults and the link arrays keep their
                    // earlier values.
                    Collections.shuffle(listInt);
                    int a = listInt.get(0);
                    listInt.remove(0);

                    Collections.shuffle(listInt);
                    int b = listInt.get(0);
                    listInt.remove(0);

                    Collections.shuffle(listInt);
                    int c = listInt.get(0);
                    listInt.remove(0);

                    Collections.shuffle(listInt);
                    int d = listInt.get(0);
                    listInt.remove(0);

                    iv1.setImageUrl(list.get(a).appimg);
                    iv2.setImageUrl(list.get(b).appimg);
                    iv3.setImageUrl(list.get(c).appimg);
                    iv4.setImageUrl(list.get(d).appimg);

                    tv1.setText(list.get(a).apptitle);
                    tv2.setText(list.get(b).apptitle);
                    tv3.setText(list.get(c).apptitle);
                    tv4.setText(list.get(d).apptitle);

                    link_selected[0] = list.get(a).applink;
                    link_selected[1] = list.get(b).applink;
                    link_selected[2] = list.get(c).applink;
                    link_selected[3] = list.get(d).applink;

                    link_open[0] = list.get(a).linkOpen;
                    link_open[1] = list.get(b).linkOpen;
                    link_open[2] = list.get(c).linkOpen;
                    link_open[3] = list.get(d).linkOpen;
                } else {
                    // indexOf turns a downloaded row index into a position in list. For example,
                    // rows 0..4 with row 1 installed give listIndex [0,2,3,4], so "2#4" yields a=1
                    // and b=3. A pinned row that is installed gives -1, list.get throws before any
                    // tile is set, and the catch only logs it.
                    int a = listIndex.indexOf(Integer.parseInt(specific.substring(0, specific.indexOf("#"))));
                    int b = listIndex.indexOf(Integer.parseInt(specific.substring(specific.indexOf("#") + 1, specific.length())));

                    // c and d come from the remaining positions, so the four tiles differ whenever
                    // a and b differ. This branch needs at least four entries.
                    ArrayList<Integer> listInt = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        if (!(i == a)) {
                            if (!(i == b)) {
                                listInt.add(i);
                            }
                        }
                    }

                    Collections.shuffle(listInt);
                    int c = listInt.get(0);
                    listInt.remove(0);

                    Collections.shuffle(listInt);
                    int d = listInt.get(0);
                    listInt.remove(0);

                    System.out.println("image: " + list.get(a).appimg);
                    iv1.setImageUrl(list.get(a).appimg);
                    iv2.setImageUrl(list.get(b).appimg);
                    iv3.setImageUrl(list.get(c).appimg);
                    iv4.setImageUrl(list.get(d).appimg);

                    tv1.setText(list.get(a).apptitle);
                    tv2.setText(list.get(b).apptitle);
                    tv3.setText(list.get(c).apptitle);
                    tv4.setText(list.get(d).apptitle);

                    link_selected[0] = list.get(a).applink;
                    link_selected[1] = list.get(b).applink;
                    link_selected[2] = list.get(c).applink;
                    link_selected[3] = list.get(d).applink;

                    link_open[0] = list.get(a).linkOpen;
                    link_open[1] = list.get(b).linkOpen;
                    link_open[2] = list.get(c).linkOpen;
                    link_open[3] = list.get(d).linkOpen;
                }
            } catch (Exception x) {
                log(x.toString());
            }

            // Each listener reads the arrays at click time, so it opens whatever the latest
            // selection stored in its slot.
            ItemOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    intentToStore(link_selected[0],link_open[0]);
                }
            });
            ItemTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    intentToStore(link_selected[1],link_open[1]);
                }
            });

            ItemThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    intentToStore(link_selected[2],link_open[2]);
                }
            });

            ItemFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    intentToStore(link_selected[3],link_open[3]);
                }
            });

            dialog = new AlertDialog.Builder(this).create();
            dialog.setTitle(dialogTitle);

            // The privacy button opens privacypolicy_url in a viewer. When no activity can start
            // it, the error is only printed.
            dialog.setButton(rightbutton, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(privacypolicy_url)));
                    } catch (Exception er) {
                        System.out.println(er.toString());
                    }
                }
            });

            // The negative button closes the whole activity, not just the dialog.
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, leftbutton, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            System.out.println(list.toString());
            dialog.setView(layout);
        } else {
            // Without a network, the activity finishes instead of showing an empty dialog.
            finish();
        }
    }

    public void showMoreApp2018() {

        LoadMoreApp2018();
        // On a first call made offline, no dialog was built, so nothing is shown.
        if (dialog != null) {
            dialog.show();
        }
    }


    /**
     * Two-tile version that shows its dialog at once. Its tiles always pass an empty link, so they
     * always open the store page.
     */
    public void showMoreApp() {
        if (internetAvailable()) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View layout = inflater.inflate(R.layout.moreapp, null);
            Khmer = Typeface.createFromAsset(getAssets(), "khmer.ttf");
            SmartImageView iv1, iv2, ivDownload1, ivDownload2;
            iv1 = layout.findViewById(R.id.iv1);
            iv2 = layout.findViewById(R.id.iv2);

            ivDownload1 = layout.findViewById(R.id.ivDownload1);
            ivDownload2 = layout.findViewById(R.id.ivDownload2);

            TextView tv1 = layout.findViewById(R.id.tvName);
            TextView tv2 = layout.findViewById(R.id.tvName2);

            tv1.setTypeface(Khmer);
            tv2.setTypeface(Khmer);

            ivDownload1.setImageResource(R.drawable.iv_down);
            ivDownload2.setImageResource(R.drawable.iv_down);

            RelativeLayout ItemOne = layout.findViewById(R.id.itemOne);
            RelativeLayout ItemTwo = layout.findViewById(R.id.itemTwo);

            Random r = new Random();

            try {
                if (Integer.parseInt(specific.substring(0, 1)) == 0) {
                    int a = r.nextInt(list.size());
                    int z = r.nextInt(list.size());
                    // z is redrawn until it differs from a, except when the list has fewer than
                    // two entries; then both tiles show the same app. An empty list makes nextInt
                    // throw, and the catch logs it.
                    while (true) {
                        if (z != a || list.size() < 2) {
                            break;
                        } else {
                            z = r.nextInt(list.size());
                        }
                    }
                    iv1.setImageUrl(list.get(a).appimg);
                    iv2.setImageUrl(list.get(z).appimg);
                    tv1.setText(list.get(a).apptitle);
                    tv2.setText(list.get(z).apptitle);

                    link_selected[0] = list.get(a).applink;
                    link_selected[1] = list.get(z).applink;
                } else {
                    // Same row-to-position mapping as the four-tile dialog. Nothing here keeps a
                    // and b apart.
                    int a = listIndex.indexOf(Integer.parseInt(specific.substring(0, specific.indexOf("#"))));
                    int b = listIndex.indexOf(Integer.parseInt(specific.substring(specific.indexOf("#") + 1, specific.length())));
                    iv1.setImageUrl(list.get(a).appimg);
                    iv2.setImageUrl(list.get(b).appimg);
                    tv1.setText(list.get(a).apptitle);
                    tv2.setText(list.get(b).apptitle);

                    link_selected[0] = list.get(a).applink;
                    link_selected[1] = list.get(b).applink;
                }
            } catch (Exception x) {
                log(x.toString());
            }

            ItemOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    intentToStore(link_selected[0],"");
                }
            });
            ItemTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    intentToStore(link_selected[1],"");
                }
            });
            dialog = new AlertDialog.Builder(this).create();
            dialog.setTitle(dialogTitle);

            dialog.setButton(rightbutton, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        System.out.println("privacy policy: " + privacypolicy_url);
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(privacypolicy_url)));
                    } catch (Exception er) {
                        System.out.println(er.toString());
                    }
                }
            });

            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, leftbutton, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            dialog.setView(layout);
            dialog.show();
        } else {
            finish();
        }
    }

    public void log(String value) {
        // Logs at error level, using the class's simple name as the tag.
        Log.e(TalnoTiaMainV2018Version2.class.getSimpleName(), value);
    }

    /**
     * Downloads and parses the app list on a background thread, then publishes the result on the
     * main thread.
     */
    private class AppsListTask extends AsyncTask<Void, Void, Void> {
        /**
         * This app's version code, compared as text with each row's app_version_code.
         */
        private int versionNumber = 1;
        // filled here and handed to the activity in onPostExecute, so the UI never reads a list being filled
        private ArrayList<AppItem> apps = new ArrayList<>();
        /**
         * Parallel to apps: for each kept app it stores the row index minus one, so the first app
         * row is 0.
         */
        private ArrayList<Integer> appIndex = new ArrayList<>();

        public AppsListTask(int versionCode) {
            versionNumber = versionCode;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Every failure is caught and printed, so onPostExecute still runs and publishes
            // whatever rows were parsed before the failure. For example, a bad fifth app row
            // leaves the first four.
            try {
                //getting the json of app
                String json = JsonUtils.getJSONString("http://www.appmaker.example/moreapp_fb_yt.php");
                System.out.println("get app form link: http://www.appmaker.example/moreapp_fb_yt.php");
                System.out.println("json: " + json);
                JSONArray array = new JSONObject(json).getJSONArray("ONLINE_MP3");
                for (int i = 0; i < array.length(); i++) {
                    String name = array.getJSONObject(i).getString("app_name");
                    // Spaces in the image URL are percent-encoded so that the image can load.
                    String imgLink = array.getJSONObject(i).getString("app_img").replaceAll(" ", "%20");
                    String packageName = array.getJSONObject(i).getString("app_package");
                    String forceUpdate = array.getJSONObject(i).getString("app_force_update");
                    String versionCode = array.getJSONObject(i).getString("app_version_code");
                    String privacyPolicy = array.getJSONObject(i).getString("app_privacy");
                    String linkOpen = array.getJSONObject(i).getString("app_link_open");

                    // the first row carries the dialog settings, not an app
                    if (i == 0) {
                        specific = name;
                        dialogTitle = privacyPolicy;
                        leftbutton = packageName;
                        rightbutton = versionCode;
                        downloadButtonLink = imgLink;
                    } else {
                        //filtering the apps installed on device
                        if (!KUtils.isAppInstalled(getApplicationContext(), packageName)) {
                            apps.add(new AppItem(name, imgLink, packageName, forceUpdate, versionCode,privacyPolicy,linkOpen));
                            appIndex.add(i - 1);
                        }
                        //checking version code of app
                        if (packageName.contentEquals(getApplicationContext().getPackageName())) {
                            if (forceUpdate.equalsIgnoreCase("1") && !(versionCode.equalsIgnoreCase(""+versionNumber))) {
                                updateForceNumber = "1";
                            } else if (forceUpdate.equalsIgnoreCase("2") && !(versionCode.equalsIgnoreCase(""+versionNumber))) {
                                updateForceNumber = "2";
                            } else {
                                updateForceNumber = "0";
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread and replaces both lists together, so list and listIndex
            // always match. If no row named this app, updateForceNumber keeps its earlier value.
            list = apps;
            listIndex = appIndex;
            forceUpdate(
                    updateForceNumber
            );
        }
    }

    /**
     * A link containing "http" anywhere is opened directly. Otherwise the store app's details page
     * for the package is tried. If no activity handles that, the exception leads to the store's
     * web page for the same package.
     */
    public void intentToStore(String packageName,String openLink) {
        if (openLink.contains("http")) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(openLink)));
        } else {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (Exception e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
