/*
 * Bookings and payments work on the shared Db tables: book checks the user, the event, the buyer
 * and every requested ticket type against its stock, and checks that the client's totalCost is
 * within 0.005 of the computed total. Only then does it take the seats out of stock and insert a
 * pending "ticket" order, so a rejected booking leaves stock unchanged. history reads those orders
 * back. pay serves both MakePayment and UpdatePaymentStatus: it checks that the order belongs to
 * the user and company, that the gateway is the company's, that the order is unpaid, that the
 * amount matches and that there is a transaction ID. It then marks the order paid and inserts a
 * payment row.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the app's REST server (see ApiServer).
 * Event tickets and payments: ticket types, booking (an order of type "ticket" with its tickets and buyer), the
 * user's booked tickets, payment gateways, and MakePayment, which marks a ticket booking or a course cart paid.
 */
final class TicketRoutes {
    private final Db db;

    TicketRoutes(ApiServer s) {
        db = s.db;
        s.route("GET CompanyTicketType/GetAllCompanyTicketTypes",
                r -> Db.list(db.where("ticketTypes", "companyId", r.q("companyId")), "No ticket types found"));
        s.route("GET PaymentGateways/GetPaymentGatewaysForCompany",
                r -> Db.list(db.where("paymentGateways", "companyId", r.q("companyId")), "No payment gateways found"));
        s.route("POST Booking/BookTicket", this::book);
        s.route("GET CompanyTicketTransaction/GetBookedTicketDetails", this::history);
        s.route("POST Booking/MakePayment", this::pay);
        s.route("PUT Booking/UpdatePaymentStatus", this::pay);
    }

    /** The price of one ticket of the type (bundled: the event ticket cost) and the seats one ticket holds. */
    private static double price(JsonObject type) {
        String list = Db.flag(type, "isBundledPrice") ? "companyEventTicketsList" : "companyTicketsTypeList";
        JsonObject first = type.getAsJsonArray(list).get(0).getAsJsonObject();
        return Db.num(first, Db.flag(type, "isBundledPrice") ? "cost" : "individualCost");
    }

    private static int seatsPerTicket(JsonObject type) {
        return Math.max(1, (int) Db.num(type.getAsJsonArray("companyTicketsTypeList").get(0).getAsJsonObject(), "maxValue"));
    }

    private static JsonObject stock(JsonObject type) {
        return type.getAsJsonArray("companyEventTicketsList").get(0).getAsJsonObject();
    }

    private Object book(Req r) {
        JsonObject body = r.json();
        String companyId = r.b("companyId");
        if (db.find("users", "id", r.b("userId")) == null) {
            return Db.fail("Please log in to book tickets");
        }
        JsonObject event = db.find("events", "id", r.b("companyEventId"));
        if (event == null || !Db.str(event, "companyId").equals(companyId) || !Db.flag(event, "isBookingEnabled")) {
            return Db.fail("Tickets cannot be booked for this event");
        }
        JsonArray wanted = body.has("ticketTypeDetails") ? body.getAsJsonArray("ticketTypeDetails") : new JsonArray();
        JsonArray buyers = body.has("userDetails") ? body.getAsJsonArray("userDetails") : new JsonArray();
        if (buyers.size() == 0 || Db.str(buyers.get(0).getAsJsonObject(), "name").isEmpty()) {
            return Db.fail("Please enter the buyer's details");
        }
        JsonArray tickets = new JsonArray();
        double total = 0;
        int count = 0;
        String currency = "";
        for (JsonElement e : wanted) {
            JsonObject w = e.getAsJsonObject();
            JsonObject type = db.find("ticketTypes", "id", Db.str(w, "companyTicketTypeId"));
            int seats = (int) Db.num(w, "numberOfSeats");
            if (type == null || !Db.str(type, "companyId").equals(companyId) || seats <= 0) {
                return Db.fail("Unknown ticket type " + Db.str(w, "companyTicketTypeId"));
            }
            if (seats > Db.num(stock(type), "availableQuanity")) {
                return Db.fail("Only " + Db.str(stock(type), "availableQuanity") + " seats are left for " + Db.str(type, "name"));
            }
            int n = seats / seatsPerTicket(type);
            JsonObject t = new JsonObject();
            t.addProperty("companyTicketTypeId", Db.str(type, "id"));
            t.addProperty("name", Db.str(type, "name"));
            t.addProperty("numberOfSeats", seats);
            t.addProperty("tickets", n);
            t.addProperty("amount", Db.round2(price(type) * n));
            tickets.add(t);
            total += price(type) * n;
            count += n;
            currency = Db.str(stock(type), "currencyCode");
        }
        if (count == 0) {
            return Db.fail("Please choose at least one ticket");
        }
        if (Math.abs(Db.toNum(r.b("totalCost")) - total) > 0.005) {
            return Db.fail("The total should be " + currency + Db.money(total) + ", not " + r.b("totalCost"));
        }
        for (JsonElement t : tickets) {
            JsonObject stock = stock(db.find("ticketTypes", "id", Db.str(t.getAsJsonObject(), "companyTicketTypeId")));
            int seats = (int) Db.num(t.getAsJsonObject(), "numberOfSeats");
            stock.addProperty("availableQuanity", String.valueOf((int) Db.num(stock, "availableQuanity") - seats));
            stock.addProperty("totalSold", String.valueOf((int) Db.num(stock, "totalSold") + seats));
        }
        JsonObject order = new JsonObject();
        order.addProperty("type", "ticket");
        order.addProperty("companyId", companyId);
        order.addProperty("userId", r.b("userId"));
        order.addProperty("companyEventId", Db.str(event, "id"));
        order.addProperty("status", "pending");
        order.addProperty("totalCost", Db.round2(total));
        order.addProperty("noOfTickets", count);
        order.addProperty("currencyCode", currency);
        order.add("tickets", tickets);
        order.add("userDetails", buyers.deepCopy());
        db.insert("orders", order);
        JsonObject answer = Db.ok("Your " + count + " ticket(s) for " + Db.str(event, "name") + " are booked; please pay "
                + currency + Db.money(total), order.deepCopy());
        answer.addProperty("paymentId", Db.str(order, "id"));
        return answer;
    }

