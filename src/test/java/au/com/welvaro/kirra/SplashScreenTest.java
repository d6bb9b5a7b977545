package au.com.welvaro.kirra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Menu;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.fresh();
    }

    /**
     * Reads the bottom bar's titles in menu order; the list is empty until features load.
     */
    private static List<String> tabs(DashBoard dash) {
        Menu menu = ((BottomNavigationView) dash.findViewById(R.id.navigation)).getMenu();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            titles.add(menu.getItem(i).getTitle().toString());
        }
        return titles;
    }

    @Test
    public void splashLeadsToDashBoardWithTheSeededFeatures() throws Exception {
        DashBoard dash = TestSupport.dashboard();
        assertEquals(Arrays.asList("Home", "Offers", "News", "Events", "Courses"), tabs(dash));
        assertTrue(TestSupport.texts(dash.findViewById(R.id.fragment_container)).contains("Match Centre"));
        // The company config version "7" comes from the server's reply.
        assertEquals("7", SavePreferences.getInstance(dash).getCompanyConfigversion());
    }

    @Test
    public void aChangedStoredAppVersionWipesThePreferences() {
        SavePreferences prefs = SavePreferences.getInstance(TestSupport.app());
        // It differs from the running version, so the splash clears everything stored, the company
        // name included.
        prefs.storeAppVersion("1.0.0.13");
        prefs.storeCompanyname("Old Company");
        Robolectric.buildActivity(SplashScreen.class).setup();
        // A cleared preference reads as an empty string.
        assertEquals("", prefs.getCompanyName());
        assertEquals("1.0.0.14", prefs.getAppVersion());
    }

    @Test
    public void aForcedUpdateAsksForTheUpdateInsteadOfOpeningDashBoard() {
        SavePreferences prefs = SavePreferences.getInstance(TestSupport.app());
        // It matches the running version, so nothing is wiped and the update flags stored next
        // stay in place.
        prefs.storeAppVersion("1.0.0.14");
        prefs.storeCompanyForceUpdate("true");
        prefs.storeisUpdateRequired("A new version of the app is available.");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("A new version of the app is available.", Shadows.shadowOf(update).getMessage().toString());
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the button's click posted, so the store intent is started.
        ShadowLooper.idleMainLooper();
        assertEquals("market://details?id=au.com.welvaro.kirra", Shadows.shadowOf(splash).getNextStartedActivity().getDataString());
    }

    @Test
    public void withTheServerUnreachableDashBoardShowsTheCachedFeatures() throws Exception {
        // The first run, with the server up, stores the features the offline DashBoard shows.
        TestSupport.dashboard();
        // The server stays down until the next fresh(), which restarts it on the same port.
        TestSupport.serverDown();
        DashBoard offline = Robolectric.buildActivity(DashBoard.class).setup().get();
        // Waits until the tabs are filled from the cached features.
        TestSupport.waitFor(5000, () -> tabs(offline).size() > 0);
        assertEquals(Arrays.asList("Home", "Offers", "News", "Events", "Courses"), tabs(offline));
    }
}
