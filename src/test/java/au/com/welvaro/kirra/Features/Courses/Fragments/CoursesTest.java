/*
 * Robolectric tests of the course list screens in DashBoard, run on a tall h1200dp screen. Each
 * test opens a feature with TestSupport.openFeature and waits through listed until the fragment in
 * fragment_container is the expected type and its list has rows. It then checks the row texts, the
 * cart badge, and which fragment a row click opens.
 */
package au.com.welvaro.kirra.Features.Courses.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import au.com.welvaro.kirra.DashBoard;
import au.com.welvaro.kirra.R;
import au.com.welvaro.kirra.TestSupport;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CoursesTest {
    private DashBoard dash;

    @Before
    public void setUp() throws Exception {
        TestSupport.fresh();
        // Every test starts from the dashboard, and only some sign in first.
        dash = TestSupport.dashboard();
    }

    /** Waits for the screen of that type to list its rows; returns the list. */
    private RecyclerView listed(Class<? extends Fragment> type, int listId) throws Exception {
        return TestSupport.waitFor(6000, () -> {
            // Yields null until the current fragment is of the given type and its list has
            // children, so a list left over from another screen is ignored and waitFor keeps
            // polling.
            Fragment f = dash.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            RecyclerView list = type.isInstance(f) ? f.getView().findViewById(listId) : null;
            return list != null && list.getChildCount() > 0 ? list : null;
        });
    }

    /** The lectures screen a bought course's row opened. */
    private Fragment lectures() throws Exception {
        return TestSupport.waitFor(3000, () -> {
            Fragment f = dash.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            return f instanceof LecturesandSections ? f : null;
        });
    }

    @Test
    public void coursesShowPricesAndTheBadgeCountsTheServerCart() throws Exception {
        TestSupport.login("alice@harbourside.example", "Passw0rd!");
        TestSupport.openFeature(dash, "Courses");
        RecyclerView list = listed(Courses.class, R.id.courseslist);
        List<String> shown = TestSupport.texts(list);
        // Three courses are listed; the bought one shows no price, while the other two show
        // theirs.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(shown.containsAll(List.of("Coaching Foundations", "Sports Nutrition", "$79.0", "Umpiring Level 1", "$120.0")));
        assertFalse("a bought course shows no price", shown.contains("$149.0"));
        // The badge shows 1, the number of items in this user's server cart.
        assertEquals("1", ((TextView) dash.findViewById(R.id.count_txt)).getText().toString());
        // Row 0 is the bought course, so its cart icon opens its lectures instead of adding it to
        // the cart.
        list.getChildAt(0).findViewById(R.id.cart_img).performClick();
        assertEquals(1, lectures().getArguments().getInt("ComapnyCourseId"));
    }

    @Test
    public void myCoursesListsOnlyTheCoursesTheUserBought() throws Exception {
        TestSupport.login("alice@harbourside.example", "Passw0rd!");
        TestSupport.openFeature(dash, "My Courses");
        RecyclerView list = listed(MyCourses.class, R.id.mycourses);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Coaching Foundations", ((TextView) list.getChildAt(0).findViewById(R.id.course_title)).getText().toString());
        list.getChildAt(0).findViewById(R.id.main_cell).performClick();
        assertEquals(1, lectures().getArguments().getInt("ComapnyCourseId"));
    }

    @Test
    public void aModuleOpensItsDetailsAndBuyOpensMyCourses() throws Exception {
        TestSupport.openFeature(dash, "Course Modules");
        RecyclerView list = listed(CourseSections.class, R.id.coursemodules_list);
        assertEquals(3, list.getAdapter().getItemCount());
        list.getChildAt(1).findViewById(R.id.cart_img).performClick(); // ticks Skill drills, id 2
        list.getChildAt(0).findViewById(R.id.cart_img).performClick(); // ticks Session planning, id 1
        list.getChildAt(1).findViewById(R.id.cart_img).performClick(); // un-ticks Skill drills
        TextView badge = dash.findViewById(R.id.count_txt);
        // Tick, tick, untick leaves one module, so the badge reads 1.
        assertEquals("1", badge.getText().toString());
        ((View) badge.getParent()).findViewById(R.id.cart_img).performClick();
        assertTrue(TestSupport.texts(dash.getWindow().getDecorView()).contains("Total items in cart[1]"));
        // Tapping row 0's cell opens the details screen for Session planning.
        list.getChildAt(0).findViewById(R.id.mail_cell).performClick();
        Fragment details = TestSupport.waitFor(3000, () -> dash.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        assertTrue(details instanceof CourseModuleDetails);
        assertTrue(TestSupport.texts(details.getView()).containsAll(List.of("Session planning", "Build a 60 minute session", "$49.00")));
        // Buying from the details screen leaves MyCourses in the fragment container.
        details.getView().findViewById(R.id.buy_btn).performClick();
        assertTrue(TestSupport.waitFor(3000, () -> dash.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MyCourses));
    }
}
