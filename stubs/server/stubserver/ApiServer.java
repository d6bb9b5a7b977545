package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the app's REST server (https://app-api.example/api/, ApiClient's base URL): the endpoints the
 * Retrofit interfaces call, answered from state in memory that is seeded from stubs/data/*.json. Images, uploads
 * and course resource files are served from /files/ on the same host.
 */
public class ApiServer {

    /** One endpoint: answers a JsonElement (sent as JSON, 200) or a {@link Reply}. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A non-JSON or non-200 answer. */
    static final class Reply {
        final int code;
        final String type;
        final byte[] bytes;

        Reply(int code, String type, byte[] bytes) {
            this.code = code;
            this.type = type;
            this.bytes = bytes;
        }
    }

    private final HttpServer http;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final List<String> requests = new ArrayList<>();
    private final Map<String, String> bodies = new LinkedHashMap<>();
    final Db db;

    private ApiServer(HttpServer http) {
        this.http = http;
        this.db = new Db("http://127.0.0.1:" + http.getAddress().getPort());
        new CompanyRoutes(this);
        new AccountRoutes(this);
        new ContentRoutes(this);
        new TicketRoutes(this);
        new CourseRoutes(this);
        new CartRoutes(this);
        new FileRoutes(this);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts on 127.0.0.1 and the given port (0: any free port). */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The URL the app uses as its base: http://127.0.0.1:port/api/ */
    public String baseUrl() {
        return db.host + "/api/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Back to the seed data; forgets the logged requests. */
    public synchronized void reset() {
        db.load();
        requests.clear();
        bodies.clear();
    }

    /** Every request so far, as "METHOD path?query" with the path after /api/ (e.g. "POST Login/UserLogin"). */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** The body of the last request to that path (as in {@link #requests()}, without query), or null. */
    public synchronized String lastBody(String path) {
        return bodies.get(path);
    }

    /** A copy of the rows of a state table (users, orders, notes, ...) for tests to inspect. */
    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject row : db.all(name)) {
            copy.add(row.deepCopy());
        }
        return copy;
    }

    /** Empties a state table (e.g. "news") until the next {@link #reset()}. */
    public synchronized void clear(String name) {
        db.all(name).clear();
    }

    /** The bytes served at /files/res/NAME (a course resource file), or null if there is none. */
    public synchronized byte[] resourceFile(String name) {
        return FileRoutes.resource(db, name);
    }

    void route(String methodAndPath, Handler handler) {
        routes.put(methodAndPath, handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getPath().trim();
            path = path.startsWith("/api/") ? path.substring(5) : path.substring(1);
            String query = ex.getRequestURI().getRawQuery();
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            Req req = new Req(ex.getRequestMethod(), path, query, body, ex.getRequestHeaders());
            Handler handler = routes.get(req.method + " " + path);
            if (handler == null && path.startsWith("files/")) {
                handler = routes.get(req.method + " files/");
            }
            synchronized (this) {
                requests.add(req.method + " " + path + (query == null ? "" : "?" + query));
                if (!body.isEmpty()) {
                    bodies.put(path, body);
                }
                Object out = handler == null ? notFound(req) : handler.handle(req);
                reply = out instanceof Reply ? (Reply) out : json(200, (JsonElement) out);
            }
        } catch (Exception e) {
            reply = json(500, Db.fail("Server error: " + e));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.code, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.bytes);
        }
    }

    private static Reply notFound(Req r) {
        JsonObject body = Db.fail("No endpoint " + r.method + " " + r.path);
        body.addProperty("statusCode", "404");
        return json(404, body);
    }

    static Reply json(int code, JsonElement body) {
        return new Reply(code, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** For manual runs: java stubserver.ApiServer [port] (default 8080). */
    public static void main(String[] args) {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("App REST stand-in at " + server.baseUrl() + " (" + server.routes.size() + " routes)");
        for (String route : server.routes.keySet()) {
            System.out.println("  " + route);
        }
    }
}
