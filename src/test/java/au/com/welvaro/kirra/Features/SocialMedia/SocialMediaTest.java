/*
 * Opens the Social Media screen from the drawer against a freshly reset stub server and waits
 * until its list has three rows. It then taps the first row and checks what the app started: a
 * view intent for the social page that the stub server serves under its files path. Robolectric
 * records started activities without running them, so the link's intent is read from that record.
 */
package au.com.welvaro.kirra.Features.SocialMedia;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import au.com.welvaro.kirra.DashBoard;
import au.com.welvaro.kirra.R;
import au.com.welvaro.kirra.TestSupport;
import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;

/** The drawer's Social Media: the company's links as a grid, a tap opening the link. */
@RunWith(RobolectricTestRunner.class)
public class SocialMediaTest {

    @Test
    public void listShownAndTapOpensTheLink() throws Exception {
        ApiServer server = TestSupport.fresh();
        DashBoard dash = TestSupport.dashboard();
        TestSupport.drawerTap(dash, "Social Media");
        RecyclerView list = dash.findViewById(R.id.socialmedia_list);
        // waitFor runs the main looper so the list's REST reply lands; its result is not checked,
        // so a short list only shows up at the tap below.
        TestSupport.waitFor(5000, () -> list.getChildCount() == 3);
        // Drops any intent started before the tap, so the next started activity read below is the
        // link's own.
        Shadows.shadowOf(TestSupport.app()).clearNextStartedActivities();
        list.getChildAt(0).findViewById(R.id.main_cell).performClick();
        Intent open = Shadows.shadowOf(TestSupport.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // Example: a base URL ending ".../api/" becomes ".../files/res/social.html".
        assertEquals(server.baseUrl().replace("api/", "files/res/social.html"), open.getDataString());
    }
}
