package talnotia.com.khcnconversation;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android's launcher would, here with Robolectric as its host, follows the
 * activity that the launcher activity starts, and prints what that screen shows. See README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        Activity activity = Launch.launcher();
        System.out.println("Launched " + activity.getLocalClassName());
        activity = Launch.start(shadowOf(activity).getNextStartedActivity());
        System.out.println("Then " + activity.getLocalClassName() + ", titled " + activity.getTitle());

        ListView categories = activity.findViewById(R.id.list_item);
        for (int i = 0; i < categories.getCount(); i++) {
            System.out.println("  category: " + categories.getItemAtPosition(i));
        }
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + shadowOf(dialog).getTitle() + " - " + shadowOf(dialog).getMessage());
        }
    }
}
