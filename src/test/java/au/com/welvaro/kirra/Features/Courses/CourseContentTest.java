/*
 * Robolectric tests of a course's content screen. Each test starts from the stub API server that
 * TestSupport.fresh returns, signs a user in and uses openCourse to open course 1's
 * LecturesandSections fragment inside DashBoard, then drives the real views. They check the
 * lecture rows and progress bars, the viewer a document lecture opens, the video player's pause
 * saving its position to VideoPlayStatusDataBase, UpdateCourseStatus sending that position to the
 * server, and how resources download, open and share. Started activities are read back one at a
 * time from the Robolectric application shadow. openCourse is static so the notes tests can reuse
 * the same entry point.
 */
package au.com.welvaro.kirra.Features.Courses;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Arrays;

import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.DashBoard;
import au.com.welvaro.kirra.Features.Courses.BackGroundService.UpdateCourseStatus;
import au.com.welvaro.kirra.Features.Courses.Fragments.LecturesandSections;
import au.com.welvaro.kirra.R;
import au.com.welvaro.kirra.TestSupport;
import au.com.welvaro.kirra.Widgets.WebViewActivity;
import stubserver.ApiServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CourseContentTest {
    /**
     * Stub API server; tests read its tables, base URL and served files to check what the app sent
     * and which URLs it opened.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, and every test here expects the seeded rows.
        server = TestSupport.fresh();
    }

    /** Signs the user in and opens course 1's content in DashBoard as the course screens do (past their purchase check). */
    static DashBoard openCourse(String email, String password) throws Exception {
        DashBoard dash = TestSupport.dashboard();
        assertTrue(TestSupport.login(email, password));
        Bundle bundle = new Bundle();
        // These argument keys are the same ones the course lists pass: CoursesTest reads
        // ComapnyCourseId back from the arguments of the LecturesandSections fragment a row opens.
        bundle.putString("screen", "Coaching Foundations");
        // Builds the image URL by putting the file path in place of the api/ segment, so a base
        // ending in /api/ becomes one ending in /files/img/course-1.png.
        bundle.putString("CourseImage", TestSupport.server().baseUrl().replace("api/", "files/img/course-1.png"));
        bundle.putInt("ComapnyCourseId", 1);
        Utility.replaceFragment(dash, new LecturesandSections(), LecturesandSections.class.getSimpleName(), bundle, false);
        // Gives the fragment time to start its requests before callers inspect its views; callers
        // still wait for the specific list they need.
        TestSupport.pass(300);
        return dash;
    }

    /** The lecture row at position, scrolled into view as a user would. */
    private static View row(RecyclerView list, int position) throws Exception {
        // findViewHolderForAdapterPosition returns null until the scrolled-to position has been
        // laid out, so the lambda returns null and waitFor retries for up to 5 s.
        list.scrollToPosition(position);
        return TestSupport.waitFor(5000, () -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        });
    }

    /** Alice's course 1: its sections and lectures, the started lecture with its position and share watched. */
    @Test
    public void sectionsAndLecturesShowTheUsersProgress() throws Exception {
        DashBoard dash = openCourse("alice@harbourside.example", "Passw0rd!");
        RecyclerView list = dash.findViewById(R.id.lectures_list);
        // One item per lecture, four in all. A lecture that opens a section also shows the section
        // title, as rows 0 and 2 do and row 1 does not.
        TestSupport.waitFor(5000, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        // The first lecture, which Alice completed, stays completed.
        assertEquals(Arrays.asList("Getting started", "1", "Welcome to coaching", "00:03:30"), TestSupport.texts(row(list, 0)));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.coursecomplete_img).getVisibility());
        // A lecture that has not been started shows only its number, title and duration.
        assertEquals(Arrays.asList("2", "The coaching code of conduct", "00:05:00"), TestSupport.texts(row(list, 1)));
        assertEquals(Arrays.asList("Running a session", "3", "Running your first session", "00:01:35", "00:04:10"),
                TestSupport.texts(row(list, 2)));
        // 38 is the share watched: 95 s (00:01:35) out of 250 s (00:04:10) is 0.38, so the bar
        // reads 38.
        assertEquals(38, ((SeekBar) row(list, 2).findViewById(R.id.courseprogress)).getProgress());

        // A document lecture shows its open button in place of the player; it opens the document.
        row(list, 1).findViewById(R.id.sub_lyout).performClick();
        assertEquals(View.GONE, dash.findViewById(R.id.btnPlay).getVisibility());
        dash.findViewById(R.id.open_btn).performClick();
        // getNextStartedActivity returns null until the click has started something, and each call
        // removes the intent it returns, so later reads see only newer starts.
        Intent open = TestSupport.waitFor(3000, () -> Shadows.shadowOf(TestSupport.app()).getNextStartedActivity());
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
        // The url extra is absolute: the server base with files/res/coaching-workbook.pdf in place
        // of api/.
        assertEquals(server.baseUrl().replace("api/", "files/res/coaching-workbook.pdf"), open.getStringExtra("url"));
        // A document file opens in the document viewer; a web page given as a document opens itself.
        WebView viewer = Robolectric.buildActivity(WebViewActivity.class, open).setup().get().findViewById(R.id.webView1);
        // Only the suffix is checked: the viewer page's own address comes first, followed by
        // viewer?url= and the file URL.
        assertTrue(Shadows.shadowOf(viewer).getLastLoadedUrl().endsWith("viewer?url=" + open.getStringExtra("url")));
        // The same intent is reused with a web page URL so that the other branch is exercised;
        // that page is loaded unchanged.
        open.putExtra("url", "https://club.example.org/code-of-conduct");
        WebView page = Robolectric.buildActivity(WebViewActivity.class, open).setup().get().findViewById(R.id.webView1);
        assertEquals("https://club.example.org/code-of-conduct", Shadows.shadowOf(page).getLastLoadedUrl());
    }

    /** Bob has not bought course 1: the server refuses its lectures and says why. */
    @Test
    public void anUnpurchasedCourseShowsNoLectures() throws Exception {
        DashBoard dash = openCourse("bob@harbourside.example", "Bob12345");
        // The refusal text comes from the server reply, because openCourse goes straight to the
        // lectures without the lists' purchase check.
        assertTrue(TestSupport.waitFor(5000, () -> TestSupport.texts(dash.getWindow().getDecorView())
                .contains("Please purchase this course to see its lectures")));
        // On a refusal no adapter is set at all, so the list is not merely empty.
        assertNull(((RecyclerView) dash.findViewById(R.id.lectures_list)).getAdapter());
    }

    /**
     * Play resumes the started lecture where Alice left it; the player's pause stores the new position, and on
     * leaving the screen UpdateCourseStatus sends it to the server and clears the local records.
     */
    @Test
    public void pausingAVideoStoresItsProgressAndTheServiceSendsIt() throws Exception {
        DashBoard dash = openCourse("alice@harbourside.example", "Passw0rd!");
        RecyclerView list = dash.findViewById(R.id.lectures_list);
        // Row 2 is the lecture that was already started; selecting it before Play makes the player
        // use its video and stored position.
        row(list, 2).findViewById(R.id.sub_lyout).performClick();
        dash.findViewById(R.id.btnPlay).performClick();

        // The system's sticky connectivity broadcast lets the player load its page; the page's JavaScript then
        // reports to the app through the bridge the player registered.
        TestSupport.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestSupport.pass(100);
        // find walks the player view's children to reach the WebView that the player library
        // builds inside it.
        WebView web = find(dash.findViewById(R.id.youtube_player_view), WebView.class);
        // Robolectric records each interface added with addJavascriptInterface, so the test can
        // call the bridge as the page's script would.
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) Shadows.shadowOf(web).getJavascriptInterface("YouTubePlayerBridge");
        bridge.sendYouTubeIFrameAPIReady();
        bridge.sendReady();
        TestSupport.pass(100);
        // The stored 95 s (00:01:35) is passed as the start second. The loaded URL doubles as the
        // failure message, so a mismatch shows what was actually loaded.
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl(), Shadows.shadowOf(web).getLastLoadedUrl().contains("loadVideo('M7lc1UVf-VE', 95.0)"));
        // Playing, then a current time of 130.4 s, then a pause; the pause is the step that makes
        // the app store the latest time.
        bridge.sendStateChange("PLAYING");
        bridge.sendVideoCurrentTime("130.4");
        bridge.sendStateChange("PAUSED");
        TestSupport.pass(100);
        // 130.4 s shows as 00:02:10, whole seconds only, and the duration stays 00:04:10.
        assertEquals(Arrays.asList("Running a session", "3", "Running your first session", "00:02:10", "00:04:10"),
                TestSupport.texts(row(list, 2)));
        VideoPlayStatusDataBase records = new VideoPlayStatusDataBase(dash);
        // The record is keyed by lecture id "3" and holds 130 with the fraction dropped.
        assertEquals(130f, records.getlecturevideostatus("3"), 0f);

        // Leaving for the Resources tab is what schedules the pending job checked next.
        dash.findViewById(R.id.resources_lyout).performClick();
        TestSupport.pass(300);
        JobScheduler jobs = (JobScheduler) dash.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        JobInfo job = jobs.getPendingJob(102);
        assertEquals(UpdateCourseStatus.class.getName(), job.getService().getClassName());

        // The system runs the job: the service's work on the enqueued intent.
        UpdateCourseStatus service = Robolectric.buildService(UpdateCourseStatus.class).create().get();
        // onHandleWork is reached by reflection and called with the same kind of intent the app
        // enqueues, standing in for the job scheduler running it.
        Method work = UpdateCourseStatus.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        work.invoke(service, new Intent(dash, UpdateCourseStatus.class));
        // Once the records are empty, the upload has finished and the local rows have been
        // cleared.
        TestSupport.waitFor(5000, () -> records.getvideoRecords().isEmpty());
        assertTrue(records.getvideoRecords().isEmpty());
        // The row at index 1 of the progress table carries lecture 3, status Started and 130 whole
        // seconds.
        JsonObject progress = server.table("progress").get(1);
        assertEquals("3", progress.get("lectureId").getAsString());
        assertEquals("Started", progress.get("lectureStatus").getAsString());
        assertEquals(130, progress.get("elapsedTime").getAsInt());
        // Closes the helper the test opened on the app's database.
        records.close();
    }

    /**
     * Resources of course 1 by lecture: a downloadable file is fetched into the app's Resources folder with the
     * served bytes, then opens in a viewer and shares as a file; a title opens the resource by its type.
     */
    @Test
    public void resourcesDownloadOpenAndShare() throws Exception {
        DashBoard dash = openCourse("alice@harbourside.example", "Passw0rd!");
        dash.findViewById(R.id.resources_lyout).performClick();
        // Before any group is expanded, the list has two children, the group headers.
        ExpandableListView list = TestSupport.waitFor(5000, () -> {
            ExpandableListView l = dash.findViewById(R.id.resources_list);
            return l != null && l.getChildCount() == 2 ? l : null;
        });
        assertEquals(Arrays.asList("Welcome", "A first session"), TestSupport.texts(list));
        // Expanding group 0 places its children between the headers: position 1 is the workbook, 2
        // the checklist and 3 the next group.
        list.performItemClick(list.getChildAt(0), 0, 0);
        TestSupport.pass(100);
        View workbook = list.getChildAt(1);
        assertEquals(Arrays.asList("Coaching workbook", "Warm-up checklist", "A first session"),
                Arrays.asList(TestSupport.texts(workbook).get(0), TestSupport.texts(list.getChildAt(2)).get(0), TestSupport.texts(list.getChildAt(3)).get(0)));

        workbook.findViewById(R.id.download_img).performClick();
        // The expected target is the external storage root, then the app name, then Resources,
        // then the file name.
        File file = new File(Environment.getExternalStorageDirectory(), dash.getString(R.string.app_name) + "/Resources/coaching-workbook.pdf");
        // The share icon appears only after the download finishes, so the wait covers both the
        // file and the icon.
        TestSupport.waitFor(5000, () -> file.exists() && list.getChildAt(1).findViewById(R.id.share_img).getVisibility() == View.VISIBLE);
        // The downloaded file must match the served bytes exactly.
        assertArrayEquals(server.resourceFile("coaching-workbook.pdf"), Files.readAllBytes(file.toPath()));
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.download_img).getVisibility());

        list.getChildAt(1).findViewById(R.id.couseimage).performClick();
        Intent view = Shadows.shadowOf(TestSupport.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The view intent carries a content URI rather than the file path; opening it through the
        // content resolver must give the downloaded file's length.
        assertEquals(file.length(), dash.getContentResolver().openAssetFileDescriptor(view.getData(), "r").getLength());
        list.getChildAt(1).findViewById(R.id.share_img).performClick();
        // Sharing starts a chooser; the actual send intent is wrapped in its EXTRA_INTENT.
        Intent share = Shadows.shadowOf(TestSupport.app()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared stream is a file URI of the downloaded path.
        assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // The checklist offers no download; tapping its title opens its served URL in
        // WebViewActivity.
        list.getChildAt(2).findViewById(R.id.courseresource_title).performClick();
        Intent open = Shadows.shadowOf(TestSupport.app()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(server.baseUrl().replace("api/", "files/res/warmup-checklist.txt"), open.getStringExtra("url"));
    }

    /**
     * Depth-first search that checks root itself first and returns the first view of the given
     * type, or null if there is none.
     */
    private static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
