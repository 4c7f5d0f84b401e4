// Stand-in for the rooms server (https://rooms.example), which can't be had here: a small real HTTP
// server on loopback that does its API with the rooms held in memory. On its own:
// java rooms.RoomsServer PORT; the app reaches it with -Drooms.server=http://127.0.0.1:PORT.
package rooms;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomsServer {

    static final String AUTH = "Basic "
            + Base64.getEncoder().encodeToString("API_USERNAME:API_PASSWORD".getBytes());
    static final String ROOM_URL = "https://rooms.example/";

    /** Room ID to the names and e-mails of its saved participants. */
    public final Map<String, List<String>> rooms = new LinkedHashMap<>();
    private final HttpServer server;
    private long nextId = 100000;

    public RoomsServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/web/", this::handle);
        server.start();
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
