/*
 * Exercises the Contact Us screen opened from DashBoard's drawer against the ApiServer stub.
 * Before each test, the phone number gaining text serves as the sign that the company details have
 * loaded. Queued activity starts are then cleared, so each tap's intent is the next one read. The
 * enquiry tests check both outcomes of submitting: a stored row in the server's "enquiries" table,
 * or a check on the device that sends nothing.
 */
package au.com.welvaro.kirra.Features.ContactUs;

import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import au.com.welvaro.kirra.DashBoard;
import au.com.welvaro.kirra.R;
import au.com.welvaro.kirra.TestSupport;
import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The drawer's Contact Us: company details with phone and website taps, and the enquiry form. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsTest {
    private ApiServer server;
    private DashBoard dash;

    @Before
    public void open() throws Exception {
        server = TestSupport.fresh();
        dash = TestSupport.dashboard();
        TestSupport.drawerTap(dash, "Contact Us");
        TextView phone = dash.findViewById(R.id.phone_txt);
        // The phone text stays empty until the details reply is shown, so its length is the load
        // signal.
        TestSupport.waitFor(5000, () -> phone.getText().length() > 0);
        // Drops activities started while the screen loaded, so getNextStartedActivity returns the
        // intent that the phone or website tap started.
        Shadows.shadowOf(TestSupport.app()).clearNextStartedActivities();
    }

    @Test
    public void detailsShownAndPhoneAndWebsiteTapsStartTheirIntents() throws Exception {
        assertTrue(TestSupport.texts(dash.findViewById(R.id.address_lyout))
                .contains("1 Harbour Road, Level 2, Sydney, NSW, Australia"));
        // The map can't initialise here (no Play services), and the screen still finishes loading past it.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        dash.findViewById(R.id.phone_txt).performClick();
        Intent call = Shadows.shadowOf(TestSupport.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0290001234", call.getDataString());
        dash.findViewById(R.id.website_txt).performClick();
        Intent web = Shadows.shadowOf(TestSupport.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // The website link is the server's base URL with its "api/" part replaced by the welcome
        // page's path under files.
        assertEquals(server.baseUrl().replace("api/", "files/res/welcome.html"), web.getDataString());
    }

    @Test
    public void enquiryIsStoredWithTheChosenType() throws Exception {
        Spinner types = dash.findViewById(R.id.enquiry_spinner);
        assertEquals("Functions and events", types.getAdapter().getItem(2));
        // Position 2 of the type list is the type the server stores as id "2"; passing false skips
        // the selection animation.
        types.setSelection(2, false);
        TestSupport.pass(300);
        fill("Jo Citizen", "jo@example.com", "Can we book the function room?");
        dash.findViewById(R.id.submitform_btn).performClick();
        TestSupport.waitFor(5000, () -> server.table("enquiries").size() == 1);
        JsonObject stored = server.table("enquiries").get(0);
        assertEquals("2", stored.get("companyEnquiryTypeId").getAsString());
        assertEquals("jo@example.com", stored.get("email").getAsString());
        assertTrue(TestSupport.waitFor(5000, () -> TestSupport.texts(dash.getWindow().getDecorView()).toString().contains("Functions and events enquiry")));

        // The form is cleared to the type hint, so a second enquiry sent without choosing a type has none.
        fill("Jo Citizen", "jo@example.com", "And a second question");
        // After the first submission the spinner is back on its hint, so this second enquiry is
        // refused on the device and the table still holds one row.
        dash.findViewById(R.id.submitform_btn).performClick();
        assertTrue(TestSupport.waitFor(5000, () -> TestSupport.texts(dash.getWindow().getDecorView()).contains("Please choose an enquiry type")));
        assertEquals(1, server.table("enquiries").size());
    }

    @Test
    public void invalidEmailIsStoppedBeforeAnyCall() throws Exception {
        fill("Jo Citizen", "jo.example.com", "Hello");
        // The request count taken before the tap must stay the same, which shows that the
        // malformed email is caught before any call is made.
        int before = server.requests().size();
        dash.findViewById(R.id.submitform_btn).performClick();
        TestSupport.pass(500);
        assertEquals(before, server.requests().size());
        assertTrue(TestSupport.texts(dash.getWindow().getDecorView()).contains(dash.getString(R.string.email_error)));
    }

    private void fill(String name, String email, String message) {
        ((TextView) dash.findViewById(R.id.name_edt)).setText(name);
        ((TextView) dash.findViewById(R.id.email_edt)).setText(email);
        ((TextView) dash.findViewById(R.id.Message_edt)).setText(message);
    }
}
