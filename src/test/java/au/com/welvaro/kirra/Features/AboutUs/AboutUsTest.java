package au.com.welvaro.kirra.Features.AboutUs;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import au.com.welvaro.kirra.DashBoard;
import au.com.welvaro.kirra.R;
import au.com.welvaro.kirra.TestSupport;
import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The drawer's About Us: the company's HTML description in the web view and its image loaded. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

    @Test
    public void descriptionAndImageShown() throws Exception {
        ApiServer server = TestSupport.fresh();
        DashBoard dash = TestSupport.dashboard();
        TestSupport.drawerTap(dash, "About Us");
        WebView web = dash.findViewById(R.id.webView);
        ShadowWebView.LoadDataWithBaseURL html = TestSupport.waitFor(5000, () -> Shadows.shadowOf(web).getLastLoadDataWithBaseURL());
        assertTrue(html.data.contains("Founded in 1908"));
        assertTrue(html.mimeType.equals("text/html"));
        assertTrue(TestSupport.waitFor(5000, () -> server.requests().contains("GET files/img/about.png")));
    }

    /** Turning the phone while About Us loads: the reply to the old screen is dropped and the new one asks again. */
    @Test
    public void turningThePhoneWhileItLoadsLoadsItAgain() throws Exception {
        ApiServer server = TestSupport.fresh();
        TestSupport.turnWhileLoading(TestSupport.dashboard(), "About Us");
        assertEquals(2, server.requests().stream().filter(r -> r.startsWith("GET CompanyAboutUs/")).count());
    }
}
