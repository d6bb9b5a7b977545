package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in for the app's REST server (see ApiServer).
 * Each user's cart of courses: an order of type "cart" still pending payment. Add, edit quantities, remove, and the
 * cart grouped by product category with totals: items, GST (per item's percentage) and shipping.
 */
final class CartRoutes {
    private final Db db;

    CartRoutes(ApiServer s) {
        db = s.db;
        s.route("GET Cart/GetCartDetails", this::details);
        s.route("POST Cart/AddToCart", this::add);
        s.route("PUT Cart/EditCart", this::edit);
        s.route("PUT Cart/RemoveFromCart", this::remove);
    }

    /** The user's pending cart in the company; created empty when asked to. */
    static JsonObject cart(Db db, String userId, String companyId, boolean create) {
        for (JsonObject o : db.where("orders", "userId", userId)) {
            if ("cart".equals(Db.str(o, "type")) && "pending".equals(Db.str(o, "status"))
                    && Db.str(o, "companyId").equals(companyId)) {
                return o;
            }
        }
        if (!create) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.addProperty("type", "cart");
        o.addProperty("companyId", companyId);
        o.addProperty("userId", userId);
        o.addProperty("status", "pending");
        o.add("items", new JsonArray());
        return db.insert("orders", o);
    }

    /** The user's cart or paid order item for the course, paid or not as asked; null if none. */
    static JsonObject item(Db db, String userId, String courseId, boolean paid) {
        for (JsonObject o : db.where("orders", "userId", userId)) {
            if ("cart".equals(Db.str(o, "type")) && "paid".equals(Db.str(o, "status")) == paid) {
                for (JsonElement i : o.getAsJsonArray("items")) {
                    if (Db.str(i.getAsJsonObject(), "productId").equals(courseId)) {
                        return i.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /** The four totals of an order, as the strings the app stores. */
    static JsonObject totals(JsonObject order) {
        double items = 0, gst = 0, shipping = 0;
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject i = e.getAsJsonObject();
            double line = Db.num(i, "price") * Db.num(i, "quantity");
            items += line;
            gst += line * Db.num(i, "gSTPercentage") / 100;
            shipping += Db.num(i, "shippingAmount") * Db.num(i, "quantity");
        }
        JsonObject t = new JsonObject();
        t.addProperty("totalOrderDetailsAmount", Db.money(items));
        t.addProperty("totalGSTAmount", Db.money(gst));
        t.addProperty("totalShippingAmount", Db.money(shipping));
        t.addProperty("totalAmount", Db.money(Db.round2(items) + Db.round2(gst) + Db.round2(shipping)));
        return t;
    }

    /** An answer carrying the totals both at the top and in data. */
    private static JsonObject withTotals(String message, JsonObject order, JsonObject data) {
        JsonObject t = totals(order);
        JsonObject answer = Db.ok(message, data == null ? t : data);
        for (Map.Entry<String, JsonElement> e : t.entrySet()) {
            answer.add(e.getKey(), e.getValue());
        }
        return answer;
    }

    private Object details(Req r) {
        JsonObject cart = cart(db, r.q("userId"), r.q("companyId"), false);
        if (cart == null || cart.getAsJsonArray("items").size() == 0) {
            return Db.fail("You have not added any items to cart");
        }
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonElement e : cart.getAsJsonArray("items")) {
            JsonObject i = e.getAsJsonObject();
            JsonObject g = groups.get(Db.str(i, "productCategory"));
            if (g == null) {
                g = new JsonObject();
                g.addProperty("productCategory", Db.str(i, "productCategory"));
                g.addProperty("currencyCode", Db.str(i, "currencyCode"));
                g.addProperty("totalOrderDetailsAmount", 0.0);
                g.addProperty("orderId", Db.str(cart, "id"));
                g.add("orderDetailsModelList", new JsonArray());
                groups.put(Db.str(i, "productCategory"), g);
            }
            JsonObject line = i.deepCopy();
            double amount = Db.round2(Db.num(i, "price") * Db.num(i, "quantity"));
            line.addProperty("amount", amount);
            line.addProperty("totalAmount", Db.round2(amount * (1 + Db.num(i, "gSTPercentage") / 100)
                    + Db.num(i, "shippingAmount") * Db.num(i, "quantity")));
            line.addProperty("totalShippingAmount", Db.round2(Db.num(i, "shippingAmount") * Db.num(i, "quantity")));
            line.addProperty("orderId", (long) Db.num(cart, "id"));
            line.addProperty("isAddedToCart", true);
            g.getAsJsonArray("orderDetailsModelList").add(line);
            g.addProperty("totalOrderDetailsAmount", Db.round2(Db.num(g, "totalOrderDetailsAmount") + amount));
        }
        JsonObject data = new JsonObject();
        for (Map.Entry<String, JsonObject> g : groups.entrySet()) {
            JsonArray one = new JsonArray();
            one.add(g.getValue());
            data.add(g.getKey(), one);
        }
        return withTotals("Success", cart, data);
    }

    private Object add(Req r) {
        String userId = r.b("userId");
        JsonObject course = db.find("courses", "id", r.b("productId"));
        if (db.find("users", "id", userId) == null) {
            return Db.fail("Please log in to add courses to your cart");
        }
        if (course == null || !Db.str(course, "companyId").equals(r.b("companyId"))) {
            return Db.fail("Unknown course " + r.b("productId"));
        }
        if (item(db, userId, Db.str(course, "id"), true) != null) {
            return Db.fail("You have already purchased " + Db.str(course, "title"));
        }
        if (item(db, userId, Db.str(course, "id"), false) != null) {
            return Db.fail(Db.str(course, "title") + " is already in your cart");
        }
        JsonObject cart = cart(db, userId, r.b("companyId"), true);
        JsonArray items = cart.getAsJsonArray("items");
        JsonObject i = new JsonObject();
        long id = 1;
        for (JsonElement e : items) {
            id = Math.max(id, (long) Db.num(e.getAsJsonObject(), "id") + 1);
        }
        i.addProperty("id", id);
        i.addProperty("productId", (long) Db.num(course, "id"));
        i.addProperty("productName", Db.str(course, "title"));
        i.addProperty("productTypeId", 1);
        i.addProperty("productCategory", Db.str(course, "category"));
        i.addProperty("image", Db.str(course, "image"));
        i.addProperty("currencyCode", Db.str(course, "currencyCode"));
        i.addProperty("price", Db.num(course, "price"));
        i.addProperty("quantity", Math.max(1, (int) Db.toNum(r.b("quantity"))));
        i.addProperty("gSTPercentage", (int) Db.num(course, "gstPercentage"));
        i.addProperty("shippingAmount", Db.num(course, "shippingAmount"));
        i.addProperty("isMultiQuantity", Db.flag(course, "isMultiQuantity"));
        i.addProperty("venderId", 1);
        i.addProperty("orderDetailsStatusId", 1);
        items.add(i);
        return withTotals(Db.str(course, "title") + " added to your cart", cart, null);
    }

    private Object edit(Req r) {
        JsonArray wanted = r.json().has("cartDetails") ? r.json().getAsJsonArray("cartDetails") : new JsonArray();
        if (wanted.size() == 0) {
            return Db.fail("Nothing to update");
        }
        JsonObject first = wanted.get(0).getAsJsonObject();
        JsonObject cart = cart(db, Db.str(first, "userId"), Db.str(first, "companyId"), false);
        if (cart == null) {
            return Db.fail("You have not added any items to cart");
        }
        for (JsonElement e : wanted) {
            JsonObject w = e.getAsJsonObject();
            JsonObject i = line(cart, Db.str(w, "id"), Db.str(w, "productId"));
            int q = (int) Db.num(w, "quantity");
            if (i == null) {
                return Db.fail("Item " + Db.str(w, "id") + " is not in your cart");
            }
            if (q < 1 || (q > 1 && !Db.flag(i, "isMultiQuantity"))) {
                return Db.fail("Quantity " + q + " is not allowed for " + Db.str(i, "productName"));
            }
            i.addProperty("quantity", q);
        }
        return withTotals("Cart updated", cart, null);
    }

    private Object remove(Req r) {
        JsonObject cart = cart(db, r.q("userId"), r.q("companyId"), false);
        JsonObject i = cart == null ? null : line(cart, r.q("id"), r.q("productId"));
        if (i == null) {
            return Db.fail("Item " + r.q("id") + " is not in your cart");
        }
        cart.getAsJsonArray("items").remove(i);
        return withTotals(Db.str(i, "productName") + " removed from your cart", cart, null);
    }

    private static JsonObject line(JsonObject cart, String id, String productId) {
        for (JsonElement e : cart.getAsJsonArray("items")) {
            JsonObject i = e.getAsJsonObject();
            if (Db.str(i, "id").equals(id) && (productId.isEmpty() || Db.str(i, "productId").equals(productId))) {
                return i;
            }
        }
        return null;
    }
}
