/*
 * Resolves the app's own launch intent and builds the target component through Robolectric's
 * setup, so the activity has been created, started, resumed and made visible before it is
 * returned. mainActivity follows whatever the launcher activity started and casts it.
 */
package talnotia.com.khcnconversation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import talnotia.com.khcnconversation.activity.MainActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher does. Each AsyncTask runs where it is started and its result is
 * delivered when the main looper idles.
 */
public class Launch {

    public static Activity launcher() throws ClassNotFoundException {
        // Set on every launch, so each test that goes through this class runs AsyncTasks inline
        // unless it overrides the executor again afterwards.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        Context context = RuntimeEnvironment.getApplication();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    public static MainActivity mainActivity() throws ClassNotFoundException {
        return (MainActivity) start(shadowOf(launcher()).getNextStartedActivity());
    }

    public static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component; asSubclass throws ClassCastException if the
        // class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
