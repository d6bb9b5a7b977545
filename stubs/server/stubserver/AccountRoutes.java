/*
 * Registers seven account handlers on the ApiServer in its constructor and keeps its shared Db;
 * each handler reads request fields through Req.b and answers through Db.ok or Db.fail. Users are
 * matched by companyId and by an email compared ignoring case, with the given email trimmed. Login
 * replaces every session of the user with one new session, and user answers leave the password
 * out. Photos arrive as Base64 text and are decoded into db.uploads under a name built from the
 * user id and the upload count, and profilePicLocation then points at db.host plus /files/upload/
 * and that name.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Base64;

/**
 * Part of the stand-in for the app's REST server (see ApiServer).
 * Users: registration, login and sign-out, profile update and photo, password change and reset.
 */
final class AccountRoutes {
    private final Db db;

    AccountRoutes(ApiServer s) {
        db = s.db;
        s.route("POST User/RegisterUser", this::register);
        s.route("POST Login/UserLogin", this::login);
        s.route("POST Signout/UserSignout", this::signOut);
        s.route("POST User/UpdateUserDetails", this::update);
        s.route("PUT User/RemoveProfilePic", this::removePhoto);
        s.route("PUT Login/ChangePassword", this::changePassword);
        s.route("PUT ForgotPassword/ForgotPassword", this::forgotPassword);
    }

    private JsonObject userByEmail(String companyId, String email) {
        for (JsonObject u : db.where("users", "companyId", companyId)) {
            if (Db.str(u, "emailID").equalsIgnoreCase(email.trim())) {
                return u;
            }
        }
        return null;
    }

    /** The UserLoginResponse answer: the user (without its password) as the only entry of data. */
    private static JsonObject userAnswer(String message, JsonObject user) {
        JsonArray data = new JsonArray();
        data.add(Db.without(user, "password"));
        return Db.ok(message, data);
    }

    private Object register(Req r) {
        String email = r.b("emailID");
        if (r.b("firstName").isEmpty() || email.isEmpty() || r.b("password").isEmpty()) {
            return Db.fail("First name, email and password are required");
        }
        if (db.find("companies", "id", r.b("companyId")) == null) {
            return Db.fail("Unknown company " + r.b("companyId"));
        }
        if (userByEmail(r.b("companyId"), email) != null) {
            return Db.fail("An account with " + email + " already exists");
        }
        JsonObject u = new JsonObject();
        u.addProperty("companyId", r.b("companyId"));
        u.addProperty("salutation", r.b("Salutation"));
        u.addProperty("firstName", r.b("firstName"));
        u.addProperty("lastName", r.b("lastName"));
        u.addProperty("emailID", email.trim());
        u.addProperty("mobileNumber", r.b("MobileNumber"));
        u.addProperty("gender", r.b("Gender"));
        u.addProperty("dateofbirth", r.b("dateofbirth"));
        u.addProperty("roleName", r.b("roleName"));
        u.addProperty("password", r.b("password"));
        u.addProperty("profilePicLocation", "");
        db.insert("users", u);
        savePhoto(r, u);
        return Db.ok("Registration successful. Please log in with " + email.trim(), Db.without(u, "password"));
    }

    private Object login(Req r) {
        JsonObject u = userByEmail(r.b("companyId"), r.b("emailID"));
        if (u == null) {
            return Db.fail("No account is registered with " + r.b("emailID"));
        }
        if (!Db.str(u, "password").equals(r.b("password"))) {
            return Db.fail("The password you entered is incorrect");
        }
        db.all("sessions").removeIf(x -> Db.str(x, "userId").equals(Db.str(u, "id")));
        JsonObject session = new JsonObject();
        session.addProperty("userId", Db.str(u, "id"));
        session.addProperty("deviceId", r.b("device_id"));
        session.addProperty("deviceType", r.b("deviceType"));
        db.insert("sessions", session);
        return userAnswer("Welcome " + Db.str(u, "firstName"), u);
    }

    private Object signOut(Req r) {
        JsonObject u = db.find("users", "id", r.b("Id"));
        if (u == null) {
            return Db.fail("Unknown user " + r.b("Id"));
        }
        db.all("sessions").removeIf(x -> Db.str(x, "userId").equals(Db.str(u, "id")));
        return Db.ok("You have been signed out", null);
    }

    private Object update(Req r) {
        JsonObject u = db.find("users", "id", r.b("id"));
        if (u == null) {
            return Db.fail("Unknown user " + r.b("id"));
        }
        JsonObject other = userByEmail(Db.str(u, "companyId"), r.b("emailID"));
        if (other != null && other != u) {
            return Db.fail("An account with " + r.b("emailID") + " already exists");
        }
        // the password sent here is a placeholder: passwords change only through Login/ChangePassword
        String[][] fields = {{"firstName", "firstName"}, {"lastName", "lastName"}, {"emailID", "emailID"},
                {"MobileNumber", "mobileNumber"}, {"Gender", "gender"}, {"dateofbirth", "dateofbirth"}};
        for (String[] f : fields) {
            if (!r.b(f[0]).isEmpty()) {
                u.addProperty(f[1], r.b(f[0]));
            }
        }
        savePhoto(r, u);
        return userAnswer("Profile updated", u);
    }

    private Object removePhoto(Req r) {
        JsonObject u = db.find("users", "id", r.b("Id"));
        if (u == null) {
            return Db.fail("Unknown user " + r.b("Id"));
        }
        String pic = Db.str(u, "profilePicLocation");
        if (pic.isEmpty()) {
            return Db.fail("There is no profile picture to remove");
        }
        db.uploads.remove(pic.substring(pic.lastIndexOf('/') + 1));
        u.addProperty("profilePicLocation", "");
        return userAnswer("Profile picture removed", u);
    }

    private Object changePassword(Req r) {
        JsonObject u = db.find("users", "id", r.b("id"));
        if (u == null) {
            u = userByEmail(r.b("companyId"), r.b("emailID"));
        }
        if (u == null) {
            return Db.fail("Unknown user");
        }
        if (!Db.str(u, "password").equals(r.b("currentPassword"))) {
            return Db.fail("The current password is incorrect");
        }
        if (r.b("newPassword").isEmpty() || r.b("newPassword").equals(r.b("currentPassword"))) {
            return Db.fail("The new password must differ from the current one");
        }
        u.addProperty("password", r.b("newPassword"));
        return Db.ok("Password changed", null);
    }

    private Object forgotPassword(Req r) {
        JsonObject u = userByEmail(r.b("companyId"), r.b("emailId"));
        if (u == null) {
            return Db.fail("No account is registered with " + r.b("emailId"));
        }
        JsonObject reset = new JsonObject();
        reset.addProperty("userId", Db.str(u, "id"));
        reset.addProperty("emailID", Db.str(u, "emailID"));
        db.insert("passwordResets", reset);
        return Db.ok("A password reset link has been sent to " + Db.str(u, "emailID"), null);
    }

    /** Stores the Base64 photo of a registration or profile update and points the user at it. */
    private void savePhoto(Req r, JsonObject u) {
        String data = r.b("ImgData");
        if (data.isEmpty()) {
            return;
        }
        String ext = r.b("extension").isEmpty() ? "jpg" : r.b("extension").replace(".", "");
        String name = "user" + Db.str(u, "id") + "-" + (db.uploads.size() + 1) + "." + ext;
        db.uploads.put(name, Base64.getMimeDecoder().decode(data));
        u.addProperty("profilePicLocation", db.host + "/files/upload/" + name);
    }
}
