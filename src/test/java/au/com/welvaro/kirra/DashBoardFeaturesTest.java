/*
 * Drives DashBoard the way a user would and checks the results against a stub API server. Each
 * test gets a fresh server and a cleared Glide cache, builds the dashboard through TestSupport,
 * and taps features through tap, which picks the bottom bar, the drawer or the home list by
 * navigation code. Outcomes are read in three places: the fragment in the dashboard's container
 * via screenShown, intents recorded by Robolectric's shadow application, and rows the app posted
 * to the server's analytics table.
 */
package au.com.welvaro.kirra;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** DashBoard's feature jobs as a user taps them: router, login gate, drawer, home grid, back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DashBoardFeaturesTest {
    /**
     * The tests read its features and analytics tables and its request log to check what the app
     * fetched and sent.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.fresh();
        com.bumptech.glide.Glide.tearDown(); // images are fetched afresh, not from an earlier test's memory cache
    }

    @Test
    public void everySeededFeatureOpensItsScreenAndIsLogged() throws Exception {
        DashBoard dash = TestSupport.dashboard();
        assertTrue(TestSupport.login("alice@harbourside.example", "Passw0rd!"));
        // Walks the seeded features table; only active rows of company 2 are expected to appear on
        // this dashboard.
        for (JsonObject f : server.table("features")) {
            if (f.get("companyId").getAsInt() != 2 || !f.get("isActive").getAsBoolean()) {
                continue;
            }
            String name = f.get("customName").getAsString(), screen = f.get("screen").getAsString();
            // The count before the tap lets the wait below detect the row this tap adds.
            int logged = server.table("analytics").size();
            // Clears queued activity starts so getNextStartedActivity below sees only this tap's
            // launch.
            Shadows.shadowOf(TestSupport.app()).clearNextStartedActivities();
            tap(dash, f.get("navigationTypeCode").getAsString(), name);
            // The analytics row may arrive after the tap returns, so the count is polled for up to
            // five seconds.
            assertTrue(name, TestSupport.waitFor(5000, () -> server.table("analytics").size() > logged));
            // The newest row must carry this feature's id as companyFeatureId.
            assertEquals(name, f.get("id").getAsString(), last(server.table("analytics")).get("companyFeatureId").getAsString());
            Intent started = Shadows.shadowOf(TestSupport.app()).getNextStartedActivity();
            // A feature opens either as a new activity or as a fragment in the dashboard
            // container; both must carry the feature's name under "screen".
            if (started != null) {
                // Strips everything up to the last dot, so ".Features.NewsActivity" becomes
                // "NewsActivity" to compare with the row's screen value.
                assertEquals(name, screen, started.getComponent().getShortClassName().replaceAll(".*\\.", ""));
                assertEquals(name, started.getStringExtra("screen"));
            } else {
                Fragment shown = TestSupport.waitFor(3000, () -> screenShown(dash, screen));
                assertNotNull(name + " -> " + screen, shown);
                assertEquals(name, shown.getArguments().getString("screen"));
            }
        }
    }

    @Test
    public void loginRequiredFeatureWhileLoggedOutShowsTheLoginPrompt() throws Exception {
        DashBoard dash = TestSupport.dashboard();
        // My Cart is tapped in the drawer without logging in first.
        tap(dash, "TL", "My Cart");
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please log in to use this feature.", Shadows.shadowOf(prompt).getMessage().toString());
        // The login gate keeps the cart screen from opening.
        assertNull(screenShown(dash, "UserCart"));
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the prompt launches LoginActivity with LoginSkip set to "false".
        assertEquals("false", TestSupport.launchNext(au.com.welvaro.kirra.Features.LoginActivity.class).getIntent().getStringExtra("LoginSkip"));
    }

    @Test
    public void defaultFeatureOpensAtStartAndBackReturnsThenExits() throws Exception {
        DashBoard dash = TestSupport.dashboard();
        BottomNavigationView bar = dash.findViewById(R.id.navigation);
        // At start the first bottom tab is checked and its screen, HomeFragment, is shown.
        assertTrue(bar.getMenu().getItem(0).isChecked());
        assertNotNull(screenShown(dash, "HomeFragment"));
        TestSupport.tab(dash, "News");
        assertNotNull(TestSupport.waitFor(3000, () -> screenShown(dash, "NewsActivity")));
        // The first back press from another tab returns to HomeFragment and checks the first tab
        // again.
        dash.onBackPressed();
        assertNotNull(TestSupport.waitFor(3000, () -> screenShown(dash, "HomeFragment")));
        assertTrue(bar.getMenu().getItem(0).isChecked());
        // On Home the first back press only warns; the second finishes the activity.
        dash.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(dash.isFinishing());
        dash.onBackPressed();
        assertTrue(dash.isFinishing());
        // Finishing also starts a CATEGORY_HOME intent.
        assertTrue(Shadows.shadowOf(TestSupport.app()).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void drawerRowOpensAndLogsTheFeatureItShowsWithHeaderVersionAndFooter() throws Exception {
        DashBoard dash = TestSupport.dashboard();
        View drawer = openDrawer(dash);
        assertEquals(Arrays.asList("My Courses", "My Tickets", "My Cart", "Contact Us", "About Us", "Feedback", "Social Media"),
                TestSupport.texts(drawer.findViewById(R.id.drawerList)));
        assertEquals("Version 1.0.0.14", ((TextView) drawer.findViewById(R.id.version_txt)).getText().toString());
        tap(dash, "TL", "About Us");
        assertNotNull(TestSupport.waitFor(3000, () -> screenShown(dash, "CompanyAboutUs")));
        // The one drawer tap logs exactly one analytics row, for feature id 10.
        assertTrue(TestSupport.waitFor(5000, () -> server.table("analytics").size() == 1));
        assertEquals("10", server.table("analytics").get(0).get("companyFeatureId").getAsString());

        // The footer opens its page through an ACTION_VIEW intent.
        drawer.findViewById(R.id.footerlayout).performClick();
        // Runs the click's posted work so the started activity is recorded before it is read.
        ShadowLooper.idleMainLooper();
        Intent page = Shadows.shadowOf(TestSupport.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://www.poweredby.example/", page.getDataString());
        TextView header = drawer.findViewById(R.id.profilename);
        // While logged out the header reads "Log In" and opens LoginActivity.
        assertEquals("Log In", header.getText().toString());
        header.performClick();
        TestSupport.launchNext(au.com.welvaro.kirra.Features.LoginActivity.class);

        assertTrue(TestSupport.login("alice@harbourside.example", "Passw0rd!"));
        // After login a new DashBoard is launched, and its header greets the user and opens
        // Profile.
        header = openDrawer(TestSupport.launchNext(DashBoard.class)).findViewById(R.id.profilename);
        assertEquals("Welcome Alice", header.getText().toString());
        header.performClick();
        TestSupport.launchNext(au.com.welvaro.kirra.Features.Profile.class);
    }

    @Test
    public void aDrawerRowTappedAfterReturningToDashBoardOpensItsFeatureOnce() throws Exception {
        DashBoard dash = TestSupport.dashboard();
        // Coming back to DashBoard reloads the company's features and lays the drawer out again.
        dash.onRestart();
        // Lets the reload and the drawer's new layout finish before the tap.
        TestSupport.settle();
        tap(dash, "TL", "About Us");
        assertNotNull(TestSupport.waitFor(3000, () -> screenShown(dash, "CompanyAboutUs")));
        TestSupport.settle();
        // A single row shows the tap was handled once even though the drawer was laid out a second
        // time.
        assertEquals(1, server.table("analytics").size());
    }

    @Test
    public void homeGridShowsTheFeaturesWithLogoAndBackgroundFromTheConfiguration() throws Exception {
        DashBoard dash = TestSupport.dashboard();
        View home = dash.findViewById(R.id.fragment_container);
        // The home list must show these feature names in this order.
        assertEquals(Arrays.asList("Match Centre", "Useful Links", "Our Website", "Locations", "Food Menu", "Players",
                "Loyalty Points", "Course Modules"), TestSupport.texts(home.findViewById(R.id.modulemeu_list)));
        ImageView logo = home.findViewById(R.id.app_logo), background = home.findViewById(R.id.background_img);
        // Both images load after the view is shown, so the test waits up to five seconds for both
        // drawables.
        assertTrue(TestSupport.waitFor(5000, () -> logo.getDrawable() != null && background.getDrawable() != null));
        // Both configured image paths must have been requested from the stub server.
        assertTrue(server.requests().containsAll(Arrays.asList("GET files/img/logo.png", "GET files/img/home-banner.png")));
    }

    /** Taps the feature where DashBoard lays it out: bottom bar (FT), drawer (TL) or home list (back to Home first). */
    private static void tap(DashBoard dash, String where, String name) throws Exception {
        // The codes match the navigationTypeCode values of the features table.
        if (where.equals("FT")) {
            TestSupport.tab(dash, name);
        } else if (where.equals("TL")) {
            // A second after the last tap, as a user taps: the drawer's GestureDetector takes quicker ones for a double tap.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            TestSupport.drawerTap(dash, name);
        } else {
            // The home list exists only on HomeFragment, so any other screen is backed out of
            // first.
            if (screenShown(dash, "HomeFragment") == null) {
                dash.onBackPressed();
                TestSupport.waitFor(3000, () -> screenShown(dash, "HomeFragment"));
            }
            TestSupport.tapFeature(dash, name);
        }
    }

    /** Opens the drawer (at once, as after its slide) and returns its view. */
    private static View openDrawer(DashBoard dash) {
        ((DrawerLayout) dash.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START, false);
        // Runs posted work so the open drawer's views are laid out before they are read.
        ShadowLooper.idleMainLooper();
        return dash.findViewById(R.id.fragment_lnavigation_drawer);
    }

    /** The fragment in DashBoard's container when it is the named screen, else null. */
    private static Fragment screenShown(DashBoard dash, String screen) {
        Fragment f = dash.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Compared by simple class name, the same form the features table uses for its screen
        // values.
        return f != null && f.getClass().getSimpleName().equals(screen) ? f : null;
    }

    private static JsonObject last(List<JsonObject> rows) {
        // Throws IndexOutOfBoundsException on an empty list; the caller waits for a new row before
        // calling it.
        return rows.get(rows.size() - 1);
    }
}
