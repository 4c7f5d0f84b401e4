// Stand-in for the rooms server (https://rooms.example), which can't be had here: a small real HTTP
// server on loopback that does its API with the rooms held in memory. On its own:
// java rooms.RoomsServer PORT. route() points the app's requests at it through the rooms.server
// setting.
package rooms;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves three POST JSON endpoints under /web/ on loopback, with rooms held in memory: createRoom
 * needs a user name and e-mail and hands out rising numeric IDs from 100000, getRoomName matches a
 * bare ID or a full room URL, and saveParticipant appends a "name <e-mail>" entry to a known room.
 * A wrong authorization header gives 401, a bad JSON body 400, and an unknown path or non-POST
 * method 404. Failed lookups still return 200 with status 0404 in the body.
 */
public class RoomsServer {

    static final String AUTH = "Basic "
            + Base64.getEncoder().encodeToString("API_USERNAME:API_PASSWORD".getBytes());
    static final String ROOM_URL = "https://rooms.example/";

    /** Room ID to the names and e-mails of its saved participants. */
    public final Map<String, List<String>> rooms = new LinkedHashMap<>();
    private final HttpServer server;
    private long nextId = 100000;
    private static boolean routed;

    public RoomsServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/web/", this::handle);
        server.start();
    }

    /**
     * Once in a JVM: while the system property rooms.server (for example http://127.0.0.1:8080) is
     * set, it takes the place of https://rooms.example in the URLs that the app opens; other https
     * URLs keep the JVM's own handler.
     */
    public static synchronized void route() throws IOException {
        if (routed) {
            return;
        }
        URL standard = new URL(ROOM_URL);
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                String server = System.getProperty("rooms.server"), spec = url.toExternalForm();
                return server != null && spec.startsWith(ROOM_URL)
                        ? new URL(spec.replace("https://rooms.example", server)).openConnection()
                        : new URL(standard, spec).openConnection();
            }
        });
        routed = true;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 401;
        JSONObject answer = new JSONObject();
        if (AUTH.equals(exchange.getRequestHeaders().getFirst("authorization"))) {
            try {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                answer = answer(exchange.getRequestURI().getPath(), new JSONObject(body));
                code = "POST".equals(exchange.getRequestMethod()) && answer != null ? 200 : 404;
            } catch (JSONException e) {
                code = 400;
            }
        }
        byte[] bytes = String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private synchronized JSONObject answer(String path, JSONObject request) throws JSONException {
        JSONObject answer = new JSONObject().put("status", "0404");
        switch (path) {
            case "/web/createRoom":
                String name = request.optString("user_name"), email = request.optString("user_email");
                if (name.isEmpty() || email.isEmpty()) {
                    return answer.put("status", "0400");
                }
                return room(answer, createRoom());
            case "/web/getRoomName":
                String value = request.optString("value");
                for (String roomId : rooms.keySet()) {
                    if (value.equals(roomId) || value.equals(ROOM_URL + roomId)) {
                        return answer.put("status", "0200").put("room_id", roomId);
                    }
                }
                return answer;
            case "/web/saveParticipant":
                List<String> participants = rooms.get(request.optString("room_id"));
                if (participants == null) {
                    return answer;
                }
                participants.add(request.optString("user_name") + " <" + request.optString("user_email") + ">");
                return room(answer, request.getString("room_id"));
            default:
                return null;
        }
    }

    public synchronized String createRoom() {
        String id = String.valueOf(nextId++);
        rooms.put(id, new ArrayList<>());
        return id;
    }

    private static JSONObject room(JSONObject answer, String id) throws JSONException {
        return answer.put("status", "0200").put("room_id", id).put("room_url", ROOM_URL + id);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Rooms server on " + new RoomsServer(Integer.parseInt(args[0])).url());
    }
}
