package au.com.welvaro.kirra.Features.Feedback;

import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.DashBoard;
import au.com.welvaro.kirra.R;
import au.com.welvaro.kirra.TestSupport;
import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;

/** The drawer's Feedback: a chosen type and the form sent from the Submit button and from the menu's Send. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void feedbackSentFromButtonAndMenuIsStored() throws Exception {
        ApiServer server = TestSupport.fresh();
        DashBoard dash = TestSupport.dashboard();
        sendJosFeedback(dash, server);
        assertEquals("Food and drink", ((Spinner) dash.findViewById(R.id.feedbacktype_spinner)).getAdapter().getItem(2));
        assertEquals("", ((TextView) dash.findViewById(R.id.message_edt)).getText().toString());

        fill(dash, "Sam Lee", "sam@example.com", "Great app");
        dash.findViewById(R.id.send).performClick();
        TestSupport.waitFor(5000, () -> server.table("feedback").size() == 2);
        assertEquals("2", server.table("feedback").get(0).get("feedbackTypeId").getAsString());
        assertEquals("Great app", server.table("feedback").get(1).get("message").getAsString());
    }

    /** A company without a header colour: the picked type still goes with the feedback. */
    @Test
    public void aTypeIsKeptWhenTheHeaderColourIsMissing() throws Exception {
        ApiServer server = TestSupport.fresh();
        DashBoard dash = TestSupport.dashboard();
        SavePreferences.getInstance(dash).storeHeaderBackgroundColour("");
        sendJosFeedback(dash, server);
        assertEquals("2", server.table("feedback").get(0).get("feedbackTypeId").getAsString());
    }

    /** Turning the phone while the feedback types load: the reply to the old screen is dropped and the new one asks again. */
    @Test
    public void turningThePhoneWhileTypesLoadLoadsThemAgain() throws Exception {
        ApiServer server = TestSupport.fresh();
        TestSupport.turnWhileLoading(TestSupport.dashboard(), "Feedback");
        assertEquals(2, server.requests().stream().filter(r -> r.startsWith("GET FeedbackType/")).count());
    }

    /** Opens the drawer's Feedback, picks the third type (id 2) and sends Jo's feedback from the Submit button. */
    private static void sendJosFeedback(DashBoard dash, ApiServer server) throws Exception {
        TestSupport.drawerTap(dash, "Feedback");
        Spinner types = dash.findViewById(R.id.feedbacktype_spinner);
        TestSupport.waitFor(5000, () -> types.getAdapter() != null);
        types.setSelection(2, false);
        TestSupport.pass(300);
        fill(dash, "Jo Citizen", "jo@example.com", "Pies were cold");
        dash.findViewById(R.id.submit_btn).performClick();
        TestSupport.waitFor(5000, () -> server.table("feedback").size() == 1);
    }

    private static void fill(DashBoard dash, String name, String email, String message) {
        ((TextView) dash.findViewById(R.id.name_edt)).setText(name);
        ((TextView) dash.findViewById(R.id.email_edt)).setText(email);
        ((TextView) dash.findViewById(R.id.message_edt)).setText(message);
    }
}
