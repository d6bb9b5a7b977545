/*
 * Tests instant offers against the beacon SDK in the foreground and in the background. In the
 * foreground, the Offers tab leads to the Instant Offers category and screen, and scan results fed
 * to every registered Bluetooth LE callback make one beacon's offer appear in the list. In the
 * background, the SDK's pending job is run by hand and starts the beacon service. The same kind of
 * scan results then post offer notifications, whose tap intent, group summary and delete intents
 * are checked. setUp turns the adapter on, grants location and clears the shared notification map,
 * and tearDown pauses the screen so the next test's scan starts over.
 */
package au.com.welvaro.kirra.Features.Offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import au.com.welvaro.kirra.DashBoard;
import au.com.welvaro.kirra.R;
import au.com.welvaro.kirra.TestSupport;
import au.com.welvaro.kirra.Widgets.WebViewActivity;
import co.ralrenor.BackgroundBeaconService;
import co.ralrenor.BackgroundJobService;
import co.ralrenor.common.BaseNotificationManager;

/**
 * Offers -> the instant ("INS") category -> the offers of the beacons around, which the shadow Bluetooth radio
 * advertises and the SDK's socket stand-in knows.
 */
@RunWith(RobolectricTestRunner.class)
public class InstantOffersTest {

    /** Eddystone URL frames: https://kirra.com and https://kirra.com/shop */
    private static final byte[] URL = bytes(2, 1, 6, 3, 3, 0xAA, 0xFE, 0x0C, 0x16, 0xAA, 0xFE, 0x10, 0xEB, 3,
            'k', 'i', 'r', 'r', 'a', 7);
    /**
     * A second frame, heard only in the background test, with the second device.
     */
    private static final byte[] SHOP_URL = bytes(2, 1, 6, 3, 3, 0xAA, 0xFE, 0x10, 0x16, 0xAA, 0xFE, 0x10, 0xEB, 3,
            'k', 'i', 'r', 'r', 'a', 0, 's', 'h', 'o', 'p');
    /**
     * Three device addresses. The first two carry offers the tests expect; the third is heard in
     * the list test but must not add a row.
     */
    private static final String CAFE = "00:11:22:33:44:55";
    private static final String SHOP = "00:11:22:33:44:66";
    private static final String KIOSK = "00:11:22:33:44:77";

    /**
     * Kept only so tearDown can pause it. The background test builds its own activity and leaves
     * this null.
     */
    private InstantOffers screen;

