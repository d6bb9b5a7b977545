package au.com.welvaro.kirra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Menu;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        assertEquals("7", SavePreferences.getInstance(dash).getCompanyConfigversion());
    }

    @Test
    public void aChangedStoredAppVersionWipesThePreferences() {
        SavePreferences prefs = SavePreferences.getInstance(TestSupport.app());
        prefs.storeAppVersion("1.0.0.13");
        prefs.storeCompanyname("Old Company");
        Robolectric.buildActivity(SplashScreen.class).setup();
        assertEquals("", prefs.getCompanyName());
        assertEquals("1.0.0.14", prefs.getAppVersion());
    }

    @Test
    public void withTheServerUnreachableDashBoardShowsTheCachedFeatures() throws Exception {
        TestSupport.dashboard();
        TestSupport.serverDown();
        DashBoard offline = Robolectric.buildActivity(DashBoard.class).setup().get();
        TestSupport.waitFor(5000, () -> tabs(offline).size() > 0);
        assertEquals(Arrays.asList("Home", "Offers", "News", "Events", "Courses"), tabs(offline));
    }
}
