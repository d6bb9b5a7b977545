/*
 * Exercises table booking from the Locations feature. A helper opens the locations list, checks
 * which locations it shows and opens Booking for the first row. One test fills the form, picks
 * tomorrow at 19:30 through the date dialog and then the time dialog, sends from the menu, and
 * reads the stored tableBookings row and the reset form. The other test sends a malformed mobile
 * number and checks that no request reaches the server and the mobile number error is shown.
 */
package au.com.welvaro.kirra.Features;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Calendar;
import java.util.List;

import au.com.welvaro.kirra.R;
import au.com.welvaro.kirra.TestSupport;
import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Locations from DashBoard, a location's booking form with its pickers, and what the server keeps. */
@RunWith(RobolectricTestRunner.class)
public class LocationsBookingTest {
    /**
     * Replaced in setUp before each test, so each test reads only its own requests and tables.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.fresh();
    }

    /** DashBoard -> Locations lists the company's locations; a tap opens Booking for that location. */
    private Booking bookingForFirstLocation() throws Exception {
        TestSupport.tapFeature(TestSupport.dashboard(), "Locations");
        LocationsList list = TestSupport.launchNext(LocationsList.class);
        RecyclerView rows = list.findViewById(R.id.bookingslist);
        // Waits for an adapter and at least one bound row before the texts are collected.
        TestSupport.waitFor(5000, () -> rows.getAdapter() != null && rows.getChildCount() > 0);
        List<String> shown = TestSupport.texts(rows);
        // The shown texts are the failure message, so a missing location prints what the list
        // actually held.
        assertTrue(shown.toString(), shown.contains("Harbourside Bistro") && shown.contains("Oval Bar"));
        assertFalse(shown.contains("Riverbend Cafe"));
        // Row 0 is the location whose id the stored booking must carry ("1") and whose name the
        // confirmation message repeats.
        rows.getChildAt(0).findViewById(R.id.main_cell).performClick();
        return TestSupport.launchNext(Booking.class);
    }

    private static void type(Booking b, int id, String text) {
        ((EditText) b.findViewById(id)).setText(text);
    }

    @Test
    public void bookingWithPickedDateAndTimeIsStoredForTheLocation() throws Exception {
        Booking booking = bookingForFirstLocation();
        type(booking, R.id.fname_edt, "Carol");
        type(booking, R.id.lname_edt, "Nguyen");
        type(booking, R.id.email_edt, "carol@example.com");
        type(booking, R.id.mobileno_edt, "0412345678");
        type(booking, R.id.noofseats_edt, "4");

        // Clicking the date field opens the date dialog. Confirming it leads to the time dialog,
        // which is then found by its own tag.
        booking.findViewById(R.id.bookingdate_edt).performClick();
        TestSupport.pass(100);
        // Tomorrow's date keeps the booking in the future whatever day the test runs.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        DatePickerDialog dpd = (DatePickerDialog) booking.getFragmentManager().findFragmentByTag("Datepickerdialog");
        // The day is set directly on the dialog, then the dialog's OK view is clicked the way a
        // tap would confirm it.
        dpd.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dpd.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.ok).performClick();
        TestSupport.pass(100);
        TimePickerDialog tpd = (TimePickerDialog) booking.getFragmentManager().findFragmentByTag("Timepickerdialog");
        ((RadialPickerLayout) tpd.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.time_picker))
                .setTime(new Timepoint(19, 30));
        tpd.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.ok).performClick();
        TestSupport.pass(100);
        // %tF renders the Calendar as yyyy-MM-dd and 19:30 is expected in 12-hour form, so a day
        // of 2030-01-01 gives "2030-01-01 07:30 pm".
        String when = String.format("%tF 07:30 pm", day);
        assertEquals(when, ((EditText) booking.findViewById(R.id.bookingdate_edt)).getText().toString());

        // Send is an options menu item, so it is clicked through the activity's shadow rather than
        // through a view.
        Shadows.shadowOf(booking).clickMenuItem(R.id.send);
        // assertTrue checks the value waitFor hands back, so a booking that has not reached the
        // table within 5000 ms fails here.
        assertTrue(TestSupport.waitFor(5000, () -> !server.table("tableBookings").isEmpty()));
        JsonObject row = server.table("tableBookings").get(0);
        assertEquals("1", row.get("locationId").getAsString());
        assertEquals(when, row.get("bookingDate").getAsString());
        assertEquals(4, row.get("numberOfSeats").getAsInt());
        assertEquals("Carol", row.get("bookingPersonFirstName").getAsString());
        // An empty first name field marks the form reset after the reply, and the confirmation
        // message is read only after that.
        TestSupport.waitFor(3000, () -> ((EditText) booking.findViewById(R.id.fname_edt)).length() == 0);
        assertTrue(TestSupport.texts(booking.getWindow().getDecorView()).contains("Your table for 4 at Harbourside Bistro is booked"));
        assertEquals("", ((EditText) booking.findViewById(R.id.bookingdate_edt)).getText().toString());
    }

    @Test
    public void invalidMobileNumberIsStoppedBeforeAnyCall() throws Exception {
        Booking booking = bookingForFirstLocation();
        type(booking, R.id.fname_edt, "Carol");
        // Letters and a dash make the number invalid. The date and seat count are filled so that
        // the mobile number error is the one expected.
        type(booking, R.id.mobileno_edt, "04-12ab");
        type(booking, R.id.bookingdate_edt, "2030-01-01 07:30 pm");
        type(booking, R.id.noofseats_edt, "2");
        // The request count taken before Send must be unchanged 300 ms later, which shows
        // validation stopped the booking before any call.
        int before = server.requests().size();

        Shadows.shadowOf(booking).clickMenuItem(R.id.send);
        TestSupport.pass(300);
        assertEquals(before, server.requests().size());
        assertTrue(server.table("tableBookings").isEmpty());
        assertTrue(TestSupport.texts(booking.getWindow().getDecorView())
                .contains(booking.getString(R.string.mobilenoerror)));
    }
}
