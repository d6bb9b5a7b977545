package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the app's REST server (see ApiServer).
 * Courses: the catalogue (purchased / in cart per user), my courses with progress, modules, sections and lectures
 * with the user's progress, lecture resources, video progress, and the user's text and image notes per course.
 */
final class CourseRoutes {
    private final Db db;

    CourseRoutes(ApiServer s) {
        db = s.db;
        s.route("GET CompanyCourses/GetAllCompanyCoursesByCompanyId", this::courses);
        s.route("GET MyCourses/GetMyCoursesByCompanyIdandUserId", this::myCourses);
        s.route("GET CompanyModules/GetAllModulesByCompanyCourseId",
                r -> Db.list(db.where("courseModules", "companyCourseId", r.q("companyCourseId")), "No modules found"));
        s.route("GET CompanyCourses/GetSectionsandLecturesByCourseIdAndUserId", this::sections);
        s.route("GET CompanyCourses/GetSectionsandLecturesByCourseId", this::sections);
        s.route("GET CompanyCourses/GetLecturesAndResourcesByCourseId", this::resources);
        s.route("PUT MyCourseProgress/UpdateCourseProgress", this::progress);
        s.route("GET TextNotes/GetTextNotesByCourseIdandUserId", r -> notes(r, "textNotes"));
        s.route("POST TextNotes/AddTextNote", r -> saveNote(r, "textNotes", false));
        s.route("PUT TextNotes/UpdateTextNote", r -> saveNote(r, "textNotes", true));
        s.route("DELETE TextNotes/DeleteTextNote", r -> deleteNote(r, "textNotes"));
        s.route("GET ImageNotes/GetImageNotesByCourseIdandUserId", r -> notes(r, "imageNotes"));
        s.route("POST ImageNotes/AddImageNote", r -> saveNote(r, "imageNotes", false));
        s.route("PUT ImageNotes/UpdateImageNote", r -> saveNote(r, "imageNotes", true));
        s.route("DELETE ImageNotes/DeleteImageNote", r -> deleteNote(r, "imageNotes"));
    }

    private boolean purchased(String userId, String courseId) {
        return CartRoutes.item(db, userId, courseId, true) != null;
    }

