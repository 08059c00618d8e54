/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification, and subscribes
 * the device to a fixed topic whenever a new token arrives. onMessageReceived passes the message's
 * data map to sendNotification. That method reads the keys "picture", "title", "message",
 * "packageToOpen" and "color" from the map and does not read the notification payload it is also
 * given. Tapping the notification opens the named app if it is installed, or its store page if
 * not, and an optional picture URL is downloaded to show as an expanded image. The numMessages
 * counter is the only state kept between messages.
 */
package talnotia.com.khcnconversation.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import talnotia.com.khcnconversation.R;
import talnotia.com.kode4ulib.KUtils;

public class MyFCMService extends FirebaseMessagingService {

    private static final String CHANNEL_DESC = "Firebase Cloud Messaging";
    private static final String CHANNEL_NAME = "FCM";
    /**
     * Incremented once per posted notification and shown as its number; it lives only as long as
     * this service instance.
     */
    private int numMessages = 0;
    /**
     * Data key for the picture URL, also used as the extra name when the values are forwarded to
     * the opened app.
     */
    public static final String FCM_PARAM = "picture";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        RemoteMessage.Notification notification = remoteMessage.getNotification();

        Map<String, String> data = remoteMessage.getData();

        Log.d("FROM", remoteMessage.getFrom()+remoteMessage.toString());
        sendNotification(notification,data);
    }
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);

        sendRegistrationToServer(s);

        System.out.println("Token refresh");
    }

    /**
     * The token argument is not read; the method only subscribes this device to a fixed topic, so
     * messages sent to that topic reach it.
     */
    private void sendRegistrationToServer(String s) {
        FirebaseMessaging.getInstance().subscribeToTopic("talnotia.com.khcnconversation");


        System.out.println("subscribe to talnotia");
    }

    private void sendNotification(RemoteMessage.Notification notification,  Map<String, String> data) {



        System.out.println("start Notificaiton");
        // Bundle of picture, title and message values, attached as extras only when the target
        // app's own launch intent is found.
        Bundle params = new Bundle();
        params.putString(FCM_PARAM, data.get(FCM_PARAM));
        params.putString("title", data.get("title"));

        params.putString("message", data.get("message"));

        String packageToOpen = data.get("packageToOpen").toString();


        Intent openPackage = null;
        System.out.println("package to open"+packageToOpen);

        try {
            openPackage = getPackageManager().getLaunchIntentForPackage(packageToOpen);

            if(openPackage == null) {
                System.out.println("intent is null");
                // The store intent carries no extras; only the launch intent receives params.
                openPackage = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageToOpen));
            }else {
                openPackage.putExtras(params);
            }
        }catch(Exception e) {
            System.out.println("notif intent exception");
        }



        System.out.println("getPackagename() "+getPackageName());
        System.out.println("packageToOpen "+packageToOpen);

        Bitmap largeIcon = null;
        // Messages that point at this app get the launcher icon; any other package gets the
        // generic push icon tinted with the data's color string.
        if(getPackageName().equalsIgnoreCase(packageToOpen)){
            largeIcon = BitmapFactory.decodeResource(getResources(),
                    R.mipmap.ic_launcher);
        }else {
            largeIcon = BitmapFactory.decodeResource(getResources(),
                    R.drawable.notification_push);
            largeIcon = KUtils.tintImage(largeIcon,
                    Color.parseColor(data.get("color")));
        }

        // FLAG_ONE_SHOT lets the pending intent fire once, and request code 0 is used for every
        // message.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, openPackage
                , PendingIntent.FLAG_ONE_SHOT);

        // Color.parseColor accepts strings such as "#RRGGBB" and throws IllegalArgumentException
        // for text it cannot parse.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,getString(R.string.notification_channel_id))
                .setContentTitle(data.get("title"))
                .setContentText(data.get("message"))
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(contentIntent)
                .setContentInfo("TalnoTia")
                .setLargeIcon(largeIcon)
                .setColor(Color.parseColor(data.get("color")))
                .setLights(Color.RED, 1000, 300)
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                .setNumber(++numMessages)
                .setSmallIcon(R.drawable.notification);


        try {
            String picture = data.get(FCM_PARAM);
            System.out.println("picture url: " + picture);
            // A missing or empty picture key skips the download and leaves the default style.
            if (picture != null && !"".equals(picture)) {
                // A malformed URL raises MalformedURLException, a subclass of IOException, so it
                // lands in the same catch and the notification is still posted without the
                // picture.
                URL url = new URL(picture);
                Bitmap bigPicture;
                // try-with-resources closes the stream after decodeStream, even when decoding
                // fails.
                try (InputStream in = url.openConnection().getInputStream()) {
                    bigPicture = BitmapFactory.decodeStream(in);
                }
                NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle().bigPicture(bigPicture).setSummaryText(data.get("message"));
                notificationBuilder.setStyle(style);
                notificationBuilder.setContentTitle(data.get("title"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }


        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android 8.0 (API 26) a notification needs an existing channel; the builder's
        // channel id matches the one created here, and calling this again with the same id does
        // not add a second channel.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(getString(R.string.notification_channel_id), CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(CHANNEL_DESC);
            notificationChannel.setShowBadge(true);
            notificationChannel.canShowBadge();
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});

            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The fixed id 0 makes each new message replace the previous notification instead of
        // stacking beside it.
        notificationManager.notify(0, notificationBuilder.build());


        System.out.println("Finsih Notificaiton");
    }
}
