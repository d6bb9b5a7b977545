package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the app's REST server (see ApiServer).
 * The company, its configuration and features (with analytics), categories, external links and beacons.
 */
final class CompanyRoutes {
    private final Db db;

    CompanyRoutes(ApiServer s) {
        db = s.db;
        s.route("GET Company/GetCompanyById", r -> company(r.q("key")));
        s.route("GET Company/GetAllCompanyDetails", r -> Db.list(db.all("companies"), "No companies found"));
        s.route("GET CompanyConfiguration/GetAllCompanyConfiguration", this::configuration);
        s.route("GET CompanyFeatures/GetAllCompanyFeatures", this::features);
        s.route("POST CompanyFeatureAnalytics/AddCompanyFeatureAnalytics", this::analytics);
        s.route("GET Category/GetAllCategoriesByCompanyFeatureId",
                r -> Db.list(db.where("categories", "companyFeaturesId", r.q("companyFeaturesId")), "No categories found"));
        s.route("GET CompanyExternalLinks/GetExternalLinksByCompanyIdAndCategoryId", this::links);
        s.route("GET CompanyCardLinks/GetAllCompanyCardLinks",
                r -> Db.list(db.where("externalLinks", "companyId", r.q("companyId")), "No card links found"));
        s.route("GET Beacons/GetAllBeaconUUID", r -> Db.list(db.all("beacons"), "No beacons found"));
    }

    private Object company(String key) {
        JsonObject c = db.find("companies", "id", key);
        if (c == null) {
            c = db.find("companies", "companyKey", key);
        }
        if (c == null) {
            return Db.fail("No company found for key " + key);
        }
        JsonArray data = new JsonArray();
        data.add(c.deepCopy());
        return Db.ok("Success", data);
    }

    private Object configuration(Req r) {
        if (db.find("companies", "id", r.q("companyId")) == null) {
            return Db.fail("No company found for id " + r.q("companyId"));
        }
        return Db.list(db.where("configuration", "companyId", r.q("companyId")), "No configuration found");
    }

    /** Active features of the company; each carries its active sub-modules and their count. */
    private Object features(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : db.where("features", "companyId", r.q("companyId"))) {
            if (!Db.flag(f, "isActive")) {
                continue;
            }
            JsonObject copy = f.deepCopy();
            JsonArray modules = new JsonArray();
            if (f.has("categoryModelList")) {
                for (JsonElement m : f.getAsJsonArray("categoryModelList")) {
                    if (Db.flag(m.getAsJsonObject(), "isActive")) {
                        modules.add(m.deepCopy());
                    }
                }
            }
            copy.add("categoryModelList", modules);
            copy.addProperty("noOfRecords", String.valueOf(modules.size()));
            out.add(copy);
        }
        return Db.list(out, "No features found");
    }

    /** The feature, top-level or a sub-module, with that id. */
    JsonObject feature(String id) {
        for (JsonObject f : db.all("features")) {
            if (Db.str(f, "id").equals(id)) {
                return f;
            }
            if (f.has("categoryModelList")) {
                for (JsonElement m : f.getAsJsonArray("categoryModelList")) {
                    if (Db.str(m.getAsJsonObject(), "id").equals(id)) {
                        return m.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    private Object analytics(Req r) {
        JsonObject f = feature(r.b("companyFeatureId"));
        if (f == null || !Db.str(f, "companyId").equals(r.b("companyId"))) {
            return Db.fail("Unknown feature " + r.b("companyFeatureId"));
        }
        JsonObject row = new JsonObject();
        for (String k : new String[]{"userId", "deviceType", "deviceId", "companyId", "companyFeatureId"}) {
            row.addProperty(k, r.b(k));
        }
        db.insert("analytics", row);
        return Db.ok("Recorded a visit to " + Db.str(f, "customName"), null);
    }

    private Object links(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : db.where("externalLinks", "categoryId", r.q("categoryId"))) {
            if (Db.str(l, "companyId").equals(r.q("companyId"))) {
                out.add(l);
            }
        }
        return Db.list(out, "No links found");
    }
}
