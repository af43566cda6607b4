// Stand-in for the fleet web service the app talks to (which also commands the vehicles): a plain
// HTTP server on 127.0.0.1 that answers the endpoints the app's jobs call, in the forms that
// ConnectWebService declares, from a JSON data file and from what it was told since it started.
package stub.fleet;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Data file: "users" (username, password, the LoginResponse fields and their "vehicles" in the
 * GetVehicleResponse fields, each with its IMMO text), and per imei "history" (DATA and DATA_PARK),
 * "trips", "notifications" and "utilisation", each record with its time (TIME, START, start, time).
 * Sign-in hands out a TOKEN and KEY that later calls send as the Authorization and Key headers.
 */
public class FleetServer {
    private final String data;
    private final HttpServer server;
    private JsonObject state;
    private final Map<String, String[]> sessions = new HashMap<>();
    private final Map<String, String> positions = new HashMap<>();

    public FleetServer(String data, int port) throws IOException {
        this.data = data;
        reset();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts from the sample data shipped beside this class. */
    public static FleetServer sample(int port) throws IOException {
        try (Reader reader = new InputStreamReader(FleetServer.class.getResourceAsStream("sample.json"), StandardCharsets.UTF_8)) {
            return new FleetServer(new JsonParser().parse(reader).toString(), port);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        FleetServer server = args.length > 0 ? new FleetServer(new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8), port) : sample(port);
        System.out.println("Fleet stand-in at " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Back to the data as given: passwords, immobiliser states and sessions included. */
    public synchronized void reset() {
        state = new JsonParser().parse(data).getAsJsonObject();
        sessions.clear();
        positions.clear();
    }

    /** The last position posted for an imei, as "time,longitude,latitude", or null. */
    public synchronized String position(String imei) {
        return positions.get(imei);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        if (path.startsWith("icons/")) {
            try (InputStream icon = FleetServer.class.getResourceAsStream("icon.png")) {
                reply(exchange, 200, "image/png", icon.readAllBytes());
            }
            return;
        }
        Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        form.putAll(form(exchange.getRequestURI().getRawQuery()));
        String[] session = sessions.get(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")));
        JsonObject user = session == null ? null : user(session[0]);
        boolean keyed = session != null && session[1].equals(exchange.getRequestHeaders().getFirst("Key"));
        JsonObject answer;
        switch (path) {
            case "api_v2/login":
                answer = login(form.get("username"), form.get("password"));
                break;
            case "api_v2/vehicle/tracking":
                answer = tracking(form.get("data"));
                break;
            case "api_v1/login/out":
                if (user == null) {
                    answer = null;
                    break;
                }
                sessions.remove(exchange.getRequestHeaders().getFirst("Authorization"));
                answer = result("OK", "Logout success");
                break;
            default:
                answer = keyed ? authorised(path, user, form) : null;
        }
        if (answer == null) {
            reply(exchange, known(path) ? 401 : 404, "application/json",
                    result("FAILED", "Not authorised").toString().getBytes(StandardCharsets.UTF_8));
        } else {
            reply(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static boolean known(String path) {
        return path.matches("api_v2/login/change_password|api_v1/login/out|api_v2/vehicle|api_v1/dashboard/count_vehicle"
                + "|api_v2/vehicle/(history|immo_status|immo_on|immo_off)|api_v2/report/(trip|notification|utilisasi)");
    }

    /** The calls that need a signed-in user; null for a path that is not served. */
    private JsonObject authorised(String path, JsonObject user, Map<String, String> form) {
        switch (path) {
            case "api_v2/login/change_password":
                if (!user.get("password").getAsString().equals(form.get("old"))) {
                    return result("FAILED", "Old password is wrong");
                }
                user.addProperty("password", form.get("new"));
                return result("OK", "Password changed");
            case "api_v2/vehicle":
                JsonArray vehicles = new JsonArray();
                for (JsonElement vehicle : user.getAsJsonArray("vehicles")) {
                    vehicles.add(withIcon(vehicle.getAsJsonObject()));
                }
                JsonObject list = status("OK", "Vehicle list");
                list.addProperty("NDATA", String.valueOf(vehicles.size()));
                list.add("DATA", vehicles);
                return wrap("VEHICLE", list);
            case "api_v1/dashboard/count_vehicle":
                return wrap("DASHBOARD", dashboard(user));
            case "api_v2/vehicle/immo_status":
            case "api_v2/vehicle/immo_on":
            case "api_v2/vehicle/immo_off":
                JsonObject vehicle = vehicle(user, form.get("imei"));
                if (vehicle == null) {
                    return wrap("VEHICLE", status("FAILED", "Vehicle not found"));
                }
                if (!path.endsWith("immo_status")) {
                    vehicle.addProperty("IMMO", path.endsWith("immo_on") ? "IMMO ON" : "IMMO OFF");
                }
                JsonObject immo = status("OK", null);
                immo.addProperty("IMMO", vehicle.get("IMMO").getAsString());
                return wrap("VEHICLE", immo);
            case "api_v2/vehicle/history":
                return wrap("VEHICLE", history(user, form));
            case "api_v2/report/trip":
                return wrap("VEHICLE", records(user, form, "trips", "start"));
            case "api_v2/report/notification":
                return wrap("VEHICLE", records(user, form, "notifications", "TIME"));
            case "api_v2/report/utilisasi":
                return wrap("VEHICLE", records(user, form, "utilisation", "time"));
            default:
                return null;
        }
    }

    private JsonObject login(String username, String password) {
        JsonObject user = user(username);
        if (user == null || !user.get("password").getAsString().equals(password)) {
            return result("FAILED", "Username or password is wrong");
        }
        String token = UUID.randomUUID().toString(), key = UUID.randomUUID().toString();
        sessions.put(token, new String[]{username, key});
        JsonObject answer = result("OK", "Login success");
        for (String field : new String[]{"NAME", "TYPE_USER", "GROUP", "PARENT", "TELP", "EMAIL"}) {
            answer.add(field, user.get(field));
        }
        answer.addProperty("TOKEN", token);
        answer.addProperty("KEY", key);
        return answer;
    }

    /** Keeps the phone's position sent as "imei,time,longitude,latitude". */
    private JsonObject tracking(String data) {
        String[] parts = data == null ? new String[0] : data.split(",", -1);
        if (parts.length != 4) {
            return result("FAILED", "Expected imei,time,longitude,latitude");
        }
        positions.put(parts[0], parts[1] + "," + parts[2] + "," + parts[3]);
        return result("OK", "Location saved");
    }

    private JsonObject dashboard(JsonObject user) {
        Map<String, Integer> counts = new HashMap<>();
        JsonArray vehicles = user.getAsJsonArray("vehicles");
        for (JsonElement vehicle : vehicles) {
            counts.merge(vehicle.getAsJsonObject().get("STATE").getAsString(), 1, Integer::sum);
        }
        JsonObject row = new JsonObject();
        row.addProperty("TOTAL", String.valueOf(vehicles.size()));
        row.addProperty("MOVING", String.valueOf(counts.getOrDefault("moving", 0)));
        row.addProperty("PARKING", String.valueOf(counts.getOrDefault("parking", 0)));
        row.addProperty("IDLING", String.valueOf(counts.getOrDefault("idling", 0)));
        row.addProperty("OFFLINE", String.valueOf(counts.getOrDefault("offline", 0)));
        row.addProperty("ONLINE", String.valueOf(vehicles.size() - counts.getOrDefault("offline", 0)));
        JsonObject dashboard = status("OK", "Dashboard");
        JsonArray rows = new JsonArray();
        rows.add(row);
        dashboard.add("DATA", rows);
        return dashboard;
    }

    private JsonObject history(JsonObject user, Map<String, String> form) {
        JsonObject history = state.getAsJsonObject("history").getAsJsonObject(form.get("imei"));
        JsonObject points = records(user, form, history == null ? new JsonArray() : history.getAsJsonArray("DATA"), "TIME");
        if (points.get("STATUS").getAsString().equals("OK")) {
            JsonObject stops = records(user, form, history.getAsJsonArray("DATA_PARK"), "START");
            points.addProperty("NDATA", String.valueOf(points.getAsJsonArray("DATA").size()));
            points.add("DATA_PARK", stops.getAsJsonArray("DATA"));
        }
        return points;
    }

    private JsonObject records(JsonObject user, Map<String, String> form, String table, String timeField) {
        JsonArray all = state.getAsJsonObject(table).getAsJsonArray(form.get("imei"));
        return records(user, form, all == null ? new JsonArray() : all, timeField);
    }

    /** The records of the user's vehicle whose time falls inside start..end, both included. */
    private JsonObject records(JsonObject user, Map<String, String> form, JsonArray all, String timeField) {
        if (vehicle(user, form.get("imei")) == null) {
            return status("FAILED", "Vehicle not found");
        }
        JsonArray inside = new JsonArray();
        try {
            Date start = time(form.get("start")), end = time(form.get("end"));
            for (JsonElement record : all) {
                Date at = time(record.getAsJsonObject().get(timeField).getAsString());
                if (!at.before(start) && !at.after(end)) {
                    inside.add(withIcon(record.getAsJsonObject()));
                }
            }
        } catch (ParseException | NullPointerException e) {
            return status("FAILED", "Start and end must read yyyy-M-d H:m:s");
        }
        JsonObject answer = inside.size() == 0 ? status("NO DATA", "No data record") : status("OK", "Data found");
        answer.add("DATA", inside);
        return answer;
    }

    /** Reads padded and unpadded times alike: "2026-12-05 09:05:00" and "2026-12-5 9:5:00". */
    private static Date time(String text) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d H:m:s");
        format.setLenient(false);
        return format.parse(text.trim());
    }

    private JsonObject user(String username) {
        for (JsonElement user : state.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("username").getAsString().equals(username)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject vehicle(JsonObject user, String imei) {
        for (JsonElement vehicle : user.getAsJsonArray("vehicles")) {
            if (vehicle.getAsJsonObject().get("IMEI").getAsString().equals(imei)) {
                return vehicle.getAsJsonObject();
            }
        }
        return null;
    }

    /** A copy whose relative ICON points at this server. */
    private JsonObject withIcon(JsonObject record) {
        JsonObject copy = record.deepCopy();
        if (copy.has("ICON") && !copy.get("ICON").getAsString().startsWith("http")) {
            copy.addProperty("ICON", url() + copy.get("ICON").getAsString());
        }
        return copy;
    }

    private static JsonObject result(String result, String command) {
        JsonObject answer = new JsonObject();
        answer.addProperty("RESULT", result);
        answer.addProperty("COMMAND", command);
        return answer;
    }

    private static JsonObject status(String status, String command) {
        JsonObject answer = new JsonObject();
        answer.addProperty("STATUS", status);
        if (command != null) {
            answer.addProperty("COMMAND", command);
        }
        return answer;
    }

    private static JsonObject wrap(String name, JsonObject inner) {
        JsonObject answer = new JsonObject();
        answer.add(name, inner);
        return answer;
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> fields = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int equals = pair.indexOf('=');
                fields.put(URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8),
                        equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static void reply(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
