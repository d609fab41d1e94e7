/*
 * Stand-in for the event backend: a small HTTP server on localhost:18080 that answers the app's
 * web-service API from a JSON data file (stubs/server/event.json, or the file named by the system
 * property "event.data") and from its own state (likes, deleted posts, logouts).
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

public class EventServer {

    public static final int PORT = 18080;
    private static final double NEAR_KM = 5.0;
    private static final int PAGE_SIZE = 10;

    private static HttpServer server;
    private static JSONObject data;
    private static final Map<String, Set<String>> likes = new HashMap<>();
    private static final Set<String> deletedFeeds = new HashSet<>();
    /** The data objects of the logout requests received, oldest first. */
    public static final List<JSONObject> logouts = new ArrayList<>();

    /** Starts the server once per JVM; a second call does nothing. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        reset();
        // Another test JVM may hold the port for a while: wait for it.
        for (int i = 0; server == null; i++) {
            try {
                server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
            } catch (java.net.BindException e) {
                if (i == 600) {
                    throw e;
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ie) {
                    throw new IOException(ie);
                }
            }
        }
        server.createContext("/", EventServer::handle);
        server.start();
    }

    /** Reloads the data file and forgets likes, deleted posts and logouts. */
    public static synchronized void reset() throws IOException {
        String file = System.getProperty("event.data", "stubs/server/event.json");
        try {
            data = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        likes.clear();
        deletedFeeds.clear();
        logouts.clear();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        try {
            if (path.startsWith("gallery/") || path.startsWith("profile/")) {
                byte[] png = picture(path);
                send(exchange, png == null ? 404 : 200, "image/png", png == null ? new byte[0] : png);
                return;
            }
            String query = exchange.getRequestURI().getRawQuery();
            JSONObject request = new JSONObject();
            if (query != null && query.startsWith("data=")) {
                request = new JSONObject(URLDecoder.decode(query.substring(5), "UTF-8"));
            }
            JSONObject answer;
            synchronized (EventServer.class) {
                answer = answer(path, request);
            }
            if (answer == null) {
                send(exchange, 404, "text/plain", new byte[0]);
            } else {
                send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static JSONObject answer(String endpoint, JSONObject request) throws JSONException {
        JSONObject event = data.getJSONObject("event");
        String eventId = request.optString(endpoint.equals("forgot_password") ? "event" : "event_id");
        if (!event.getString("event_id").equals(eventId)) {
            return error("No such event");
        }
        String userId = request.optString("user_id");
        switch (endpoint) {
            case "event_detail":
                return success().put("data", event);
            case "gallery_images":
                return success().put("data", data.getJSONArray("gallery"));
            case "gallery_videos":
                return success().put("data", data.getJSONArray("videos"));
            case "nearby_users":
                return nearby(userId, request.getDouble("lat"), request.getDouble("long"),
                        request.optInt("page", 1));
            case "forgot_password": {
                JSONObject user = userByEmail(request.optString("emailid"));
                if (user == null) {
                    return error("This email is not registered for the event");
                }
                return success().put("msg", "A new password has been sent to " + user.getString("emailid"));
            }
            case "generate_otp": {
                JSONObject user = userByEmail(request.optString("emailid"));
                if (user == null) {
                    return error("This email is not registered for the event");
                }
                return success().put("user_id", user.getString("user_id"))
                        .put("msg", "OTP sent to " + user.getString("emailid"));
            }
            case "schedule":
                return success().put("data", schedule(userId, null));
            case "my_schedule": {
                JSONObject user = userById(userId);
                Set<String> own = new HashSet<>();
                JSONArray agenda = user == null ? new JSONArray() : user.optJSONArray("my_agenda");
                for (int i = 0; agenda != null && i < agenda.length(); i++) {
                    own.add(agenda.getString(i));
                }
                return success().put("data", schedule(userId, own));
            }
            case "schedule_like": {
                String agendaId = request.optString("agenda_id");
                if (findAgenda(agendaId) == null) {
                    return error("No such session");
                }
                Set<String> liked = likesOf(userId);
                boolean nowLiked = !liked.remove(agendaId);
                if (nowLiked) {
                    liked.add(agendaId);
                }
                return success().put("isLike", nowLiked ? "1" : "0");
            }
            case "logout":
                logouts.add(request);
                return success();
            case "activity_feed": {
                JSONArray feed = new JSONArray();
                JSONArray all = data.getJSONArray("feed");
                for (int i = 0; i < all.length(); i++) {
                    if (!deletedFeeds.contains(all.getJSONObject(i).getString("feed_id"))) {
                        feed.put(all.getJSONObject(i));
                    }
                }
                return success().put("data", feed);
            }
            case "delete_feed": {
                String feedId = request.optString("feed_id");
                JSONArray all = data.getJSONArray("feed");
                for (int i = 0; i < all.length(); i++) {
                    JSONObject post = all.getJSONObject(i);
                    if (post.getString("feed_id").equals(feedId) && !deletedFeeds.contains(feedId)) {
                        if (!post.getString("user_id").equals(userId)) {
                            return error("You can delete only your own posts");
                        }
                        deletedFeeds.add(feedId);
                        return success().put("msg", "Post deleted");
                    }
                }
                return error("No such post");
            }
            default:
                return null;
        }
    }

    private static JSONObject nearby(String userId, double lat, double lon, int page) throws JSONException {
        final Map<JSONObject, Double> distances = new HashMap<>();
        List<JSONObject> near = new ArrayList<>();
        JSONArray users = data.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.getJSONObject(i);
            double km = distanceKm(lat, lon, user.getDouble("lat"), user.getDouble("long"));
            if (!user.getString("user_id").equals(userId) && km <= NEAR_KM) {
                distances.put(user, km);
                near.add(user);
            }
        }
        Collections.sort(near, (a, b) -> Double.compare(distances.get(a), distances.get(b)));
        JSONArray answer = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < near.size() && i < page * PAGE_SIZE; i++) {
            JSONObject user = near.get(i);
            JSONObject item = new JSONObject();
            for (String key : new String[]{"user_id", "firstname", "lastname", "profile_img",
                    "designation", "organization", "aboutme"}) {
                item.put(key, user.optString(key));
            }
            answer.put(item);
        }
        return success().put("data", answer);
    }

    private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The days with their sessions, only the sessions in {@code only} when it is given. */
    private static JSONObject schedule(String userId, Set<String> only) throws JSONException {
        JSONArray dayList = new JSONArray();
        JSONArray days = data.getJSONArray("days");
        Set<String> liked = likesOf(userId);
        for (int i = 0; i < days.length(); i++) {
            JSONObject day = days.getJSONObject(i);
            JSONArray agendaList = new JSONArray();
            JSONArray sessions = day.getJSONArray("agendaList");
            for (int j = 0; j < sessions.length(); j++) {
                JSONObject session = new JSONObject(sessions.getJSONObject(j).toString());
                if (only == null || only.contains(session.getString("agenda_id"))) {
                    session.put("is_like", liked.contains(session.getString("agenda_id")) ? "1" : "0");
                    agendaList.put(session);
                }
            }
            if (agendaList.length() > 0) {
                dayList.put(new JSONObject().put("date", day.getString("date")).put("agendaList", agendaList));
            }
        }
        return new JSONObject().put("daylist", dayList);
    }

    private static JSONObject findAgenda(String agendaId) throws JSONException {
        JSONArray days = data.getJSONArray("days");
        for (int i = 0; i < days.length(); i++) {
            JSONArray sessions = days.getJSONObject(i).getJSONArray("agendaList");
            for (int j = 0; j < sessions.length(); j++) {
                if (sessions.getJSONObject(j).getString("agenda_id").equals(agendaId)) {
                    return sessions.getJSONObject(j);
                }
            }
        }
        return null;
    }

    private static Set<String> likesOf(String userId) {
        Set<String> liked = likes.get(userId);
        if (liked == null) {
            liked = new HashSet<>();
            likes.put(userId, liked);
        }
        return liked;
    }

    private static JSONObject userByEmail(String email) throws JSONException {
        JSONArray users = data.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            if (!email.isEmpty() && users.getJSONObject(i).getString("emailid").equalsIgnoreCase(email)) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject userById(String userId) throws JSONException {
        JSONArray users = data.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            if (users.getJSONObject(i).getString("user_id").equals(userId)) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    /** A solid-colour PNG for a picture name that the data holds, or null. */
    private static byte[] picture(String path) throws IOException {
        String name = path.substring(path.indexOf('/') + 1);
        String text = data.toString();
        if (name.isEmpty() || !text.contains(name)) {
            return null;
        }
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.6f, 0.9f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static JSONObject success() throws JSONException {
        return new JSONObject().put("status", "Success");
    }

    private static JSONObject error(String msg) throws JSONException {
        return new JSONObject().put("status", "Error").put("msg", msg);
    }
}