    @Before
    public void setUp() throws Exception {
        TestSupport.fresh();
        TestSupport.sdkServer();
        // Fixes ANDROID_ID so every run sees the same value.
        Settings.Secure.putString(TestSupport.app().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // The shadow adapter is switched on and both location permissions are granted before any
        // screen starts scanning.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(TestSupport.app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // notificationsMap is static, so entries left by an earlier test would still be present
        // when the summary is checked.
        BaseNotificationManager.notificationsMap.clear();
    }

    @After
    public void tearDown() {
        // The SDK's scanning flag is static: pause the screen as leaving it would, so the next test starts afresh.
        if (screen != null) {
            screen.onPause();
        }
    }

    @Test
    public void instantCategoryListsTheOfferOfAnAdvertisedKnownBeacon() throws Exception {
        DashBoard dash = TestSupport.dashboard();
        BottomNavigationView bar = dash.findViewById(R.id.navigation);
        // The bottom bar's first child holds one item view per menu item in menu order, so
        // clicking child i selects the item whose title is Offers.
        for (int i = 0; i < bar.getMenu().size(); i++) {
            MenuItem item = bar.getMenu().getItem(i);
            if ("Offers".contentEquals(item.getTitle())) {
                ((ViewGroup) bar.getChildAt(0)).getChildAt(i).performClick();
            }
        }
        // The lambda returns null until the category list exists and has rows, and waitFor gives
        // up after 5000 ms.
        RecyclerView categories = TestSupport.waitFor(5000, () -> {
            RecyclerView list = dash.findViewById(R.id.offerscategory_list);
            return list != null && list.getChildCount() > 0 ? list : null;
        });
        for (int i = 0; i < categories.getChildCount(); i++) {
            View row = categories.getChildAt(i);
            if (TestSupport.texts(row).contains("Instant Offers")) {
                // The row's card view is clicked rather than the row view itself.
                row.findViewById(R.id.card_lyout).performClick();
            }
        }
        screen = TestSupport.launchNext(InstantOffers.class);

        RecyclerView list = screen.findViewById(R.id.beacon_list);
        // Up to 8 rounds, stopping once a row appears. The kiosk's beacon is fed every round, so
        // the single-row assertion also shows that its offer stays out.
        for (int i = 0; i < 8 && list.getChildCount() == 0; i++) {
            hear(CAFE, uid(0x10), URL);
            hear(KIOSK, uid(0x12), URL); // seeded for another organization than the app's
            scanBatch();
        }
        assertEquals(1, list.getChildCount());
        assertEquals(List.of("Coffee 2 for 1", "Show this at the counter today", "Press here"),
                TestSupport.texts(list.getChildAt(0)));
        assertEquals(View.GONE, screen.findViewById(R.id.desc_layout).getVisibility());
    }

    @Test
    public void inTheBackgroundTheOfferComesAsANotificationAndSwipingItUpdatesTheSummary() throws Exception {
        // Instant Offers signs the SDK in and turns background notifications on; then the user leaves the app.
        ActivityController<InstantOffers> open = Robolectric.buildActivity(InstantOffers.class).setup();
        // Waits until ralrenor_preferences holds an auth token, the sign of a finished sign-in,
        // before the screen is left.
        TestSupport.waitFor(5000, () -> TestSupport.app().getSharedPreferences("ralrenor_preferences", 0)
                .getString("ralrenor_auth_token", null));
        // Pause and then stop take the screen to the background in the usual lifecycle order.
        open.pause().stop();
        ActivityManager am = (ActivityManager) TestSupport.app().getSystemService(Context.ACTIVITY_SERVICE);
        // ActivityManager now reports no running processes, as when the app is not in the
        // foreground.
        shadowOf(am).setProcesses(new ArrayList<>());

        // The SDK's periodic job runs and starts the background scan.
        JobScheduler jobs = (JobScheduler) TestSupport.app().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The first pending job is taken and only its service class is checked.
        JobInfo job = jobs.getAllPendingJobs().get(0);
        assertEquals(BackgroundJobService.class.getName(), job.getService().getClassName());
        // Started services are cleared first, so the next started service is the one onStartJob
        // launches.
        shadowOf(TestSupport.app()).clearStartedServices();
        // onStartJob is called directly, with null JobParameters.
        Robolectric.buildService(BackgroundJobService.class).create().get().onStartJob(null);
        Intent start = shadowOf(TestSupport.app()).getNextStartedService();
        assertEquals(BackgroundBeaconService.class.getName(), start.getComponent().getClassName());
        // The service receives the started intent, with flags 0 and start id 1.
        Robolectric.buildService(BackgroundBeaconService.class, start).create().startCommand(0, 1);

        NotificationManager nm = (NotificationManager) TestSupport.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The Callable is shared by the loop condition and the later waitFor.
        Callable<Notification> coffee = () -> posted(nm, "Coffee 2 for 1");
        // Keeps going while either notification is missing, for at most 8 rounds, hearing both
        // devices in each round.
        for (int i = 0; i < 8 && (coffee.call() == null || posted(nm, "Scarves half price") == null); i++) {
            hear(CAFE, uid(0x10), URL);
            hear(SHOP, uid(0x11), SHOP_URL);
            scanBatch();
        }
        Notification offer = TestSupport.waitFor(5000, coffee);
        assertEquals("Show this at the counter today", offer.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // MyNotificationUtil, named in the manifest's meta-data, opens the offer in the app's web view.
        Intent tap = shadowOf(offer.contentIntent).getSavedIntent();
        assertEquals(WebViewActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("https://offers.example/coffee", tap.getStringExtra("url"));

        // The group summary lists both offers; swiping one away drops it from the summary, then the other.
        Notification scarves = TestSupport.waitFor(5000, () -> posted(nm, "Scarves half price"));
        // The summary is found by its title, and its text joins the offer titles with ", ". It is
        // compared as a set, so the order of the titles does not matter.
        String summary = posted(nm, "Kirra").extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        assertEquals(Set.of("Coffee 2 for 1", "Scarves half price"), Set.of(summary.split(", ")));
        // After each delete intent is sent, the main looper is idled so its handler runs before
        // the map is read.
        offer.deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Scarves half price"), new ArrayList<>(BaseNotificationManager.notificationsMap.values()));
        scarves.deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(BaseNotificationManager.notificationsMap.isEmpty());
    }

    private static Notification posted(NotificationManager nm, String title) {
        // Returns the first notification whose title equals the text, or null. String.valueOf
        // turns a missing title into "null", so it never matches a real title.
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            if (title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                return n;
            }
        }
        return null;
    }

    /** The radio hears the frames of one device (delivered to every scan the app has running). */
    private static void hear(String address, byte[]... frames) throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Waits until some scan is registered, because results sent before then would reach no
        // callback.
        TestSupport.waitFor(3000, () -> !shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        // ScanRecord.parseFromBytes is hidden API, so it is reached by reflection and invoked
        // statically with a null receiver.
        Method parse = ScanRecord.class.getDeclaredMethod("parseFromBytes", byte[].class);
        // Iterates over a copy, so a callback that starts or stops a scan while handling a result
        // cannot disturb the loop.
        for (ScanCallback radio : new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
            for (byte[] frame : frames) {
                // Callback type 1 is CALLBACK_TYPE_ALL_MATCHES. Each result reports rssi -60 and
                // timestamp 0.
                radio.onScanResult(1, new ScanResult(adapter.getRemoteDevice(address),
                        (ScanRecord) parse.invoke(null, (Object) frame), -60, 0));
            }
        }
    }

    /** One scan batch (2 s) passes, and the socket stand-in has time to answer. */
    private static void scanBatch() throws Exception {
        // Advances the main looper's clock by 2 s so delayed batch work runs, then
        // TestSupport.pass(500) follows for the reply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestSupport.pass(500);
    }

    /** Eddystone UID frame: tx -21, namespace 0102..0a, instance 0b0c0d0e0f and the given last byte. */
    private static byte[] uid(int last) {
        // Only the byte passed as last differs between calls, so 0x10, 0x11 and 0x12 give three
        // distinct beacons.
        return bytes(2, 1, 6, 3, 3, 0xAA, 0xFE, 0x17, 0x16, 0xAA, 0xFE, 0x00, 0xEB,
                1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, last, 0, 0);
    }

    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            // Each int is narrowed to its low 8 bits, so 0xFE becomes the byte -2 and a char keeps
            // its code below 128.
            out[i] = (byte) values[i];
        }
        return out;
    }
}
