/*
 * Drives the dashboard's Useful Links feature against the server that TestSupport.fresh() returns.
 * The test taps the feature and waits for the intermediate list to hold three rows, then checks
 * their texts in order. It taps one row and checks that the WebViewActivity started next is titled
 * after that row and loads the server's welcome page.
 */
package au.com.welvaro.kirra.Features;

import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import au.com.welvaro.kirra.DashBoard;
import au.com.welvaro.kirra.R;
import au.com.welvaro.kirra.TestSupport;
import au.com.welvaro.kirra.Widgets.WebViewActivity;
import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Useful Links (intermediate): the company's links of the feature's category; a row opens its page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ExternalLinksTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.fresh();
    }

    @Test
    public void usefulLinksListsTheCategorysLinksAndARowOpensItsPage() throws Exception {
        DashBoard dash = TestSupport.dashboard();
        TestSupport.tapFeature(dash, "Useful Links");
        // Polls for up to 5000 ms. The lambda returns null until the list exists and has exactly
        // three children, so a list that is still binding is never read.
        RecyclerView links = TestSupport.waitFor(5000, () -> {
            RecyclerView list = dash.findViewById(R.id.intermediate_list);
            return list != null && list.getChildCount() == 3 ? list : null;
        });
        // Three rows give five texts, so the last row shows only its title while the first two
        // show a title and a description.
        assertEquals(Arrays.asList("Club constitution", "The rules the club is run by", "Junior registrations",
                "Sign up for the junior competition", "Volunteer roster"), TestSupport.texts(links));
        TestSupport.tapRow(links, "Junior registrations");
        WebViewActivity page = TestSupport.launchNext(WebViewActivity.class);
        assertEquals("Junior registrations", page.getSupportActionBar().getTitle().toString());
        WebView web = page.findViewById(R.id.webView1);
        // The expected page swaps the /api/ segment of the base URL for /files/res/welcome.html,
        // so a base ending in host/api/ yields host/files/res/welcome.html.
        assertEquals(server.baseUrl().replace("/api/", "/files/res/welcome.html"), Shadows.shadowOf(web).getLastLoadedUrl());
    }
}
