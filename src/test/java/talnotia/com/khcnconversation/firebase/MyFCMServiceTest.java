/*
 * Calls the messaging service's onMessageReceived with data-only messages and inspects the one
 * notification it posts: title, text, colour, target intent, big picture and large icon. NATIVE
 * graphics mode gives bitmaps real pixels, so the icon's tint can be read back. The picture is
 * fetched from a local HTTP server that serves the app's logo file.
 */
package talnotia.com.khcnconversation.firebase;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Paths;

import appslist.AppsListServer;
import talnotia.com.khcnconversation.R;
import talnotia.com.khcnconversation.activity.SplashScreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyFCMServiceTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets a freshly set-up service.
     */
    private final MyFCMService service = Robolectric.setupService(MyFCMService.class);

    private Notification receive(String packageToOpen, String picture) {
        service.onMessageReceived(new RemoteMessage.Builder("sender@gcm.googleapis.com")
                .addData("title", "New phrases")
                .addData("message", "Fifty more phrases")
                .addData("color", "#FF5722")
                .addData("packageToOpen", packageToOpen)
                .addData("picture", picture)
                .build());
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service must have registered the channel named by notification_channel_id.
        assertNotNull(manager.getNotificationChannel(service.getString(R.string.notification_channel_id)));
        // Looks up the notification posted with id 0; a different id would give null here.
        return shadowOf(manager).getNotification(0);
    }

    @Test
    public void ownPackageMessageOpensTheAppAndAddsItsPicture() throws Exception {
        // Port 0 lets the system pick a free port, read back through getAddress. The path is
        // relative to the module directory the tests run from.
        HttpServer server = AppsListServer.start(Paths.get("src/main/res/drawable/logo.png"), 0);
        try {
            Notification notification = receive(service.getPackageName(),
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/logo.png");
            assertEquals("New phrases", notification.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("Fifty more phrases", notification.extras.getString(Notification.EXTRA_TEXT));
            assertEquals(Color.parseColor("#FF5722"), notification.color);
            assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE));
            Intent open = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(SplashScreen.class.getName(), open.getComponent().getClassName());
        } finally {
            // Runs even when an assertion fails, so the port is freed for later tests.
            server.stop(0);
        }
    }

    @Test
    public void otherPackageMessageOpensItsStorePageWithATintedIcon() {
        // An empty picture adds no big picture, and a foreign package gets a store-page intent.
        Notification notification = receive("com.talnotia.khchtran", "");
        assertNull(notification.extras.get(Notification.EXTRA_PICTURE));
        assertEquals("market://details?id=com.talnotia.khchtran",
                shadowOf(notification.contentIntent).getSavedIntent().getDataString());
        BitmapDrawable icon = (BitmapDrawable) notification.getLargeIcon().loadDrawable(service);
        // The centre pixel of the large icon must equal the message colour, so the icon was tinted
        // with it; the centre is read because tinting keeps each pixel's alpha, and the check
        // needs an opaque pixel.
        assertEquals(Color.parseColor("#FF5722"), icon.getBitmap().getPixel(icon.getBitmap().getWidth() / 2, icon.getBitmap().getHeight() / 2));
    }

    @Test
    public void newTokenSubscribesToTheAppTopic() {
        // Messaging needs a FirebaseApp before onNewToken runs; the test has no assertion and
        // passes when the call returns without throwing.
        FirebaseApp.initializeApp(service);
        service.onNewToken("token");
    }
}
