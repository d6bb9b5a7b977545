package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the stand-in for the app's REST server (see ApiServer).
 * The stand-in's state: named tables of JSON rows, loaded from every stubs/data/*.json (each file an object of
 * table name -> array of rows; "@HOST@" in the text becomes this server's http://127.0.0.1:port). Rows are kept in
 * the shape the app's models read, so most answers are filtered copies. Also the JSON helpers all routes share.
 */
final class Db {
    final String host;
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    /** Uploaded files (profile photos, image notes) by name under /files/upload/. */
    final Map<String, byte[]> uploads = new LinkedHashMap<>();

    Db(String host) {
        this.host = host;
        load();
    }

    /** (Re)loads the seed from the directory named by -Dkirra.stub.data, else the nearest stubs/data. */
    void load() {
        tables.clear();
        uploads.clear();
        File dir = dataDir();
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (files == null || files.length == 0) {
            throw new IllegalStateException("no seed data in " + dir.getAbsolutePath());
        }
        Arrays.sort(files);
        for (File f : files) {
            try {
                String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).replace("@HOST@", host);
                for (Map.Entry<String, JsonElement> t : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    for (JsonElement row : t.getValue().getAsJsonArray()) {
                        all(t.getKey()).add(row.getAsJsonObject());
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    private static File dataDir() {
        String set = System.getProperty("kirra.stub.data");
        if (set != null) {
            return new File(set);
        }
        for (File d = new File("").getAbsoluteFile(); d != null; d = d.getParentFile()) {
            File candidate = new File(d, "stubs/data");
            if (candidate.isDirectory()) {
                return candidate;
            }
        }
        return new File("stubs/data");
    }

    List<JsonObject> all(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    /** Rows whose field equals the value (compared as text, case-blind). */
    List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : all(table)) {
            if (text(row.get(field)).equalsIgnoreCase(value)) {
                out.add(row);
            }
        }
        return out;
    }

    JsonObject find(String table, String field, String value) {
        List<JsonObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Adds the row with the next free numeric id and returns it. */
    JsonObject insert(String table, JsonObject row) {
        long max = 0;
        for (JsonObject r : all(table)) {
            max = Math.max(max, (long) num(r, "id"));
        }
        row.addProperty("id", max + 1);
        all(table).add(row);
        return row;
    }

    // ---- JSON helpers shared by the routes ----

    static String text(JsonElement e) {
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String str(JsonObject o, String field) {
        return o == null ? "" : text(o.get(field));
    }

    static double num(JsonObject o, String field) {
        return toNum(str(o, field));
    }

    static double toNum(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean flag(JsonObject o, String field) {
        return "true".equalsIgnoreCase(str(o, field));
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** The envelope every typed answer uses: status "true", message, data. */
    static JsonObject ok(String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "true");
        o.addProperty("statusCode", "200");
        o.addProperty("message", message);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    /** A refusal: HTTP 200 with status "false" and the reason, which the screens show. */
    static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "false");
        o.addProperty("statusCode", "400");
        o.addProperty("message", message);
        return o;
    }

    /** A list answer; an empty list is a refusal with the given message (the screens show their empty view). */
    static JsonObject list(List<JsonObject> rows, String emptyMessage) {
        return rows.isEmpty() ? fail(emptyMessage) : ok("Success", array(rows));
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) {
            a.add(r.deepCopy());
        }
        return a;
    }

    /** A copy of the row without the named fields (e.g. a user without its password). */
    static JsonObject without(JsonObject row, String... fields) {
        JsonObject copy = row.deepCopy();
        for (String f : fields) {
            copy.remove(f);
        }
        return copy;
    }
}
