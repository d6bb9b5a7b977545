/*
 * Drives the account screens with real taps against the ApiServer stub, then checks three places:
 * what the screen shows, the rows the server stored, and SavePreferences. Each test starts from
 * the server that TestSupport.fresh() returns. The helpers chain screens in the order a user meets
 * them: they open DashBoard's drawer, tap its header, and pick up each next activity with
 * TestSupport.launchNext. Photo tests stand in for the outside apps. startedForResult reads the
 * camera, gallery or crop intent, a JPEG is written where that intent points, and receiveResult
 * hands the reply back, so crop must run after the camera or gallery step.
 */
package au.com.welvaro.kirra.Features;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.DashBoard;
import au.com.welvaro.kirra.R;
import au.com.welvaro.kirra.TestSupport;
import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Account jobs as a user does them: sign in, forgot password, register with a photo, profile, password, sign out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Set anew before each test; the tests read its tables ("users", "sessions", "passwordResets")
     * and its request log to see what the app sent.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.fresh();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.settle();
    }

    /**
     * The SavePreferences instance for the application context; tests read the user id, login
     * flag, first name, profile picture and total from it after the app has written them.
     */
    private static SavePreferences prefs() {
        return SavePreferences.getInstance(TestSupport.app());
    }

    /**
     * Scans the server's "users" rows for an exact emailID match and returns null when none
     * matches, so a missing user fails at the caller's next get() call.
     */
    private JsonObject user(String email) {
        for (JsonObject u : server.table("users")) {
            if (u.get("emailID").getAsString().equals(email)) return u;
        }
        return null;
    }

    /**
     * Sets the text directly, with no key events, so any watcher that reacts only to typing does
     * not run.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Joins every text on the window into one string, so callers can look for a substring such as
     * part of a message rather than an exact text view entry.
     */
    private static String screenTexts(Activity a) {
        return TestSupport.texts(a.getWindow().getDecorView()).toString();
    }

    /** DashBoard's drawer, opened; its header says "Log In" or "Welcome <name>". */
    private static TextView drawerHeader(DashBoard dash) throws Exception {
        ((DrawerLayout) dash.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START);
        // Gives the drawer time to open before the header view is read.
        TestSupport.pass(300);
        return dash.findViewById(R.id.profilename);
    }

    /** DashBoard -> drawer "Log In" -> LoginActivity. */
    private static LoginActivity loginFromDrawer() throws Exception {
        // The drawer header reads "Log In" only while signed out; tapping it opens LoginActivity.
        TextView header = drawerHeader(TestSupport.dashboard());
        assertEquals("Log In", header.getText().toString());
        header.performClick();
        return TestSupport.launchNext(LoginActivity.class);
    }

    /** Signed in, DashBoard -> drawer "Welcome <name>" -> Profile. */
    private static Profile profile(String email, String password, String name) throws Exception {
        // DashBoard is started before the login because TestSupport.login starts from it, and a
        // fresh DashBoard is taken afterwards so its header shows the signed-in name.
        TestSupport.dashboard();
        assertTrue(TestSupport.login(email, password));
        TextView header = drawerHeader(TestSupport.launchNext(DashBoard.class));
        assertEquals("Welcome " + name, header.getText().toString());
        header.performClick();
        return TestSupport.launchNext(Profile.class);
    }

    private static void tapMenu(Activity a, int id) throws Exception {
        // Runs the options item as if tapped, then waits briefly for the screen to switch mode,
        // for example into edit mode.
        Shadows.shadowOf(a).clickMenuItem(id);
        TestSupport.pass(100);
    }

    /** Taps the entry with that label in the latest list dialog (the photo choices). */
    private static void choose(String label) throws Exception {
        // Compares each list entry's string form with the label and clicks the first one that
        // matches. It throws when none matches, so a missing choice fails with a clear reason.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        for (int i = 0; i < dialog.getListView().getCount(); i++) {
            if (label.equals(String.valueOf(dialog.getListView().getItemAtPosition(i)))) {
                Shadows.shadowOf(dialog.getListView()).performItemClick(i);
                TestSupport.pass(100);
                return;
            }
        }
        throw new AssertionError(label + " not offered");
    }

    /** The screen the activity started for a result last (camera, gallery, crop). */
    private static Intent startedForResult(Activity a) {
        // Takes one entry off the application's started-activity queue first, then returns the
        // activity's own record of what it started for a result, whose intent the caller answers.
        Shadows.shadowOf(TestSupport.app()).getNextStartedActivity();
        return Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
    }

    /**
     * A solid red image compressed at quality 90. Only the JPEG format matters to the app; the
     * width and height just make the bitmap valid.
     */
    private static void writeJpeg(File file, int width, int height) throws Exception {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        try (OutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** The crop screen the app started: a square crop written to its output and handed back. */
    private static void crop(Activity a, Uri source) throws Exception {
        // The crop must target the crop activity class, with the camera shot or picked image as
        // its data. A 30 by 30 square is written to the path named in EXTRA_OUTPUT, and the same
        // uri is sent back with RESULT_OK.
        Intent crop = startedForResult(a);
        assertEquals("com.soundcloud.android.crop.CropImageActivity", crop.getComponent().getClassName());
        assertEquals(source, crop.getData());
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writeJpeg(new File(output.getPath()), 30, 30);
        Shadows.shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        TestSupport.pass(100);
    }

    /**
     * A successful sign-in returns to DashBoard and stores user id "1" in preferences; the drawer
     * header then greets the user by first name.
     */
    @Test
    public void signInFromTheDrawerShowsWelcome() throws Exception {
        LoginActivity login = loginFromDrawer();
        type(login, R.id.email_edt, "alice@harbourside.example");
        type(login, R.id.password_edt, "Passw0rd!");
        login.findViewById(R.id.btn_signin).performClick();
        DashBoard dash = TestSupport.launchNext(DashBoard.class);
        assertEquals("1", prefs().getUserId());
        assertEquals("Welcome Alice", drawerHeader(dash).getText().toString());
    }

    /**
     * A grid tile that needs a login opens a prompt, and its positive button leads to
     * LoginActivity; a wrong password must show the server's own message and leave the user signed
     * out.
     */
    @Test
    public void wrongPasswordFromTheLoginPromptIsRefusedWithTheServersMessage() throws Exception {
        DashBoard dash = TestSupport.dashboard();
        // the home grid's "Loyalty Points" needs a login
        RecyclerView grid = dash.findViewById(R.id.modulemeu_list);
        ArrayList<View> found = new ArrayList<>();
        // A RecyclerView only has views for the positions it has laid out, so the grid is scrolled
        // one position at a time until a view with the label exists.
        for (int i = 0; found.isEmpty() && i < grid.getAdapter().getItemCount(); i++) {
            grid.scrollToPosition(i);
            TestSupport.pass(50);
            grid.findViewsWithText(found, "Loyalty Points", View.FIND_VIEWS_WITH_TEXT);
        }
        View tap = found.get(0);
        while (!tap.hasOnClickListeners()) tap = (View) tap.getParent();
        tap.performClick();
        TestSupport.pass(100);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LoginActivity login = TestSupport.launchNext(LoginActivity.class);
        type(login, R.id.email_edt, "bob@harbourside.example");
        type(login, R.id.password_edt, "bob12345");
        login.findViewById(R.id.btn_signin).performClick();
        // The wanted dialog is a showing one that is neither the earlier login prompt nor the
        // ProgressDialog shown during the call; until one exists, the lambda returns null and
        // waitFor keeps polling.
        AlertDialog alert = TestSupport.waitFor(5000, () -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != prompt && !(d instanceof ProgressDialog) && d.isShowing() ? d : null;
        });
        assertNotNull(alert);
        assertEquals("The password you entered is incorrect", Shadows.shadowOf(alert).getMessage().toString());
        assertFalse(prefs().getUserLoggedIn());
    }

    /**
     * Sending the forgot-password form for a known email closes the dialog, stores exactly one
     * reset row for user id "2", and shows a confirmation that names the email.
     */
    @Test
    public void forgotPasswordForAKnownEmail() throws Exception {
        LoginActivity login = loginFromDrawer();
        login.findViewById(R.id.Forgotpassowrd_txt).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.email_edt)).setText("bob@harbourside.example");
        dialog.findViewById(R.id.send_btn).performClick();
        TestSupport.waitFor(5000, () -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
        List<JsonObject> resets = server.table("passwordResets");
        assertEquals(1, resets.size());
        assertEquals("2", resets.get(0).get("userId").getAsString());
        assertTrue(screenTexts(login).contains("A password reset link has been sent to bob@harbourside.example"));
    }

    /** Sign-up from the login screen, the form filled in field order. */
    private static Registration registration(String password, String confirm) throws Exception {
        // Opens sign-up from the login screen, then fills first and last name, phone and email,
        // leaving only the two password fields to vary between tests.
        loginFromDrawer().findViewById(R.id.signup_lyout).performClick();
        Registration reg = TestSupport.launchNext(Registration.class);
        type(reg, R.id.name_edt, "Dana");
        type(reg, R.id.Lastname_edt, "Lee");
        type(reg, R.id.phonenumber_edt, "0498765432");
        type(reg, R.id.email_edt, "dana@harbourside.example");
        type(reg, R.id.password_edt, password);
        type(reg, R.id.confirmpassword_edt, confirm);
        return reg;
    }

    @Test
    public void registrationWithMismatchedPasswordsIsStoppedBeforeAnyCall() throws Exception {
        // The passwords differ in their last character; the check must run on the device, so no
        // RegisterUser request reaches the server.
        Registration reg = registration("Secret12", "Secret13");
        reg.findViewById(R.id.btn_signin).performClick();
        TestSupport.pass(300);
        assertFalse(server.requests().contains("POST User/RegisterUser"));
        assertTrue(screenTexts(reg).contains(reg.getString(R.string.passwordmismatch)));
    }

    @Test
    public void registerWithDateOfBirthAndCameraPhoto() throws Exception {
        // Gender position 2 must be stored as "Female". The date picker's month argument 2 appears
        // as 03, so its months count from zero. The field shows day-month-year, and the server
        // stores year-month-day.
        Registration reg = registration("Secret12", "Secret12");
        ((Spinner) reg.findViewById(R.id.gender_spinner)).setSelection(2);
        reg.findViewById(R.id.Dob_edt).performClick();
        TestSupport.pass(100);
        DatePickerDialog picker = (DatePickerDialog) reg.getFragmentManager().findFragmentByTag("");
        picker.onDayOfMonthSelected(1990, 2, 5);
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.ok).performClick();
        assertEquals("05-03-1990", ((TextView) reg.findViewById(R.id.Dob_edt)).getText().toString());

        // the picture -> "Take photo": the camera writes its shot behind the FileProvider uri it was given
        reg.findViewById(R.id.img_row).performClick();
        choose(reg.getString(R.string.take_photo));
        Intent camera = startedForResult(reg);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", shot.getScheme());
        // The shot is written to the external pictures directory under the uri's last path
        // segment, the file the app's FileProvider uri resolves to. The camera returns RESULT_OK
        // with no data, so the app must use the uri it gave out.
        writeJpeg(new File(reg.getExternalFilesDir(Environment.DIRECTORY_PICTURES), shot.getLastPathSegment()), 40, 30);
        Shadows.shadowOf(reg).receiveResult(camera, Activity.RESULT_OK, null);
        TestSupport.pass(100);
        crop(reg, shot);

        reg.findViewById(R.id.btn_signin).performClick();
        TestSupport.launchNext(LoginActivity.class);
        JsonObject dana = user("dana@harbourside.example");
        assertEquals("Secret12", dana.get("password").getAsString());
        assertEquals("Female", dana.get("gender").getAsString());
        assertEquals("1990-03-05", dana.get("dateofbirth").getAsString());
        // ImgData is the Base64 photo in the last RegisterUser body. Its first two bytes are read
        // low byte first, so 0xD8FF means 0xFF then 0xD8, the start marker of every JPEG file.
        String photo = JsonParser.parseString(server.lastBody("User/RegisterUser")).getAsJsonObject().get("ImgData").getAsString();
        byte[] jpeg = Base64.getDecoder().decode(photo);
        assertEquals(0xD8FF, (jpeg[0] & 0xFF) | (jpeg[1] & 0xFF) << 8);
        assertTrue(dana.get("profilePicLocation").getAsString().endsWith(".jpg"));
    }

    @Test
    public void editProfileWithAGalleryPhotoAndSave() throws Exception {
        // The profile shows the stored birth date as day-month-year. Its fields stay disabled and
        // Save stays hidden until the Edit menu item is tapped.
        Profile profile = profile("bob@harbourside.example", "Bob12345", "Bob");
        assertEquals("02-11-1985", ((TextView) profile.findViewById(R.id.Dob_edt)).getText().toString());
        assertFalse(profile.findViewById(R.id.name_edt).isEnabled());
        assertFalse(((Toolbar) profile.findViewById(R.id.toolbar)).getMenu().findItem(R.id.save).isVisible());
        tapMenu(profile, R.id.edit);
        type(profile, R.id.name_edt, "Robert");
        type(profile, R.id.phonenumber_edt, "0411111111");

        profile.findViewById(R.id.edit_img).performClick();
        choose(profile.getString(R.string.choose_from_gallery));
        Intent gallery = startedForResult(profile);
        // Gallery picking goes through a chooser intent. The reply's data is a file uri to a JPEG
        // written in the DCIM files directory.
        assertEquals(Intent.ACTION_CHOOSER, gallery.getAction());
        File picked = new File(profile.getExternalFilesDir(Environment.DIRECTORY_DCIM), "beach.jpg");
        picked.getParentFile().mkdirs();
        writeJpeg(picked, 50, 40);
        Shadows.shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        TestSupport.pass(100);
        // The crop source is Utility.mImageUri, the static uri the app sets while handling the
        // gallery reply, not the picked file's own uri.
        crop(profile, Utility.mImageUri);

        tapMenu(profile, R.id.save);
        // Saving finishes asynchronously. Preferences taking the new first name is the signal;
        // after that, the server row has the new name and phone, the same birth date in
        // year-month-day form, and a .jpg picture path that preferences also hold.
        TestSupport.waitFor(5000, () -> "Robert".equals(prefs().getFirstName()));
        JsonObject bob = user("bob@harbourside.example");
        assertEquals("Robert", bob.get("firstName").getAsString());
        assertEquals("0411111111", bob.get("mobileNumber").getAsString());
        assertEquals("1985-11-02", bob.get("dateofbirth").getAsString());
        assertTrue(bob.get("profilePicLocation").getAsString().endsWith(".jpg"));
        assertEquals(bob.get("profilePicLocation").getAsString(), prefs().getProfilepic());
        assertFalse(profile.findViewById(R.id.name_edt).isEnabled());
    }

    @Test
    public void removePhoto() throws Exception {
        // The profile picture must first load as a bitmap, so the removal below starts from a
        // shown photo.
        Profile profile = profile("alice@harbourside.example", "Passw0rd!", "Alice");
        ImageView picture = profile.findViewById(R.id.img_row);
        assertTrue(TestSupport.waitFor(5000, () -> picture.getDrawable() instanceof BitmapDrawable));
        tapMenu(profile, R.id.edit);
        profile.findViewById(R.id.edit_img).performClick();
        choose(profile.getString(R.string.remove_photo));
        // Removing the photo sets the picture path to an empty string, not null, on the server and
        // in preferences, and clears the image view.
        TestSupport.waitFor(5000, () -> prefs().getProfilepic().isEmpty());
        assertEquals("", user("alice@harbourside.example").get("profilePicLocation").getAsString());
        assertEquals("", prefs().getProfilepic());
        assertNull(picture.getDrawable());
    }

    @Test
    public void changePasswordChecksTheCurrentOne() throws Exception {
        // A wrong current password still reaches the server, so the test waits for the PUT and
        // then lets the reply be shown. The stored password and the login must stay as they were.
        Profile profile = profile("alice@harbourside.example", "Passw0rd!", "Alice");
        profile.findViewById(R.id.btn_changepassword).performClick();
        ChangePassword change = TestSupport.launchNext(ChangePassword.class);
        type(change, R.id.oldpswrd_edt, "NotMine1");
        type(change, R.id.newpassword_edt, "N3wPass!");
        type(change, R.id.confirmpassword_edt, "N3wPass!");
        change.findViewById(R.id.btn_changepassword).performClick();
        TestSupport.waitFor(5000, () -> server.requests().contains("PUT Login/ChangePassword"));
        TestSupport.pass(200);
        assertTrue(screenTexts(change).contains("The current password is incorrect"));
        assertEquals("Passw0rd!", user("alice@harbourside.example").get("password").getAsString());
        assertTrue(prefs().getUserLoggedIn());

        // Retrying with the right current password changes the stored password and returns to
        // DashBoard signed out, since the header reads "Log In".
        type(change, R.id.oldpswrd_edt, "Passw0rd!");
        change.findViewById(R.id.btn_changepassword).performClick();
        DashBoard dash = TestSupport.launchNext(DashBoard.class);
        assertEquals("N3wPass!", user("alice@harbourside.example").get("password").getAsString());
        assertEquals("Log In", drawerHeader(dash).getText().toString());
    }

    @Test
    public void signOutEndsTheLogin() throws Exception {
        // The signed-in user has exactly one server session row; signing out deletes it and clears
        // the login flag.
        Profile profile = profile("alice@harbourside.example", "Passw0rd!", "Alice");
        assertEquals(1, server.table("sessions").size());
        profile.findViewById(R.id.btn_signout).performClick();
        DashBoard dash = TestSupport.launchNext(DashBoard.class);
        assertEquals(0, server.table("sessions").size());
        assertFalse(prefs().getUserLoggedIn());
        assertEquals("Log In", drawerHeader(dash).getText().toString());
    }
}
