/*
 * Checks the News tab against the server's news table. With stories present, the list replaces the
 * shimmer placeholder, and a tapped story opens NewsDetails with its title, source, summary and
 * body. After the table is cleared, the tab hides both the shimmer and the list and shows a
 * message instead.
 */
package au.com.welvaro.kirra.Features.News;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import au.com.welvaro.kirra.DashBoard;
import au.com.welvaro.kirra.R;
import au.com.welvaro.kirra.TestSupport;
import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.fresh();
    }

    /** News tab -> the company's news in place of the shimmer -> a story opens NewsDetails with its extras. */
    @Test
    public void storyOpensItsDetails() throws Exception {
        View screen = TestSupport.tab(TestSupport.dashboard(), "News");
        RecyclerView list = screen.findViewById(R.id.newslist);
        // Exactly two bound rows, one per story. The first gives three texts and the second only
        // two, so the second shows no source line.
        TestSupport.waitFor(5000, () -> list.getChildCount() == 2);
        assertEquals(View.GONE, screen.findViewById(R.id.shimmer_layout).getVisibility());
        assertEquals(Arrays.asList("Harbourside win a thriller", "A late goal sealed Round 11.", "Club Media",
                "New coach announced", "Sam Patel joins the senior squad."), TestSupport.texts(list));

        list.getChildAt(0).performClick();
        NewsDetails details = TestSupport.launchNext(NewsDetails.class);
        // The body text keeps its trailing newline, and the comparison includes it.
        assertEquals(Arrays.asList("News", "Harbourside win a thriller", "Club Media", "A late goal sealed Round 11.",
                "Harbourside came from behind to win by three points in front of a record crowd.\n"),
                TestSupport.texts(details.getWindow().getDecorView()));
    }

    /** No news for the company: the shimmer goes, no list shows, and the server's message does. */
    @Test
    public void noNewsShowsTheMessageInsteadOfAList() throws Exception {
        // The table is cleared before the dashboard is built, so the first news request already
        // finds it empty.
        server.clear("news");
        DashBoard dash = TestSupport.dashboard();
        View screen = TestSupport.tab(dash, "News");
        // assertTrue checks waitFor's result, which becomes true once the message appears anywhere
        // in the window.
        assertTrue(TestSupport.waitFor(5000, () -> TestSupport.texts(dash.getWindow().getDecorView()).contains("No news found")));
        assertEquals(View.GONE, screen.findViewById(R.id.shimmer_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.newslist).getVisibility());
    }
}
