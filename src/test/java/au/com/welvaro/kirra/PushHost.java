package au.com.welvaro.kirra;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.Notifications.MyFirebaseMessagingService;

/**
 * Stands in for Firebase Cloud Messaging's servers (the host of push messages): once the app has run, hands its
 * messaging service a new token and a data message as FCM would, and prints what the device then shows.
 * Run: mvn -B test -Dtest=PushHost
 */
@RunWith(RobolectricTestRunner.class)
public class PushHost {

    @Test
    public void run() throws Exception {
        TestSupport.fresh();
        TestSupport.dashboard();
        MyFirebaseMessagingService fcm = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        fcm.onNewToken("fcm-token-1");
        System.out.println("== device id: " + SavePreferences.getInstance(TestSupport.app()).getDeviceId());
        fcm.onMessageReceived(new RemoteMessage.Builder("to")
                .addData("notification", "{\"title\":\"Happy hour\",\"body\":\"Two for one until 6 pm\"}").build());
        NotificationManager manager = (NotificationManager) TestSupport.app().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : Shadows.shadowOf(manager).getAllNotifications()) {
            System.out.println("== notification: " + n.extras.getString(Notification.EXTRA_TITLE) + " / "
                    + n.extras.getString(Notification.EXTRA_TEXT) + " -> opens "
                    + Shadows.shadowOf(n.contentIntent).getSavedIntent().getComponent().getShortClassName());
        }
    }
}
