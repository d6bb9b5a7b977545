/*
 * Checks the course details page reached from the Courses list while signed in as user 1. open
 * waits for the list to lay out the wanted row, taps that row's picture, and waits for
 * CourseDetails to fill the fragment container. One test follows the preview and the lectures
 * link; the other reads the server's "orders" table to see the course added to the user's pending
 * cart.
 */
package au.com.welvaro.kirra.Features.Courses.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import au.com.welvaro.kirra.DashBoard;
import au.com.welvaro.kirra.Features.Courses.Fragments.LecturesandSections;
import au.com.welvaro.kirra.R;
import au.com.welvaro.kirra.TestSupport;
import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailsTest {
    private ApiServer server;
    private DashBoard dash;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.fresh();
        dash = TestSupport.dashboard();
        // Every test here runs signed in as user 1, whose pending order already holds course 3.
        TestSupport.login("alice@harbourside.example", "Passw0rd!");
        TestSupport.openFeature(dash, "Courses");
    }

    /** Alice taps the picture of the course in that row of Courses; returns the details page. */
    private View open(int row) throws Exception {
        // Waits until the list has more laid-out children than the row index, so getChildAt(row)
        // is not null.
        RecyclerView list = TestSupport.waitFor(6000, () -> {
            View v = dash.findViewById(R.id.courseslist);
            return v != null && ((RecyclerView) v).getChildCount() > row ? (RecyclerView) v : null;
        });
        list.getChildAt(row).findViewById(R.id.img_lyout).performClick();
        return TestSupport.waitFor(3000, () -> {
            Fragment f = dash.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            return f instanceof CourseDetails ? f.getView() : null;
        });
    }

    @Test
    public void aBoughtCoursesDetailsPlayThePreviewAndLeadToItsLectures() throws Exception {
        View page = open(0);
        assertTrue(TestSupport.texts(page).containsAll(List.of("Coaching Foundations", "Mon", "01")));
        page.findViewById(R.id.btnPlay).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.youtube_player_view).getVisibility());
        page.findViewById(R.id.viewcourses_btn).performClick();
        Fragment lectures = TestSupport.waitFor(3000, () -> dash.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        assertTrue(lectures instanceof LecturesandSections);
        // Row 0 opens course 1. Its lectures fragment receives that id under the key
        // "ComapnyCourseId", spelled as written, and an image path ending in course-1.png.
        assertEquals(1, lectures.getArguments().getInt("ComapnyCourseId"));
        assertTrue(lectures.getArguments().getString("CourseImage").endsWith("/files/img/course-1.png"));
    }

    @Test
    public void addToCartPutsTheCourseInTheUsersServerCart() throws Exception {
        View add = open(1).findViewById(R.id.addtocart_btn);
        add.performClick();
        // The add button is hidden once the server has accepted the item, which is the sign that
        // the call has finished.
        TestSupport.waitFor(5000, () -> add.getVisibility() == View.GONE);
        List<Integer> inCart = new ArrayList<>();
        // Collects product ids from each of user 1's pending orders in stored order. Row 1 is
        // course 2, added after the existing course 3, which gives the list 3 then 2 and a cart
        // badge of 2.
        for (JsonObject o : server.table("orders")) {
            if ("1".equals(o.get("userId").getAsString()) && "pending".equals(o.get("status").getAsString())) {
                for (JsonElement i : o.getAsJsonArray("items")) {
                    inCart.add(i.getAsJsonObject().get("productId").getAsInt());
                }
            }
        }
        assertEquals(List.of(3, 2), inCart);
        assertEquals("2", ((TextView) dash.findViewById(R.id.count_txt)).getText().toString());
    }
}
