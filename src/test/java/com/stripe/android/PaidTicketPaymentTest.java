/*
 * Runs a ticket booking with a card payment through to the end, with Stripe.paid switched on for
 * this one test. The TicketBookingTest helpers book the tickets and pay. The test then checks the
 * dashboard's confirmation text, the body sent to Booking/MakePayment, and the order and payments
 * tables on the ApiServer returned by TestSupport.fresh.
 */
package com.stripe.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import au.com.welvaro.kirra.DashBoard;
import au.com.welvaro.kirra.Features.Tickets.TicketBookingTest;
import au.com.welvaro.kirra.TestSupport;
import stubserver.ApiServer;

/** The Stripe stand-in set to paid (only a test in its package can): the ticket payment then runs to the end. */
@RunWith(RobolectricTestRunner.class)
public class PaidTicketPaymentTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.fresh();
        // A static flag, so it stays set for the whole JVM; tearDown clears it so that later tests
        // see an unpaid card.
        Stripe.paid = true;
    }

    @After
    public void tearDown() {
        Stripe.paid = false;
    }

    @Test
    public void aPaidCardMarksTheBookingPaidForItsOrderAndTotal() throws Exception {
        // payByCard takes what bookAndChooseStripe returns, so booking and choosing the gateway
        // always come first.
        TicketBookingTest.payByCard(TicketBookingTest.bookAndChooseStripe());
        DashBoard dash = TestSupport.launchNext(DashBoard.class);
        assertTrue(TestSupport.texts(dash.getWindow().getDecorView())
                .contains("Payment of 210.00 received by Stripe: your tickets are confirmed"));

        JsonObject order = TicketBookingTest.lastOrder(server);
        // The last body the server received on that path is the request this payment made.
        JsonObject sent = JsonParser.parseString(server.lastBody("Booking/MakePayment")).getAsJsonObject();
        assertEquals(order.get("id").getAsString(), sent.get("orderId").getAsString());
        assertEquals("210.00", sent.get("amount").getAsString());
        // The gateway id is compared as the string "1", whatever JSON type it was sent as.
        assertEquals("1", sent.get("paymentGatewayId").getAsString());
        assertEquals("paid", order.get("status").getAsString());
        List<JsonObject> payments = server.table("payments");
        // The newest payments row must belong to this order, so a row left by an earlier booking
        // cannot satisfy the check.
        assertEquals(order.get("id").getAsString(), payments.get(payments.size() - 1).get("orderId").getAsString());
    }
}