    /** The user's ticket bookings, newest first, with the event's details and a QR code image. */
    private Object history(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : db.where("orders", "userId", r.q("userId"))) {
            if (!"ticket".equals(Db.str(o, "type")) || !Db.str(o, "companyId").equals(r.q("companyId"))) {
                continue;
            }
            JsonObject event = db.find("events", "id", Db.str(o, "companyEventId"));
            JsonObject t = new JsonObject();
            t.addProperty("id", Db.str(o, "id"));
            t.addProperty("eventName", Db.str(event, "name"));
            t.addProperty("venueName", Db.str(event, "venueName"));
            t.addProperty("eventDate", Db.str(event, "startDateTime"));
            t.addProperty("eventImage", Db.str(event, "imageIcon"));
            t.addProperty("noOfTickets", Db.str(o, "noOfTickets"));
            t.addProperty("qRCodePath", db.host + "/files/qr/booking-" + Db.str(o, "id") + ".png");
            t.addProperty("currencyCode", Db.str(o, "currencyCode"));
            t.addProperty("amount", Db.money(Db.num(o, "totalCost")));
            t.addProperty("paymentStatus", "paid".equals(Db.str(o, "status")) ? "Paid" : "Pending");
            out.add(0, t);
        }
        return Db.list(out, "You have not booked any tickets yet");
    }

    /** Pays an order of the user with one of the company's gateways, for exactly the order's total. */
    private Object pay(Req r) {
        JsonObject order = db.find("orders", "id", r.b("orderId"));
        if (order == null || !Db.str(order, "userId").equals(r.b("userId")) || !Db.str(order, "companyId").equals(r.b("companyId"))) {
            return Db.fail("Unknown order " + r.b("orderId"));
        }
        JsonObject gateway = db.find("paymentGateways", "id", r.b("paymentGatewayId"));
        if (gateway == null || !Db.str(gateway, "companyId").equals(r.b("companyId"))) {
            return Db.fail("Unknown payment gateway " + r.b("paymentGatewayId"));
        }
        if ("paid".equals(Db.str(order, "status"))) {
            return Db.fail("Order " + r.b("orderId") + " is already paid");
        }
        boolean ticket = "ticket".equals(Db.str(order, "type"));
        double total = ticket ? Db.num(order, "totalCost") : Db.toNum(CartRoutes.totals(order).get("totalAmount").getAsString());
        if (total <= 0 || Math.abs(Db.toNum(r.b("amount")) - total) > 0.005) {
            return Db.fail("The amount " + r.b("amount") + " does not match the order total " + Db.money(total));
        }
        if (r.b("transactionId").isEmpty()) {
            return Db.fail("The payment has no transaction");
        }
        order.addProperty("status", "paid");
        JsonObject payment = new JsonObject();
        for (String k : new String[]{"orderId", "paymentGatewayId", "transactionId", "userId", "companyId"}) {
            payment.addProperty(k, r.b(k));
        }
        payment.addProperty("amount", Db.round2(total));
        db.insert("payments", payment);
        return Db.ok("Payment of " + Db.money(total) + " received by " + Db.str(gateway, "name")
                + (ticket ? ": your tickets are confirmed" : ": your courses are ready"), null);
    }
}
