package au.com.welvaro.kirra.Features.Courses;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import au.com.welvaro.kirra.DashBoard;
import au.com.welvaro.kirra.R;
import au.com.welvaro.kirra.TestSupport;
import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CourseNotesTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.fresh();
    }

    /** Opens a notes tab of Alice's course 1 and waits for its list to show count notes. */
    private static RecyclerView notes(DashBoard dash, int tab, int count) throws Exception {
        dash.findViewById(tab).performClick();
        TestSupport.pass(300);
        return waitForNotes(dash, count);
    }

    private static RecyclerView waitForNotes(DashBoard dash, int count) throws Exception {
        TestSupport.waitFor(5000, () -> {
            RecyclerView list = dash.findViewById(R.id.coursenote_list);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == count
                    && list.getChildCount() == count;
        });
        return dash.findViewById(R.id.coursenote_list);
    }

    /** Titles (or descriptions) of the listed notes, from the first text of each row. */
    private static List<String> firstTexts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(TestSupport.texts(list.getChildAt(i)).get(0));
        }
        return out;
    }

    private static List<String> textNotesOfAlice(ApiServer server) {
        List<String> out = new ArrayList<>();
        for (JsonObject n : server.table("textNotes")) {
            if ("1".equals(n.get("userId").getAsString())) {
                out.add(n.get("title").getAsString() + ": " + n.get("description").getAsString());
            }
        }
        return out;
    }

    /** Confirms the "Delete Note" question. */
    private static void confirmDelete() throws Exception {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.pass(300);
    }

    /** Text notes: Alice's two, then one added, one edited and one deleted through the note dialog. */
    @Test
    public void textNotesAreListedAddedEditedAndDeleted() throws Exception {
        DashBoard dash = CourseContentTest.openCourse("alice@harbourside.example", "Passw0rd!");
        RecyclerView list = notes(dash, R.id.textnote_lyout, 2);
        assertEquals(Arrays.asList("Drill ideas", "Use cones for the passing square; keep groups to four.",
                "Questions for the coach", "How long should a warm-up be for under 10s?"), TestSupport.texts(list));

        dash.findViewById(R.id.add_note).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((TextView) add.findViewById(R.id.title_edt)).setText("Cones");
        ((TextView) add.findViewById(R.id.decscription_edt)).setText("Bring twelve.");
        add.findViewById(R.id.button).performClick();
        list = waitForNotes(dash, 3);
        assertEquals(Arrays.asList("Drill ideas", "Questions for the coach", "Cones"), firstTexts(list));

        list.getChildAt(1).findViewById(R.id.editimg).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("Update Note", ((TextView) edit.findViewById(R.id.button)).getText().toString());
        assertEquals("Questions for the coach", ((TextView) edit.findViewById(R.id.title_edt)).getText().toString());
        ((TextView) edit.findViewById(R.id.decscription_edt)).setText("Ten minutes.");
        edit.findViewById(R.id.button).performClick();
        TestSupport.pass(500);

        waitForNotes(dash, 3).getChildAt(0).findViewById(R.id.delete_img).performClick();
        confirmDelete();
        list = waitForNotes(dash, 2);
        assertEquals(Arrays.asList("Questions for the coach", "Cones"), firstTexts(list));
        assertEquals(Arrays.asList("Questions for the coach: Ten minutes.", "Cones: Bring twelve."), textNotesOfAlice(server));
    }

    /** After the edit dialog of one note is opened and cancelled, deleting the other note removes that one only. */
    @Test
    public void deletingOneOfTwoNotesLeavesTheOther() throws Exception {
        DashBoard dash = CourseContentTest.openCourse("alice@harbourside.example", "Passw0rd!");
        RecyclerView list = notes(dash, R.id.textnote_lyout, 2);
        list.getChildAt(0).findViewById(R.id.editimg).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();

        list.getChildAt(1).findViewById(R.id.delete_img).performClick();
        confirmDelete();
        assertEquals(Arrays.asList("Drill ideas"), firstTexts(waitForNotes(dash, 1)));
        assertEquals(Arrays.asList("Drill ideas: Use cones for the passing square; keep groups to four."), textNotesOfAlice(server));
    }
}
