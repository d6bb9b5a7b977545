/*
 * Robolectric tests of a course's notes tabs, reached through CourseContentTest.openCourse for
 * course 1 as the user who bought it. Each test taps the text-notes or image-notes tab and waits
 * for the note list to reach an expected count. It then drives the add, edit and delete dialogs
 * and checks both the rows shown and the rows left in the stub server's textNotes or imageNotes
 * table. Image notes also pass through the photo source menu, a gallery pick or a camera capture,
 * and the crop screen; the test writes each result file itself and returns it with receiveResult.
 * Dialogs are read from Robolectric's latest-dialog shadows and started activities from the
 * application shadow, in the order they were started.
 */
package au.com.welvaro.kirra.Features.Courses;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soundcloud.android.crop.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import au.com.welvaro.kirra.DashBoard;
import au.com.welvaro.kirra.R;
import au.com.welvaro.kirra.TestSupport;
import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CourseNotesTest {
    /**
     * Stub server from TestSupport.fresh; tests read its notes tables to see what the app saved.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.fresh();
    }

    /** Opens a notes tab of Alice's course 1 and waits for its list to show count notes. */
    private static RecyclerView notes(DashBoard dash, int tab, int count) throws Exception {
        // The tab click only starts loading; the 300 ms pass and waitForNotes give the request
        // time to return.
        dash.findViewById(tab).performClick();
        TestSupport.pass(300);
        return waitForNotes(dash, count);
    }

    private static RecyclerView waitForNotes(DashBoard dash, int count) throws Exception {
        TestSupport.waitFor(5000, () -> {
            RecyclerView list = dash.findViewById(R.id.coursenote_list);
            // Both the adapter count and the laid-out child count must equal count, because
            // callers read rows with getChildAt and children can lag behind the adapter.
            return list != null && list.getVisibility() == View.VISIBLE && list.getAdapter() != null && list.getAdapter().getItemCount() == count
                    && list.getChildCount() == count;
        });
        // The lambda yields a boolean, so the list is looked up again instead of being taken from
        // waitFor.
        return dash.findViewById(R.id.coursenote_list);
    }

    /** Titles (or descriptions) of the listed notes, from the first text of each row. */
    private static List<String> firstTexts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Takes the first text of each row, which is the title for text notes and the
            // description for image notes.
            out.add(TestSupport.texts(list.getChildAt(i)).get(0));
        }
        return out;
    }

    private static List<String> textNotesOfAlice(ApiServer server) {
        List<String> out = new ArrayList<>();
        for (JsonObject n : server.table("textNotes")) {
            // Keeps only notes whose userId is "1", compared as a string, and formats each as
            // title, colon, description, for example "Cones: Bring twelve.".
            if ("1".equals(n.get("userId").getAsString())) {
                out.add(n.get("title").getAsString() + ": " + n.get("description").getAsString());
            }
        }
        return out;
    }

    /** Confirms the "Delete Note" question. */
    private static void confirmDelete() throws Exception {
        // The latest alert dialog is the delete question the click just opened; its positive
        // button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.pass(300);
    }

    /** Text notes: Alice's two, then one added, one edited and one deleted through the note dialog. */
    @Test
    public void textNotesAreListedAddedEditedAndDeleted() throws Exception {
        DashBoard dash = CourseContentTest.openCourse("alice@harbourside.example", "Passw0rd!");
        RecyclerView list = notes(dash, R.id.textnote_lyout, 2);
        // Each row shows its title and then its description, in the server's order.
        assertEquals(Arrays.asList("Drill ideas", "Use cones for the passing square; keep groups to four.",
                "Questions for the coach", "How long should a warm-up be for under 10s?"), TestSupport.texts(list));

        dash.findViewById(R.id.add_note).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((TextView) add.findViewById(R.id.title_edt)).setText("Cones");
        ((TextView) add.findViewById(R.id.decscription_edt)).setText("Bring twelve.");
        // In add mode the dialog's button saves a new note.
        add.findViewById(R.id.button).performClick();
        list = waitForNotes(dash, 3);
        // The new note is listed last.
        assertEquals(Arrays.asList("Drill ideas", "Questions for the coach", "Cones"), firstTexts(list));

        // Row 1 is "Questions for the coach"; its edit dialog opens prefilled, with the button
        // reading Update Note.
        list.getChildAt(1).findViewById(R.id.editimg).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("Update Note", ((TextView) edit.findViewById(R.id.button)).getText().toString());
        assertEquals("Questions for the coach", ((TextView) edit.findViewById(R.id.title_edt)).getText().toString());
        ((TextView) edit.findViewById(R.id.decscription_edt)).setText("Ten minutes.");
        edit.findViewById(R.id.button).performClick();
        // An edit does not change the count, so there is nothing to wait on and a fixed pass is
        // used.
        TestSupport.pass(500);

        // Row 0, "Drill ideas", is deleted.
        waitForNotes(dash, 3).getChildAt(0).findViewById(R.id.delete_img).performClick();
        confirmDelete();
        list = waitForNotes(dash, 2);
        assertEquals(Arrays.asList("Questions for the coach", "Cones"), firstTexts(list));
        // The server keeps the edited note and the added one, in that order.
        assertEquals(Arrays.asList("Questions for the coach: Ten minutes.", "Cones: Bring twelve."), textNotesOfAlice(server));
    }

    /** After the edit dialog of one note is opened and cancelled, deleting the other note removes that one only. */
    @Test
    public void deletingOneOfTwoNotesLeavesTheOther() throws Exception {
        DashBoard dash = CourseContentTest.openCourse("alice@harbourside.example", "Passw0rd!");
        RecyclerView list = notes(dash, R.id.textnote_lyout, 2);
        list.getChildAt(0).findViewById(R.id.editimg).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();

        // Row 1, "Questions for the coach", is the one deleted, not the row whose edit dialog was
        // opened.
        list.getChildAt(1).findViewById(R.id.delete_img).performClick();
        confirmDelete();
        assertEquals(Arrays.asList("Drill ideas"), firstTexts(waitForNotes(dash, 1)));
        assertEquals(Arrays.asList("Drill ideas: Use cones for the passing square; keep groups to four."), textNotesOfAlice(server));
    }

    /** The next activity the app started, as the system received it. */
    private static Intent started() throws Exception {
        return TestSupport.waitFor(3000, () -> Shadows.shadowOf(TestSupport.app()).getNextStartedActivity());
    }

    /** Picks an entry of the photo source menu (Dexter finds the permissions granted) and returns what it started. */
    private static Intent pick(int item) throws Exception {
        // Selects the menu entry at that index; the tests use 0 for the camera and 1 for the
        // gallery.
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        return started();
    }

    /** The crop screen writes the square picture to the output it was given and returns it. */
    private static void crop(DashBoard dash) throws Exception {
        // The crop intent names its output URI in EXTRA_OUTPUT. The test writes the picture there
        // as the crop screen would, then returns RESULT_OK with the same URI so the app reads that
        // file.
        Intent crop = started();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(output.getPath()).toPath(), PNG);
        Shadows.shadowOf(dash).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        TestSupport.pass(300);
    }

    /**
     * Fixed picture bytes, used for the gallery stream, the camera file and every crop output.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /**
     * Image notes: Alice's note is deleted; one is added from the gallery and cropped; its picture is then replaced
     * from the camera (cropped too) and its description edited.
     */
    @Test
    public void imageNotesAreListedDeletedAddedAndEdited() throws Exception {
        DashBoard dash = CourseContentTest.openCourse("alice@harbourside.example", "Passw0rd!");
        RecyclerView list = notes(dash, R.id.imgnote_lyout, 1);
        assertEquals(Arrays.asList("Whiteboard from session one"), TestSupport.texts(list));
        list.getChildAt(0).findViewById(R.id.delete_img).performClick();
        confirmDelete();
        // Deleting the only image note shows the empty message and hides the list.
        assertTrue(TestSupport.waitFor(3000, () -> TestSupport.texts(dash.findViewById(R.id.empty_layout))
                .contains("You have no notes for this course yet")));
        assertEquals(View.GONE, dash.findViewById(R.id.coursenote_list).getVisibility());

        dash.findViewById(R.id.add_note).performClick();
        // The gallery entry starts a chooser whose wrapped intent is ACTION_PICK.
        Intent chooser = pick(1);
        assertEquals(Intent.ACTION_PICK, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // Registering a stream for the URI lets the app read the picked photo through its content
        // resolver.
        Shadows.shadowOf(dash.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(PNG));
        // The result is delivered against the chooser intent, because that is the intent the app
        // started.
        Shadows.shadowOf(dash).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
        crop(dash);
        // The latest dialog after cropping is the add form; only its description is filled in.
        Dialog add = ShadowDialog.getLatestDialog();
        ((TextView) add.findViewById(R.id.decscription_edt)).setText("Cone layout");
        add.findViewById(R.id.button).performClick();
        list = waitForNotes(dash, 1);
        assertEquals(Arrays.asList("Cone layout"), TestSupport.texts(list));
        JsonObject note = server.table("imageNotes").get(0);
        assertEquals("Cone layout", note.get("description").getAsString());
        // Kept so the image after the edit can be compared with it.
        String added = note.get("image").getAsString();

        list.getChildAt(0).findViewById(R.id.editimg).performClick();
        // The edit dialog's camera button reopens the photo source menu.
        ShadowDialog.getLatestDialog().findViewById(R.id.camera_imgbtn).performClick();
        Intent camera = pick(0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera writes its photo to the file the app shared through its FileProvider.
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("au.com.welvaro.kirra.provider", shot.getAuthority());
        // The FileProvider URI path starts with /external_files/; removing that prefix gives the
        // file's place under getExternalFilesDir.
        Files.write(new File(dash.getExternalFilesDir(null), shot.getPath().replace("/external_files/", "")).toPath(), PNG);
        // The camera result carries no data, so the app has to read the output file it shared.
        Shadows.shadowOf(dash).receiveResult(camera, Activity.RESULT_OK, null);
        crop(dash);
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("Update Note", ((TextView) edit.findViewById(R.id.button)).getText().toString());
        assertEquals("Cone layout", ((TextView) edit.findViewById(R.id.decscription_edt)).getText().toString());
        ((TextView) edit.findViewById(R.id.decscription_edt)).setText("Cone layout, v2");
        edit.findViewById(R.id.button).performClick();
        // waitForNotes alone would pass on the old row because the count stays 1, so the outer
        // wait holds until the new description is shown.
        assertEquals(Arrays.asList("Cone layout, v2"), TestSupport.texts(TestSupport.waitFor(3000, () -> {
            RecyclerView l = waitForNotes(dash, 1);
            return TestSupport.texts(l).contains("Cone layout, v2") ? l : null;
        })));
        note = server.table("imageNotes").get(0);
        // The new picture was uploaded, so the server's image value has changed.
        assertNotEquals(added, note.get("image").getAsString());
    }
}