    private Object courses(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : db.where("courses", "companyId", r.q("companyId"))) {
            JsonObject copy = c.deepCopy();
            copy.addProperty("isPurchased", purchased(r.q("userId"), Db.str(c, "id")));
            copy.addProperty("isAddedToCart", CartRoutes.item(db, r.q("userId"), Db.str(c, "id"), false) != null);
            out.add(copy);
        }
        return Db.list(out, "No courses found");
    }

    private List<JsonObject> lectures(String courseId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject section : db.where("sections", "courseId", courseId)) {
            out.addAll(db.where("lectures", "sectionId", Db.str(section, "id")));
        }
        return out;
    }

    private JsonObject progressOf(String userId, String lectureId) {
        for (JsonObject p : db.where("progress", "lectureId", lectureId)) {
            if (Db.str(p, "userId").equals(userId)) {
                return p;
            }
        }
        return null;
    }

    /** The purchased courses of the user, each with the share of its lectures completed. */
    private Object myCourses(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : db.where("courses", "companyId", r.q("companyId"))) {
            if (!purchased(r.q("userId"), Db.str(c, "id"))) {
                continue;
            }
            List<JsonObject> lectures = lectures(Db.str(c, "id"));
            int done = 0;
            for (JsonObject l : lectures) {
                done += "Completed".equals(Db.str(progressOf(r.q("userId"), Db.str(l, "id")), "lectureStatus")) ? 1 : 0;
            }
            JsonObject m = new JsonObject();
            m.addProperty("companycoureId", (long) Db.num(c, "id"));
            m.addProperty("courseName", Db.str(c, "title"));
            m.addProperty("image", Db.str(c, "image"));
            m.addProperty("progressPercentage", lectures.isEmpty() ? 0 : done * 100f / lectures.size());
            out.add(m);
        }
        return Db.list(out, "You have not purchased any courses yet");
    }

    /** Sections with their lectures and the user's status and position in each (purchased courses only). */
    private Object sections(Req r) {
        String courseId = r.q("courseId");
        if (db.find("courses", "id", courseId) == null) {
            return Db.fail("Unknown course " + courseId);
        }
        if (!purchased(r.q("userId"), courseId)) {
            return Db.fail("Please purchase this course to see its lectures");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject section : db.where("sections", "courseId", courseId)) {
            JsonObject s = new JsonObject();
            s.addProperty("id", Db.str(section, "id"));
            s.addProperty("sectionTitle", Db.str(section, "sectionTitle"));
            JsonArray lectures = new JsonArray();
            for (JsonObject l : db.where("lectures", "sectionId", Db.str(section, "id"))) {
                JsonObject copy = l.deepCopy();
                JsonObject p = progressOf(r.q("userId"), Db.str(l, "id"));
                copy.addProperty("lectureStatus", p == null ? "Not Started" : Db.str(p, "lectureStatus"));
                copy.addProperty("elapsedTime", p == null ? 0 : (long) Db.num(p, "elapsedTime"));
                lectures.add(copy);
            }
            s.add("lectureDetails", lectures);
            out.add(s);
        }
        return Db.list(out, "This course has no lectures yet");
    }

    /** The course's lectures that have resources, each with its resources. */
    private Object resources(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : lectures(r.q("courseId"))) {
            List<JsonObject> res = db.where("resources", "lectureId", Db.str(l, "id"));
            if (!res.isEmpty()) {
                JsonObject copy = l.deepCopy();
                copy.add("resources", Db.array(res));
                out.add(copy);
            }
        }
        return Db.list(out, "This course has no resources");
    }

    /** Stores each lecture's status and position for the user; a completed lecture stays completed. */
    private Object progress(Req r) {
        JsonArray items = r.json().has("videoStatus") ? r.json().getAsJsonArray("videoStatus") : new JsonArray();
        int saved = 0;
        for (JsonElement e : items) {
            JsonObject v = e.getAsJsonObject();
            String userId = Db.str(v, "userId");
            JsonObject lecture = db.find("lectures", "id", Db.str(v, "lectureId"));
            if (lecture == null || db.find("users", "id", userId) == null) {
                return Db.fail("Unknown lecture " + Db.str(v, "lectureId") + " or user " + userId);
            }
            JsonObject p = progressOf(userId, Db.str(lecture, "id"));
            if (p == null) {
                p = new JsonObject();
                p.addProperty("userId", userId);
                p.addProperty("lectureId", Db.str(lecture, "id"));
                p.addProperty("courseId", Db.str(v, "courseId"));
                db.insert("progress", p);
            }
            if (!"Completed".equals(Db.str(p, "lectureStatus"))) {
                p.addProperty("lectureStatus", Db.str(v, "lectureStatus"));
            }
            p.addProperty("elapsedTime", (long) Db.num(v, "elapsedTime"));
            saved++;
        }
        return Db.ok("Progress saved for " + saved + " lecture(s)", null);
    }

    private Object notes(Req r, String table) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : db.where(table, "userId", r.q("userId"))) {
            if (Db.str(n, "courseId").equals(r.q("CourseId"))) {
                out.add(Db.without(n, "userId", "companyId"));
            }
        }
        return Db.list(out, "You have no notes for this course yet");
    }

    /** Adds or updates a note of the user; an image note's Base64 picture is stored and served under /files/upload/. */
    private Object saveNote(Req r, String table, boolean update) {
        boolean image = "imageNotes".equals(table);
        String userId = r.b("userId");
        JsonObject note;
        if (update) {
            note = db.find(table, "id", r.b("id"));
            if (note == null || !Db.str(note, "userId").equals(userId)) {
                return Db.fail("Note " + r.b("id") + " not found");
            }
        } else {
            if (db.find("users", "id", userId) == null || db.find("courses", "id", r.b("courseId")) == null) {
                return Db.fail("Unknown course " + r.b("courseId") + " or user " + userId);
            }
            note = new JsonObject();
            note.addProperty("userId", userId);
            note.addProperty("companyId", r.b("companyId"));
            note.addProperty("courseId", (long) Db.toNum(r.b("courseId")));
        }
        if (!image && r.b("title").isEmpty() && r.b("description").isEmpty()) {
            return Db.fail("Please enter a title or a description");
        }
        if (image && !update && r.b("base64String").isEmpty()) {
            return Db.fail("Please choose an image");
        }
        if (!image) {
            note.addProperty("title", r.b("title"));
        }
        note.addProperty("description", r.b("description"));
        if (!update) {
            db.insert(table, note);
        }
        if (image && !r.b("base64String").isEmpty()) {
            String ext = r.b("extension").isEmpty() ? "jpg" : r.b("extension").replace(".", "");
            String name = "note" + Db.str(note, "id") + "-" + (db.uploads.size() + 1) + "." + ext;
            db.uploads.put(name, java.util.Base64.getMimeDecoder().decode(r.b("base64String")));
            note.addProperty("image", db.host + "/files/upload/" + name);
        }
        return Db.ok(update ? "Note updated" : "Note added", Db.without(note, "userId", "companyId"));
    }

    private Object deleteNote(Req r, String table) {
        JsonObject note = db.find(table, "id", r.q("id"));
        if (note == null || !Db.str(note, "userId").equals(r.q("userId"))) {
            return Db.fail("Note " + r.q("id") + " not found");
        }
        db.all(table).remove(note);
        return Db.ok("Note deleted", null);
    }
}
