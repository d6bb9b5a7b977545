/*
 * Drives the app's messaging service directly, as Firebase would deliver. A data message carries a
 * "notification" entry holding JSON with a title and body. It must post notification id 1000
 * showing both, with a content intent that opens DashBoard. A new token must become the device_id
 * sent in the next login request's body.
 */
package au.com.welvaro.kirra.Notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import au.com.welvaro.kirra.DashBoard;
import au.com.welvaro.kirra.TestSupport;
import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.fresh();
    }

    @Test
    public void aDataMessagePostsANotificationThatOpensDashBoard() throws Exception {
        // Runs the splash first so its preference wipe happens before the message is handled.
        TestSupport.dashboard();
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(
                new RemoteMessage.Builder("to").addData("notification", "{\"title\":\"Happy hour\",\"body\":\"Two for one until 6\"}").build());
        NotificationManager manager = (NotificationManager) TestSupport.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The service posts under id 1000; with no such notification this returns null and the
        // next line throws.
        Notification n = Shadows.shadowOf(manager).getNotification(1000);
        assertEquals("Happy hour", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Two for one until 6", n.extras.getString(Notification.EXTRA_TEXT));
        // Reads the intent saved inside the notification's PendingIntent.
        Intent open = Shadows.shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(DashBoard.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void aNewTokenIsTheDeviceIdTheNextLoginSends() throws Exception {
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("fcm-token-7");
        assertTrue(TestSupport.login("alice@harbourside.example", "Passw0rd!"));
        // lastBody gives the last request body sent to that path, parsed here as JSON.
        assertEquals("fcm-token-7", JsonParser.parseString(server.lastBody("Login/UserLogin")).getAsJsonObject().get("device_id").getAsString());
    }
}
