/*
 * Firebase messaging service that keeps the device token current and turns incoming data messages
 * into a single system notification. A new token is written to SavePreferences as the device id. A
 * data message is expected to carry a "notification" entry holding a JSON string with "title" and
 * "body". From Android O on, a high-importance channel is created first. The notification then
 * opens DashBoard when tapped, and its colour comes from the stored header colour. Any parse or
 * colour failure is caught and logged, so nothing is shown for that message.
 */
package au.com.welvaro.kirra.Notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.DashBoard;
import au.com.welvaro.kirra.R;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String s) {
        SavePreferences preferences = SavePreferences.getInstance(this);
        preferences.storeDeviceId(s);
        Log.e("NEW_TOKEN", s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        SavePreferences mSavePreferences = SavePreferences.getInstance(this);
        super.onMessageReceived(remoteMessage);

        try {
            Log.d("Notification", remoteMessage.toString());

            // Only messages with a non-empty data payload produce a notification; a message
            // carrying no data map is logged and then ignored.
            if (remoteMessage.getData().size() > 0) {

                Map<String, String> params = remoteMessage.getData();
                JSONObject object = new JSONObject(params);
                Log.e("JSON_OBJECT", object.toString());

                // The value under "notification" must itself be a JSON string. For example,
                // {"title":"Hi","body":"Doors open"} yields title Hi and body Doors open. A
                // missing key makes getString throw JSONException, which is caught below.
                String string = object.getString("notification");
                JSONObject object3 = new JSONObject(string);


                // The channel id is the app name, so every message goes through the same single
                // channel.
                String CHANNEL_ID = getString(R.string.app_name);// The id of the channel.
                // Vibration timings in milliseconds: wait 0, vibrate 1000, pause 500, vibrate
                // 1000.
                long[] pattern = {0L, 1000L, 500L, 1000L};
                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                // Channels exist only from API 26; on older versions the builder's channel id is
                // ignored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel mChannel = new NotificationChannel(
                            CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                    // The channel description is taken from each message's body.
                    mChannel.setDescription(object3.getString("body"));
                    mChannel.enableLights(true);
                    // Sets the notification light color for notifications posted to this
                    // channel, if the device supports this feature.
                    mChannel.setLightColor(Color.RED);
                    mChannel.setVibrationPattern(pattern);
                    mChannel.enableVibration(true);
                    notificationManager.createNotificationChannel(mChannel);

                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationManager.getNotificationChannel(CHANNEL_ID).canBypassDnd();
                }
                BitmapFactory.decodeResource(getResources(), R.drawable.ic_notification);
                // Create a Builder object using NotificationCompat.Builder()
                // constructor and call build() to create the notification.
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);

                Intent notifyIntent = new Intent(this, DashBoard.class);
                // Fixed request code 1 with FLAG_UPDATE_CURRENT means every notification shares
                // one PendingIntent, updated in place rather than duplicated.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                notificationBuilder.setContentIntent(pendingIntent);


                // The later setColor call replaces the first, so the accent is the stored header
                // colour. If that preference is unset or malformed, parseColor throws and no
                // notification appears. The fixed id 1000 passed to notify makes each new message
                // replace the previous one rather than stack.
                notificationBuilder.setAutoCancel(true)
                        .setContentTitle(object3.getString("title"))
                        .setContentText(object3.getString("body"))
                        .setDefaults(NotificationCompat.DEFAULT_ALL)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setColor(ContextCompat.getColor(this, R.color.notification))
                        .setColor(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()))
                        .setWhen(System.currentTimeMillis())
                        .setAutoCancel(true);

                // Issue the notification by calling the notify() method on the
                // NotificationManager, passing it the notification id and
                // the Notification object as arguments.
                notificationManager.notify(1000, notificationBuilder.build());

            }
        } catch (Exception e) {
            // Failures are only logged; the user sees nothing for that message.
            e.printStackTrace();
        }


    }


}
