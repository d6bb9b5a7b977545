package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the app's REST server (see ApiServer).
 * Company content: offers, news, events, contact, about us, social media, enquiries, feedback, locations with table
 * bookings, menu categories and items (the last three answered as the raw JSON the screens parse by key).
 */
final class ContentRoutes {
    private final Db db;

    ContentRoutes(ApiServer s) {
        db = s.db;
        s.route("GET CompanyOffer/GetOfferTypesByCompanyFeatureId",
                r -> Db.list(db.where("offerTypes", "companyFeaturesId", r.q("companyFeaturesId")), "No offers found"));
        s.route("GET CompanyOffer/GetCompanyOfferByOfferTypeId",
                r -> Db.list(both("offers", "offerTypeId", r.q("offerTypeId"), r.q("companyId")), "No offers in this category"));
        s.route("GET CompanyNews/GetAllCompanyNews", r -> byCompany(r, "news", "No news found"));
        s.route("GET CompanyEvents/GetAllCompanyEventsByCompanyId", r -> byCompany(r, "events", "No events found"));
        s.route("GET ContactUs/GetContactUsByCompanyId", r -> byCompany(r, "contacts", "No contact details found"));
        s.route("GET CompanyAboutUs/GetCompanyAboutUsByCompanyId", r -> byCompany(r, "aboutUs", "No about us found"));
        s.route("GET CompanySocialMedia/GetAllCompanySocialMedias", r -> byCompany(r, "socialMedia", "No social media found"));
        s.route("GET CompanyEnquiryType/GetAllCompanyEnquiryTypes", r -> byCompany(r, "enquiryTypes", "No enquiry types found"));
        s.route("GET FeedbackType/GetAllFeedbackTypesByCompanyId", r -> byCompany(r, "feedbackTypes", "No feedback types found"));
        s.route("POST CompanyEnquiry/AddCompanyEnquiry", this::enquiry);
        s.route("POST Feedback/AddFeedback", this::feedback);
        s.route("GET Location/GetLocationByCompanyId",
                r -> raw("location_list", db.where("locations", "companyId", r.q("companyId"))));
        s.route("POST Booking/AddBooking", this::tableBooking);
        s.route("GET Category/GetAllCategoriesByCompanyModuleId",
                r -> raw("categoryModelList", db.where("menuCategories", "companyModuleId", r.q("companyModuleId"))));
        s.route("GET CategoryItems/GetAllCategoryItemsbyCategoryId",
                r -> raw("categoryItemsModelList", db.where("menuItems", "categoryId", r.q("categoryId"))));
    }

    private Object byCompany(Req r, String table, String emptyMessage) {
        return Db.list(db.where(table, "companyId", r.q("companyId")), emptyMessage);
    }

    private List<JsonObject> both(String table, String field, String value, String companyId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : db.where(table, field, value)) {
            if (Db.str(row, "companyId").equals(companyId)) {
                out.add(row);
            }
        }
        return out;
    }

    /** The untyped answers: status fields plus the rows under the key the screen reads. */
    private static JsonObject raw(String key, List<JsonObject> rows) {
        JsonObject o = rows.isEmpty() ? Db.fail("No records found") : Db.ok("Success", null);
        o.add(key, Db.array(rows));
        return o;
    }

    private Object enquiry(Req r) {
        JsonObject type = db.find("enquiryTypes", "id", r.b("companyEnquiryTypeId"));
        if (type == null || !Db.str(type, "companyId").equals(r.b("companyId"))) {
            return Db.fail("Please choose an enquiry type");
        }
        if (r.b("name").isEmpty() || !r.b("email").contains("@") || r.b("message").isEmpty()) {
            return Db.fail("Name, a valid email and a message are required");
        }
        JsonObject row = new JsonObject();
        for (String k : new String[]{"companyId", "companyEnquiryTypeId", "name", "email", "phone", "message"}) {
            row.addProperty(k, r.b(k));
        }
        db.insert("enquiries", row);
        return Db.ok("Thank you " + r.b("name") + ", we have received your " + Db.str(type, "name") + " enquiry", null);
    }

    private Object feedback(Req r) {
        JsonObject type = db.find("feedbackTypes", "id", r.b("feedbackTypeId"));
        if (type == null || !Db.str(type, "companyId").equals(r.b("companyId"))) {
            return Db.fail("Please choose a feedback type");
        }
        if (r.b("message").isEmpty()) {
            return Db.fail("Please enter your feedback");
        }
        JsonObject row = new JsonObject();
        for (String k : new String[]{"companyId", "feedbackTypeId", "name", "email", "phoneNumber", "message"}) {
            row.addProperty(k, r.b(k));
        }
        db.insert("feedback", row);
        return Db.ok("Thank you for your feedback", null);
    }

    /** A table booking: the location must belong to the company and have the seats left on that day. */
    private Object tableBooking(Req r) {
        JsonObject location = db.find("locations", "id", r.b("locationId"));
        if (location == null || !Db.str(location, "companyId").equals(r.b("companyId"))) {
            return Db.fail("Unknown location " + r.b("locationId"));
        }
        int seats = (int) Db.toNum(r.b("numberOfSeats"));
        String date = r.b("bookingDate");
        if (seats <= 0 || date.isEmpty() || r.b("bookingPersonFirstName").isEmpty() || r.b("mobile").isEmpty()) {
            return Db.fail("Date, seats, name and mobile number are required");
        }
        String day = date.length() >= 10 ? date.substring(0, 10) : date;
        int taken = 0;
        for (JsonObject b : db.where("tableBookings", "locationId", Db.str(location, "id"))) {
            if (Db.str(b, "bookingDate").startsWith(day)) {
                taken += (int) Db.num(b, "numberOfSeats");
            }
        }
        int left = (int) Db.num(location, "capacity") - taken;
        if (seats > left) {
            return Db.fail("Only " + Math.max(left, 0) + " seats are left at " + Db.str(location, "name") + " on " + day);
        }
        JsonObject row = new JsonObject();
        for (String k : new String[]{"locationId", "companyId", "bookingDate", "bookingPersonFirstName",
                "bookingPersonLastName", "mobile", "email"}) {
            row.addProperty(k, r.b(k));
        }
        row.addProperty("numberOfSeats", seats);
        db.insert("tableBookings", row);
        return Db.ok("Your table for " + seats + " at " + Db.str(location, "name") + " is booked", null);
    }
}
