/*
 * Each test starts from a reset stub server. bookAndChooseStripe walks the booking screens in
 * order: TicketTypes, Ticketsinfo, PaymentGateWayList, then Stripepay. Each later screen is built
 * by launchNext from the intent the screen before it started, and launchNext fails if another
 * activity was asked for. The tests then check the order row the server stored, the My Tickets
 * list and ticket details, or a declined card. The server's request log shows which endpoints were
 * called.
 */
package au.com.welvaro.kirra.Features.Tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.Features.PaymentGateWayList;
import au.com.welvaro.kirra.Payments.Stripepay;
import au.com.welvaro.kirra.R;
import au.com.welvaro.kirra.TestSupport;
import stubserver.ApiServer;

/**
 * Event tickets as a user books them: an event with booking enabled opens TicketTypes (with the companyEventId
 * EventDetails gives it), then buyer details, the gateway list and the card screen; My Tickets lists the bookings.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketBookingTest {
    /**
     * Replaced in setUp for every test; the tests read its stored orders and logged requests.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.fresh();
    }

    /**
     * Runs the looper up to 5 s until at least count rows are laid out and returns the list either
     * way; a shorter list surfaces at the next getChildAt.
     */
    private static RecyclerView rows(android.app.Activity a, int id, int count) throws Exception {
        RecyclerView list = a.findViewById(id);
        TestSupport.waitFor(5000, () -> list.getChildCount() >= count);
        return list;
    }

    /**
     * Bob books 2 Adult ($85) and 1 Child ($40) for event 1, after a cart checkout stored its own totals, and
     * picks Stripe; returns the card screen.
     */
    public static Stripepay bookAndChooseStripe() throws Exception {
        // The splash runs first because its first start clears SavePreferences, so the values
        // stored below must come after it.
        TestSupport.dashboard();
        SavePreferences prefs = SavePreferences.getInstance(TestSupport.app());
        // Stale cart totals (79.00 + 5.00 + 7.90 = 91.90) are stored so the gateway check below
        // shows the ticket flow replaces them with its own ($210.00, $0.00 shipping and GST).
        prefs.StorecurrencyCode("A$");
        prefs.StoretotalOrderDetailsAmount("79.00");
        prefs.StoretotalShippingAmount("5.00");
        prefs.StoretotalGSTAmount("7.90");
        prefs.StoretotalAmount("91.90");
        assertTrue(TestSupport.login("bob@harbourside.example", "Bob12345"));
        Shadows.shadowOf(TestSupport.app()).clearNextStartedActivities(); // the sign-in's own DashBoard
        // Built directly with the event id "1" that EventDetails would pass as companyEventId.
        Intent event = new Intent(TestSupport.app(), TicketTypes.class).putExtra("companyEventId", "1");
        TicketTypes types = Robolectric.buildActivity(TicketTypes.class, event).setup().get();
        // The event is expected to offer three ticket types.
        RecyclerView list = rows(types, R.id.usertickettypes, 3);
        // Two taps on the first row and one on the second: 2 × $85 + 1 × $40 = $210.00, the total
        // asserted next.
        list.getChildAt(0).findViewById(R.id.plus_lyout).performClick();
        list.getChildAt(0).findViewById(R.id.plus_lyout).performClick();
        list.getChildAt(1).findViewById(R.id.plus_lyout).performClick();
        assertEquals("$210.00", ((TextView) types.findViewById(R.id.totalamount_txt)).getText().toString());
        types.findViewById(R.id.btn_continue).performClick();

        Ticketsinfo info = TestSupport.launchNext(Ticketsinfo.class);
        // The buyer's name field arrives already filled for the signed-in user.
        assertEquals("Bob Smith", ((EditText) info.findViewById(R.id.name_edt)).getText().toString());
        info.findViewById(R.id.continue_btn).performClick();

        PaymentGateWayList gateways = TestSupport.launchNext(PaymentGateWayList.class);
        // The summary's texts come in layout order as label and amount pairs.
        assertEquals(List.of("Items", "$210.00", "Shipping", "$0.00", "GST", "$0.00", "Total", "$210.00"),
                TestSupport.texts(gateways.findViewById(R.id.price_layout)));
        // Two gateways are expected, and the first is Stripe, as the card screen's title check
        // confirms.
        rows(gateways, R.id.gatewayselection, 2).getChildAt(0).findViewById(R.id.card_lyout).performClick();
        Stripepay pay = TestSupport.launchNext(Stripepay.class);
        assertEquals("Stripe", pay.getSupportActionBar().getTitle().toString());
        return pay;
    }

    /** Fills the card widget (number, MM/YY, CVC) and the holder's name, then taps Pay. */
    public static void payByCard(Stripepay pay) throws Exception {
        // The card widget's fields are reached by child index: number at 0, MM/YY at 1, CVC at 2.
        ViewGroup card = pay.findViewById(R.id.card_input_widget);
        ((EditText) card.getChildAt(0)).setText("4242424242424242");
        ((EditText) card.getChildAt(1)).setText("12/39");
        ((EditText) card.getChildAt(2)).setText("123");
        ((EditText) pay.findViewById(R.id.cardholdername_txt)).setText("Bob Smith");
        pay.findViewById(R.id.pay_btn).performClick();
        // Keeps the looper running for 500 ms so the payment attempt and its reply are handled
        // before the caller checks the screen.
        TestSupport.pass(500);
    }

    /** The newest order on the server. */
    public static JsonObject lastOrder(ApiServer server) {
        // Rows are in insertion order, so the last one is the newest; an empty table makes get(-1)
        // throw.
        List<JsonObject> orders = server.table("orders");
        return orders.get(orders.size() - 1);
    }

    @Test
    public void bookingTicketsStoresABookingThatMyTicketsLists() throws Exception {
        bookAndChooseStripe();
        // The order is stored by the time the gateway list shows, before any payment.
        JsonObject order = lastOrder(server);
        // "2" is Bob's user id in the server's seeded data.
        assertEquals("2", order.get("userId").getAsString());
        assertEquals("ticket", order.get("type").getAsString());
        assertEquals(210.0, order.get("totalCost").getAsDouble(), 0.001);
        assertEquals(3, order.get("noOfTickets").getAsInt());
        // Nothing was paid, so the booking is still pending.
        assertEquals("pending", order.get("status").getAsString());

        Intent myTickets = new Intent(TestSupport.app(), TicketsHistory.class).putExtra("screen", "My Tickets");
        TicketsHistory history = Robolectric.buildActivity(TicketsHistory.class, myTickets).setup().get();
        RecyclerView list = rows(history, R.id.tickets_list, 1);
        // Only Bob's new booking is listed.
        assertEquals(1, list.getAdapter().getItemCount());
        List<String> row = TestSupport.texts(list.getChildAt(0));
        // The row must show the event title and the ticket count 3; the row's texts form the
        // failure message.
        assertTrue(row.toString(), row.contains("Season Launch Dinner") && row.contains("3"));
    }

    @Test
    public void myTicketsOpensTheTicketWithItsQrCodeAndSharesIt() throws Exception {
        TestSupport.dashboard();
        // Alice already has a booking in the seeded data, so her list has a row to open.
        assertTrue(TestSupport.login("alice@harbourside.example", "Passw0rd!"));
        Intent myTickets = new Intent(TestSupport.app(), TicketsHistory.class).putExtra("screen", "My Tickets");
        TicketsHistory history = Robolectric.buildActivity(TicketsHistory.class, myTickets).setup().get();
        rows(history, R.id.tickets_list, 1).getChildAt(0).findViewById(R.id.main_cell).performClick();

        TicketDetails details = TestSupport.launchNext(TicketDetails.class);
        assertEquals("$170.00", ((TextView) details.findViewById(R.id.totalprice_txt)).getText().toString());
        assertEquals("Season Launch Dinner", ((TextView) details.findViewById(R.id.title_txt)).getText().toString());
        View qr = details.findViewById(R.id.qr_code);
        assertEquals(View.VISIBLE, qr.getVisibility());
        // waitFor returns the drawable once it is non-null; if none appears within 5 s it returns
        // null and the assertion fails.
        assertNotNull(TestSupport.waitFor(5000, () -> ((android.widget.ImageView) qr).getDrawable()));

        details.findViewById(R.id.shareimage).performClick();
        TestSupport.pass(0); // lets ButterKnife's click debounce re-enable before the next test
        // The share chooser is started from the details activity, so it is read from that
        // activity's record.
        Intent chooser = Shadows.shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared image is a content URI under the app's FileProvider authority.
        assertEquals("au.com.welvaro.kirra.provider", stream.getAuthority());
        assertTrue(stream.toString(), stream.getPath().endsWith("screenshot.png"));
    }

    @Test
    public void aDeclinedCardShowsTheDeclineAndMakesNoPayment() throws Exception {
        Stripepay pay = bookAndChooseStripe();
        payByCard(pay);
        // The decline message is searched among every visible text in the card screen's window.
        assertTrue(TestSupport.texts(pay.getWindow().getDecorView()).contains("Your card was declined."));
        // Each logged request is checked, with the request itself as the failure message, to show
        // no payment call was sent.
        for (String request : server.requests()) {
            assertFalse(request, request.contains("Booking/MakePayment"));
        }
        // With no payment the order keeps its pending status.
        assertEquals("pending", lastOrder(server).get("status").getAsString());
    }
}
