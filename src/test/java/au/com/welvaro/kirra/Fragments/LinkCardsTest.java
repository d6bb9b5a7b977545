/*
 * Opens Match Centre from the home list and checks the tab titles, which come from the stub
 * server's link categories. Each tab's cards are read through the pager's page fragment. The test
 * also checks where a tapped card leads: WebViewActivity loading the card's link, or, once
 * Robolectric checks that started activities resolve, LoadUrl's fallback to WebViewActivity. The
 * tall h2000dp screen lets a page's cards all lay out as list children.
 */
package au.com.welvaro.kirra.Fragments;

import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import au.com.welvaro.kirra.DashBoard;
import au.com.welvaro.kirra.R;
import au.com.welvaro.kirra.TestSupport;
import au.com.welvaro.kirra.Widgets.WebViewActivity;
import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Match Centre: a tab of link cards per category; a card opens its link in WebViewActivity or through LoadUrl. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LinkCardsTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.fresh();
    }

    @Test
    public void matchCentreShowsACardTabPerCategoryAndCardsOpenTheirLinks() throws Exception {
        DashBoard dash = TestSupport.dashboard();
        TestSupport.tapFeature(dash, "Match Centre");
        // The lambda yields null until the tab layout exists and holds tabs, then the layout
        // itself, which waitFor returns.
        TabLayout tabs = TestSupport.waitFor(5000, () -> {
            TabLayout t = dash.findViewById(R.id.tab_layout);
            return t != null && t.getTabCount() > 0 ? t : null;
        });
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        // Tabs follow the server's category order.
        assertEquals(Arrays.asList("Fixtures", "Ladder", "Club Links"), titles);
        assertEquals("Match Centre", dash.getSupportActionBar().getTitle().toString());

        RecyclerView fixtures = cards(dash, 0, 2);
        // containsAll is used because the texts also hold the cards' other labels; "Venue" and
        // "Eastwood Park" belong to the second card.
        assertTrue(TestSupport.texts(fixtures).containsAll(Arrays.asList("Round 12: Harbourside v Northside",
                "Saturday 2:10 PM at Harbourside Oval", "Round 13: Eastwood v Harbourside", "Venue", "Eastwood Park")));
        TestSupport.tapRow(fixtures, "Round 12: Harbourside v Northside");
        WebViewActivity page = TestSupport.launchNext(WebViewActivity.class);
        assertEquals("Round 12: Harbourside v Northside", page.getSupportActionBar().getTitle().toString());
        WebView web = page.findViewById(R.id.webView1);
        // Example: ".../api/" becomes ".../files/res/fixtures.html".
        assertEquals(server.baseUrl().replace("/api/", "/files/res/fixtures.html"), Shadows.shadowOf(web).getLastLoadedUrl());

        // Without a browser on the device LoadUrl falls back to WebViewActivity under the card's title.
        Shadows.shadowOf(TestSupport.app()).checkActivities(true);
        // This card's link goes through LoadUrl, so with activity checks on it ends in
        // WebViewActivity.
        TestSupport.tapRow(fixtures, "Round 13: Eastwood v Harbourside");
        page = TestSupport.launchNext(WebViewActivity.class);
        assertEquals("Round 13: Eastwood v Harbourside", page.getSupportActionBar().getTitle().toString());

        tabs.getTabAt(1).select();
        // Selecting the second tab makes its page load the Ladder card.
        assertTrue(TestSupport.texts(cards(dash, 1, 1)).containsAll(Arrays.asList("Ladder after Round 11", "1. Harbourside", "36 pts")));
        // The request log holds entries as "METHOD path?query"; this one is the Ladder category's
        // fetch for company 2.
        assertTrue(server.requests().contains("GET CompanyExternalLinks/GetExternalLinksByCompanyIdAndCategoryId?companyId=2&categoryId=102"));
    }

    /** The card list of the pager's page once it shows that many cards. */
    private static RecyclerView cards(DashBoard dash, int page, int count) throws Exception {
        ViewPager pager = dash.findViewById(R.id.viewpager);
        // Takes the view of the fragment that the adapter's getItem returns for that page.
        View view = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
        RecyclerView list = view.findViewById(R.id.linkedcards_list);
        // The count must match exactly; if it never does within 5 s, waitFor returns false and the
        // assertion fails.
        assertTrue(TestSupport.waitFor(5000, () -> list.getChildCount() == count));
        return list;
    }
}
