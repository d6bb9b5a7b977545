package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

/**
 * Part of the stand-in for the app's REST server (see ApiServer).
 * One request to the stand-in: method, path after /api/, query parameters (names case-blind), body.
 */
final class Req {
    final String method;
    final String path;
    final String body;
    final Headers headers;
    private final Map<String, String> query = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private JsonObject json;

    Req(String method, String path, String rawQuery, String body, Headers headers) {
        this.method = method;
        this.path = path;
        this.body = body;
        this.headers = headers;
        if (rawQuery != null) {
            // Retrofit keeps a "?" or bare name written into the annotation ("...Id??", "?companyCourseId"): skip those
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    String name = decode(pair.substring(0, eq)).replace("?", "");
                    query.put(name, decode(pair.substring(eq + 1)));
                }
            }
        }
    }

    /** A query parameter, "" when absent. */
    String q(String name) {
        String v = query.get(name);
        return v == null ? "" : v.trim();
    }

    /** The JSON body (an empty object when there is none or it is not an object). */
    JsonObject json() {
        if (json == null) {
            try {
                JsonElement e = JsonParser.parseString(body);
                json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                json = new JsonObject();
            }
        }
        return json;
    }

    /** A body field as text ("" when absent or null), looked up case-blind as the app's models mix cases. */
    String b(String name) {
        for (Map.Entry<String, JsonElement> e : json().entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) {
                return Db.text(e.getValue());
            }
        }
        return "";
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
