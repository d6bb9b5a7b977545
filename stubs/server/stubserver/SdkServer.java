package stubserver;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.listener.ConnectListener;
import com.corundumstudio.socketio.listener.DataListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the servers of the co.ralrenor beacon/geofence SDK: its REST API (https://api.example, POST auth)
 * and geofence API (https://geofence-api.example, GET geofences), served here on one JDK HttpServer, and its
 * socket.io service (https://service.example: observedBeacons -> notification, geofenceEnter ->
 * geofenceNotification), served by netty-socketio (Engine.IO 3, which socket.io-client 1.0.2 speaks).
 * Developers, beacons and geofences come from the sdkDevelopers, sdkBeacons and sdkGeofences tables of
 * stubs/data/*.json. Auth checks the developer token and its organization and issues a session token; the
 * geofence list and the socket answer only for that session's organization.
 */
public class SdkServer {

    private final HttpServer http;
    private final SocketIOServer socket;
    private final Db db;
    /** Session token -> organization. Sessions stay valid while the server runs (the SDK caches its token). */
    private final Map<String, Integer> sessions = new ConcurrentHashMap<>();
    private final List<String> requests = new ArrayList<>();

    private SdkServer(HttpServer http, int socketPort) {
        this.http = http;
        this.db = new Db("http://127.0.0.1:" + http.getAddress().getPort());
        http.createContext("/auth", this::auth);
        http.createContext("/geofences", this::geofences);
        http.start();

        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(socketPort);
        socket = new SocketIOServer(config);
        socket.addConnectListener(new ConnectListener() {
            @Override
            public void onConnect(SocketIOClient client) {
                log("CONNECT socket.io");
                if (organization(client) == null) {
                    client.sendEvent("exception", "Invalid token");
                    client.disconnect();
                }
            }
        });
        socket.addEventListener("observedBeacons", String.class, new DataListener<String>() {
            @Override
            public void onData(SocketIOClient client, String data, AckRequest ack) {
                log("EMIT observedBeacons " + data);
                Integer org = organization(client);
                JsonArray observed = JsonParser.parseString(data).getAsJsonObject().getAsJsonArray("observedBeacons");
                for (JsonElement seen : observed) {
                    JsonObject beacon = find("sdkBeacons", "eddystoneUID", Db.str(seen.getAsJsonObject(), "eddystoneUID"), org);
                    if (beacon != null) {
                        client.sendEvent("notification", beacon.toString());
                    }
                }
            }
        });
        socket.addEventListener("geofenceEnter", String.class, new DataListener<String>() {
            @Override
            public void onData(SocketIOClient client, String id, AckRequest ack) {
                log("EMIT geofenceEnter " + id);
                JsonObject fence = find("sdkGeofences", "id", id, organization(client));
                if (fence != null) {
                    client.sendEvent("geofenceNotification", fence.toString());
                }
            }
        });
        socket.start();
    }

    /** Starts the HTTP part on a free port and the socket.io part on another free port, both on 127.0.0.1. */
    public static SdkServer start() {
        try (ServerSocket free = new ServerSocket(0)) {
            int socketPort = free.getLocalPort();
            free.close();
            return new SdkServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0), socketPort);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Base URL of the REST parts (auth and geofences), ending in "/" as Retrofit needs. */
    public String apiUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The socket.io URL (no path: socket.io-client takes a path as the namespace). */
    public String socketUrl() {
        return "http://127.0.0.1:" + socket.getConfiguration().getPort();
    }

    public void stop() {
        http.stop(0);
        socket.stop();
    }

    /** What the SDK asked so far: "POST auth", "GET geofences", "CONNECT socket.io", "EMIT observedBeacons ...". */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    private synchronized void log(String request) {
        requests.add(request);
    }

    /** POST auth, header "Authorization: Token <developer token>", body {"organization": n, ...}. */
    private void auth(HttpExchange ex) throws IOException {
        log(ex.getRequestMethod() + " auth");
        JsonObject body;
        try {
            body = JsonParser.parseString(new String(ApiServer.readAll(ex.getRequestBody()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            body = new JsonObject();
        }
        JsonObject developer = db.find("sdkDevelopers", "developerToken", token(ex));
        if (!"POST".equals(ex.getRequestMethod()) || developer == null) {
            send(ex, 401, null);
            return;
        }
        int org = (int) Db.num(body, "organization");
        JsonArray orgs = developer.getAsJsonArray("organizations");
        if (!orgs.contains(new com.google.gson.JsonPrimitive(org))) {
            send(ex, 403, null);
            return;
        }
        String session = UUID.randomUUID().toString();
        sessions.put(session, org);
        JsonObject out = new JsonObject();
        out.addProperty("ralreNorToken", session);
        out.add("organizations", orgs.deepCopy());
        send(ex, 200, out);
    }

    /** GET geofences, header "Authorization: Token <session token>": {"results": [the organization's fences]}. */
    private void geofences(HttpExchange ex) throws IOException {
        log(ex.getRequestMethod() + " geofences");
        Integer org = sessions.get(token(ex));
        if (!"GET".equals(ex.getRequestMethod()) || org == null) {
            send(ex, 401, null);
            return;
        }
        JsonObject out = new JsonObject();
        out.add("results", Db.array(db.where("sdkGeofences", "organization", String.valueOf(org))));
        send(ex, 200, out);
    }

    private Integer organization(SocketIOClient client) {
        String token = client.getHandshakeData().getSingleUrlParam("ralreNorToken");
        return token == null ? null : sessions.get(token);
    }

    /** The row of the table whose field equals the value and that belongs to the organization, or null. */
    private JsonObject find(String table, String field, String value, Integer org) {
        for (JsonObject row : db.where(table, field, value)) {
            if (org != null && Db.num(row, "organization") == org) {
                return row;
            }
        }
        return null;
    }

    private static String token(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        return header != null && header.startsWith("Token ") ? header.substring(6).trim() : "";
    }

    private static void send(HttpExchange ex, int code, JsonObject body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
