/*
 * Tests the library's more-apps dialog, force-update dialog and first-time flag against a JSON
 * list served from a local HTTP server, with the http.proxyPort property pointed at that server
 * during each test. Each list has the same shape: a settings row whose name carries pinned
 * positions, then the app itself with a force level and version code, then apps A to E. Dialog
 * contents are read back through their view ids.
 */
package talnotia.com.kode4ulib;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import appslist.AppsListServer;
import talnotia.com.khcnconversation.Launch;
import talnotia.com.khcnconversation.activity.MainActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    /**
     * The app's own package name, used for its own row and for the store URL that the update
     * button opens.
     */
    private static final String OWN = "talnotia.com.khcnconversation";
    private File list;
    private HttpServer server;
    private String proxyPort;

    @Before
    public void serveTheAppsList() throws Exception {
        list = File.createTempFile("apps", ".json");
        server = AppsListServer.start(list.toPath(), 0);
        // setProperty returns the old value, which stopServing puts back.
        proxyPort = System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
    }

    @After
    public void stopServing() {
        System.setProperty("http.proxyPort", proxyPort);
        server.stop(0);
        list.delete();
    }

    /**
     * Every row has an empty image and open link and the same app_privacy value; only the name,
     * package, force level and version vary.
     */
    private static String row(String name, String packageName, String force, String version) {
        return "{\"app_name\":\"" + name + "\",\"app_img\":\"\",\"app_package\":\"" + packageName
                + "\",\"app_force_update\":\"" + force + "\",\"app_version_code\":\"" + version
                + "\",\"app_privacy\":\"More apps\",\"app_link_open\":\"\"}";
    }

    /** Serves the settings row, the app itself at the given force level and version, then five apps. */
    private TalnoTiaMainV2018Version2 launchWithList(String specific, String force, String version) throws Exception {
        serve(specific, force, version);
        return Launch.mainActivity();
    }

    private void serve(String specific, String force, String version) throws Exception {
        // For example, a specific value of "4#2" becomes the settings row's name.
        String json = "{\"ONLINE_MP3\":[" + row(specific, "Exit", "", "Privacy Policy") + ","
                + row("Self", OWN, force, version) + "," + row("A", "app.a", "0", "1") + ","
                + row("B", "app.b", "0", "1") + "," + row("C", "app.c", "0", "1") + ","
                + row("D", "app.d", "0", "1") + "," + row("E", "app.e", "0", "1") + "]}";
        Files.write(list.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void backOnlineShowsFourListedAppsWhoseTapOpensTheStorePage() throws Exception {
        // "0" pins nothing, force level 0 asks for no update, and version 1 is the own row's
        // version code.
        TalnoTiaMainV2018Version2 main = launchWithList("0", "0", "1");
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("More apps", shadowOf(dialog).getTitle());
        HashSet<String> shown = new HashSet<>(Arrays.asList(text(dialog, R.id.tvName),
                text(dialog, R.id.tvName2), text(dialog, R.id.tvName3), text(dialog, R.id.tvName4)));
        // Four distinct names from A to E show the dialog picks four different listed apps.
        assertEquals(4, shown.size());
        assertTrue(Arrays.asList("A", "B", "C", "D", "E").containsAll(shown));
        dialog.findViewById(R.id.itemOne).performClick();
        assertEquals("market://details?id=app." + text(dialog, R.id.tvName).toLowerCase(),
                shadowOf(main).getNextStartedActivity().getDataString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers a button click through a message on the main looper, so the looper
        // is idled before checking the result.
        shadowOf(getMainLooper()).idle();
        assertEquals(main.privacypolicy_url, shadowOf(main).getNextStartedActivity().getDataString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backOfflineFinishes() throws Exception {
        TalnoTiaMainV2018Version2 main = launchWithList("0", "0", "1");
        // A null active network makes the activity treat itself as offline.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(main.isFinishing());
    }

    @Test
    public void pinnedAppsComeFirstAndInstalledAppsAreLeftOut() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "app.a";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        // Pins count 1-based over A to E: 4 is D and 2 is B, which take the first two slots. The
        // installed app A is left out, so four apps remain.
        TalnoTiaMainV2018Version2 main = launchWithList("4#2", "0", "1");
        assertEquals(4, main.list.size());
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("D", text(dialog, R.id.tvName));
        assertEquals("B", text(dialog, R.id.tvName2));
        // The unpinned C and E fill the last two slots in either order.
        assertEquals(new HashSet<>(Arrays.asList("C", "E")), new HashSet<>(Arrays.asList(text(dialog, R.id.tvName3), text(dialog, R.id.tvName4))));
    }

    @Test
    public void forceUpdateLevels() throws Exception {
        // Force level 1 with version 2 shows a dialog that can be dismissed. Level 2 shows one
        // that can't be dismissed and has no negative button. Level 0, or version 1, shows
        // nothing, so the listed version is compared with the running app's version code that
        // MainActivity passes to loadAsync.
        AlertDialog update = launchWithList("0", "1", "2").forceUpdateDialog;
        assertTrue(update.isShowing());
        assertTrue(shadowOf(update).isCancelable());
        assertEquals(View.VISIBLE, update.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        TalnoTiaMainV2018Version2 main = launchWithList("0", "2", "2");
        update = main.forceUpdateDialog;
        assertTrue(update.isShowing());
        assertFalse(shadowOf(update).isCancelable());
        assertEquals(View.GONE, update.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // The update button opens the app's own store page.
        assertEquals("market://details?id=" + OWN, shadowOf(main).getNextStartedActivity().getDataString());

        assertFalse(launchWithList("0", "0", "2").forceUpdateDialog.isShowing());
        assertFalse(launchWithList("0", "2", "1").forceUpdateDialog.isShowing());
    }

    @Test
    public void twoAppDialog() throws Exception {
        TalnoTiaMainV2018Version2 main = launchWithList("2#4", "0", "1");
        // With "2#4", the two-app dialog shows B then D, and the second item opens D's store page.
        main.showMoreApp();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("B", text(dialog, R.id.tvName));
        assertEquals("D", text(dialog, R.id.tvName2));
        assertNotNull(((ImageView) dialog.findViewById(R.id.ivDownload1)).getDrawable());
        dialog.findViewById(R.id.itemTwo).performClick();
        assertEquals("market://details?id=app.d", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void firstTimeIsGoneSavesTheFlag() throws Exception {
        TalnoTiaMainV2018Version2 main = launchWithList("0", "0", "1");
        main.firstTimeIsGone();
        assertFalse(main.isFirstTime);
        assertFalse(KUtils.getBoolean(main, "isFirstTime", true));
        // A new launch reads the saved flag back as false.
        assertFalse(Launch.mainActivity().isFirstTime);
    }

    @Test
    public void resultsArrivingAfterTheActivityIsDestroyedAreDropped() throws Exception {
        // The activity is built by hand, so the list is served without going through Launch, and
        // force level 1 with version 2 would otherwise create the update dialog.
        serve("0", "1", "2");
        List<Runnable> background = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        // The activity is destroyed before any queued background work runs.
        TalnoTiaMainV2018Version2 main = Robolectric.buildActivity(MainActivity.class).setup().destroy().get();
        background.forEach(Runnable::run);
        shadowOf(getMainLooper()).idle();
        // The result delivered after destroy is ignored, so no update dialog is ever created.
        assertNull(main.forceUpdateDialog);
    }
}
