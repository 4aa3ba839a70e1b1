package stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the tracking platform server, which cannot be had here. It answers the app's API
 * on 127.0.0.1 from the JSON files in stubs/data, in the envelope {success, message, data}:
 * a path reads the data file of its name and keeps the rows whose fields match the request's
 * parameters (a comma-separated value matches any of its parts, "from"/"to" bound the row's
 * "date", written yyyy-MM-dd or dd-MM-yyyy, and "x_above" keeps the rows whose number "x" is
 * above it). A data file of the form {"first_match": [rows]} answers the first matching row, or
 * fails with the message of its name when none matches; one of the form {"rows": [rows]} answers
 * its matching rows in an object, under "rows". Login, the password reset and the registration
 * have handlers of their own; registered users and objects, saved playback settings, OBD parameter
 * orders, acknowledgements, saved reminders, the vehicles of placed VOR orders, and rows that come
 * in while it runs, are kept in memory and read before the data files' rows.
 */
public final class StubServer {
    private final Path dataDir;
    private final HttpServer server;
    private final Map<String, JsonArray> added = new HashMap<>();

    private StubServer(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on a free port over the data in stubs/data. */
    public static StubServer start() throws IOException {
        return new StubServer(Paths.get("stubs", "data"));
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        String name = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        Path file = dataDir.resolve(name).normalize();
        if (!name.endsWith(".json") && file.startsWith(dataDir) && Files.isRegularFile(file)) {
            send(exchange, "application/octet-stream", Files.readAllBytes(file));
            return;
        }
        JsonObject answer;
        try {
            if (name.equals("login")) {
                answer = login(params);
            } else if (name.equals("forgot_password")) {
                answer = forgotPassword(params);
            } else if (name.equals("register_user")) {
                answer = register(params);
            } else if (name.equals("playback/save_setting")) {
                answer = savePlaybackSetting(params);
            } else if (name.equals("reminder/acknowledge")) {
                answer = acknowledgeReminder(params);
            } else if (name.equals("vor/place_order")) {
                answer = placeOrder(params);
            } else if (name.equals("obd/update_codes")) {
                answer = updateObdCodes(params);
            } else if (name.equals("reminder/save")) {
                answer = saveReminder(params);
            } else if (Files.exists(dataDir.resolve(name + ".json"))) {
                JsonArray kept = rows(name, params);
                if (read(name).isJsonArray()) {
                    answer = envelope(true, "", kept);
                } else if (read(name).getAsJsonObject().has("rows")) {
                    JsonObject data = new JsonObject();
                    data.add("rows", kept);
                    answer = envelope(true, "", data);
                } else {
                    answer = kept.isEmpty() ? envelope(false, message(name), null) : envelope(true, "", kept.get(0));
                }
            } else {
                answer = envelope(false, message("unknown_request"), null);
            }
        } catch (RuntimeException e) {
            answer = envelope(false, e.toString(), null);
        }
        // A "{server}" in the data stands for this server's own address, as for the files it serves.
        send(exchange, "application/json; charset=utf-8",
                new Gson().toJson(answer).replace("{server}/", getUrl()).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject login(Map<String, String> params) throws IOException {
        JsonArray users = rows("users", Map.of("user_name", params.getOrDefault("user_name", ""),
                "password", params.getOrDefault("password", ""),
                "project_id", params.getOrDefault("project_id", "")));
        if (users.isEmpty()) {
            return envelope(false, message("login_failed"), null);
        }
        JsonObject user = users.get(0).getAsJsonObject();
        JsonObject bean = new JsonObject();
        bean.add("user_id", user.get("user_id"));
        bean.add("user_name", user.get("user_name"));
        for (String field : new String[]{"company_id", "user_role"}) {
            if (user.has(field)) {
                bean.add(field, user.get(field));
            }
        }
        JsonArray data = new JsonArray();
        data.add(bean);
        JsonObject answer = envelope(true, "", data);
        for (String field : new String[]{"login_status", "message_title", "message_body", "date", "update_url",
                "warning_message"}) {
            if (user.has(field)) {
                answer.add(field, user.get(field));
            }
        }
        return answer;
    }

    private JsonObject forgotPassword(Map<String, String> params) throws IOException {
        JsonArray users = rows("users", Map.of("user_name", params.getOrDefault("user_name", ""),
                "project_id", params.getOrDefault("project_id", "")));
        return users.isEmpty() ? envelope(false, message("user_not_found"), null)
                : envelope(true, message("password_reset_sent"), null);
    }

    /** A new user and the new user's object; a taken user name or IMEI fails with its code. */
    private JsonObject register(Map<String, String> params) throws IOException {
        if (!rows("users", Map.of("user_name", params.getOrDefault("user_name", ""))).isEmpty()) {
            return envelope(false, message("register_duplicate_user_name"), null);
        }
        if (!rows("objects", Map.of("imei_no", params.getOrDefault("imei_no", ""))).isEmpty()) {
            return envelope(false, message("register_duplicate_imei"), null);
        }
        int userId = 0;
        for (JsonElement user : rows("users", Map.of())) {
            userId = Math.max(userId, user.getAsJsonObject().get("user_id").getAsInt());
        }
        JsonObject user = new JsonObject();
        user.addProperty("user_id", userId + 1);
        user.addProperty("user_name", params.get("user_name"));
        user.addProperty("password", params.get("password"));
        user.addProperty("login_status", "SUCCESS");
        JsonObject object = new JsonObject();
        object.addProperty("vehicle_id", rows("objects", Map.of()).size() + 1);
        object.addProperty("imei_no", params.get("imei_no"));
        object.addProperty("object_name", params.get("object_name"));
        added.computeIfAbsent("users", key -> new JsonArray()).add(user);
        added.computeIfAbsent("objects", key -> new JsonArray()).add(object);
        JsonObject data = new JsonObject();
        data.add("vehicle_id", object.get("vehicle_id"));
        data.add("user_id", user.get("user_id"));
        return envelope(true, "", data);
    }

    /** Keeps the playback settings of a user and vehicle, in place of those saved before. */
    private JsonObject savePlaybackSetting(Map<String, String> params) {
        Map<String, String> owner = Map.of("user_id", params.getOrDefault("user_id", ""),
                "vehicle_id", params.getOrDefault("vehicle_id", ""));
        JsonArray kept = new JsonArray();
        for (JsonElement row : added.getOrDefault("playback/setting", new JsonArray())) {
            if (!matches(row.getAsJsonObject(), owner)) {
                kept.add(row);
            }
        }
        JsonObject setting = new JsonObject();
        params.forEach(setting::addProperty);
        kept.add(setting);
        added.put("playback/setting", kept);
        return envelope(true, "", null);
    }

    /**
     * Keeps the reminder of the id with the acknowledgement's values, in place of its row, and adds
     * the acknowledgement to its vehicle's history.
     */
    private JsonObject acknowledgeReminder(Map<String, String> params) throws IOException {
        String report = "reports/reminder_status";
        JsonArray found = rows(report, Map.of("id", params.getOrDefault("id", "")));
        if (found.isEmpty()) {
            return envelope(false, message("no_match"), null);
        }
        JsonObject reminder = found.get(0).getAsJsonObject().deepCopy();
        params.forEach((key, value) -> {
            if (!key.equals("id")) {
                reminder.addProperty(key, value);
            }
        });
        keep(report, reminder);
        JsonObject history = new JsonObject();
        history.add("vehicle_id", reminder.get("vehicle_id"));
        history.add("maintenance", reminder.get("maintenance"));
        history.add("date", reminder.get("last_acknowledge_date"));
        history.add("distance", reminder.get("distance"));
        history.add("hour", reminder.get("hour"));
        added.computeIfAbsent("reports/acknowledgement_history_detail", name -> new JsonArray()).add(history);
        return envelope(true, "", null);
    }

    /**
     * Places an order for the company's vehicles of the ids: each is kept with the status "ordered",
     * in place of its row, so it no longer lists as available.
     */
    private JsonObject placeOrder(Map<String, String> params) throws IOException {
        JsonArray vehicles = rows("vor/vehicles", Map.of("id", params.getOrDefault("vehicle_id", ""),
                "companyid", params.getOrDefault("company_id", ""), "status", "available"));
        if (vehicles.isEmpty()) {
            return envelope(false, message("no_match"), null);
        }
        for (JsonElement vehicle : vehicles) {
            JsonObject ordered = vehicle.getAsJsonObject().deepCopy();
            ordered.addProperty("status", "ordered");
            added.computeIfAbsent("vor/vehicles", key -> new JsonArray()).add(ordered);
        }
        return envelope(true, "", null);
    }

    /**
     * Keeps the user's order of the OBD parameters (the comma-separated codes): the user's health-issue
     * rows answer their parameters in it from then on.
     */
    private JsonObject updateObdCodes(Map<String, String> params) throws IOException {
        List<String> codes = Arrays.asList(params.getOrDefault("codes", "").split(","));
        for (JsonElement row : rows("obd/health_issues", Map.of("user_id", params.getOrDefault("user_id", "")))) {
            JsonObject issue = row.getAsJsonObject().deepCopy();
            List<JsonElement> parameters = new ArrayList<>();
            issue.getAsJsonArray("obd_data").forEach(parameters::add);
            parameters.sort(Comparator.comparingInt(p -> codes.indexOf(p.getAsJsonObject().get("code").getAsString())));
            JsonArray ordered = new JsonArray();
            parameters.forEach(ordered::add);
            issue.add("obd_data", ordered);
            addRow("obd/health_issues", issue);
        }
        return envelope(true, "", null);
    }

    /**
     * A row that comes in while the server runs (such as a device's newer readings), answered before
     * the rows kept so far; it stands in place of the kept row of its id.
     */
    public synchronized void addRow(String name, JsonObject row) {
        JsonArray kept = new JsonArray();
        kept.add(row);
        for (JsonElement old : added.getOrDefault(name, new JsonArray())) {
            if (!row.has("id") || !row.get("id").equals(old.getAsJsonObject().get("id"))) {
                kept.add(old);
            }
        }
        added.put(name, kept);
    }

    /**
     * Keeps a reminder status row for each of the reminder's vehicles (the comma-separated
     * vehicle_id), with the names of its vehicle and maintenance: an edited reminder (a non-zero
     * id) in place of its row, and each other vehicle's under a new id. A row is overdue, due or
     * upcoming as its due date is before, on or after today.
     */
    private JsonObject saveReminder(Map<String, String> params) throws IOException {
        String report = "reports/reminder_status";
        int next = 0;
        for (JsonElement row : rows(report, Map.of())) {
            next = Math.max(next, row.getAsJsonObject().get("id").getAsInt() + 1);
        }
        int id = Integer.parseInt(params.getOrDefault("id", "0"));
        String due = params.getOrDefault("due", "");
        String today = java.time.LocalDate.now().toString();
        for (String vehicleId : params.getOrDefault("vehicle_id", "").split(",")) {
            JsonArray vehicle = rows("vehicles", Map.of("id", vehicleId));
            JsonArray maintenance = rows("reminder/options", Map.of("id", params.getOrDefault("maintenance_id", "")));
            if (vehicle.isEmpty() || maintenance.isEmpty()) {
                return envelope(false, message("no_match"), null);
            }
            JsonArray found = rows(report, Map.of("id", String.valueOf(id)));
            JsonObject reminder = id == 0 || found.isEmpty() ? new JsonObject() : found.get(0).getAsJsonObject().deepCopy();
            params.forEach((key, value) -> {
                if (!key.equals("id") && !key.equals("vehicle_id")) {
                    reminder.addProperty(key, value);
                }
            });
            reminder.addProperty("id", id == 0 ? next++ : id);
            reminder.addProperty("vehicle_id", Integer.parseInt(vehicleId));
            reminder.add("object_name", vehicle.get(0).getAsJsonObject().get("name"));
            reminder.add("maintenance", maintenance.get(0).getAsJsonObject().get("name"));
            reminder.addProperty("status", due.compareTo(today) < 0 ? "Overdue" : due.equals(today) ? "Due" : "Upcoming");
            keep(report, reminder);
            id = 0;
        }
        return envelope(true, "", null);
    }

    /** Keeps the row after the rows kept so far, in place of the kept row of its id. */
    private void keep(String name, JsonObject row) {
        JsonArray kept = new JsonArray();
        for (JsonElement old : added.getOrDefault(name, new JsonArray())) {
            if (!old.getAsJsonObject().get("id").equals(row.get("id"))) {
                kept.add(old);
            }
        }
        kept.add(row);
        added.put(name, kept);
    }

    /**
     * The rows kept in memory and those of a data file, whose fields match every parameter that
     * names one of them.
     */
    private JsonArray rows(String name, Map<String, String> params) throws IOException {
        JsonArray all = new JsonArray();
        JsonArray memory = added.getOrDefault(name, new JsonArray());
        all.addAll(memory);
        if (Files.exists(dataDir.resolve(name + ".json"))) {
            JsonElement data = read(name);
            for (JsonElement row : data.isJsonArray() ? data.getAsJsonArray()
                    : data.getAsJsonObject().getAsJsonArray(data.getAsJsonObject().has("rows") ? "rows" : "first_match")) {
                // A row kept in memory stands in place of the file's row of its id.
                boolean replaced = false;
                for (JsonElement inMemory : memory) {
                    replaced |= row.getAsJsonObject().has("id") && row.getAsJsonObject().get("id").equals(inMemory.getAsJsonObject().get("id"));
                }
                if (!replaced) {
                    all.add(row);
                }
            }
        }
        JsonArray kept = new JsonArray();
        for (JsonElement element : all) {
            JsonObject row = element.getAsJsonObject();
            if (matches(row, params)) {
                kept.add(row);
            }
        }
        return kept;
    }

    private static boolean matches(JsonObject row, Map<String, String> params) {
        for (Map.Entry<String, String> param : params.entrySet()) {
            String key = param.getKey();
            if (row.has("date") && (key.equals("from") || key.equals("to"))) {
                // A bound compares to as many characters as the row's date has, so a day's row
                // lies in a range that touches that day.
                String date = row.get("date").getAsString();
                String bound = sortable(param.getValue());
                int order = date.compareTo(bound.substring(0, Math.min(bound.length(), date.length())));
                if (key.equals("from") ? order < 0 : order > 0) {
                    return false;
                }
            } else if (key.endsWith("_above") && row.has(key.substring(0, key.length() - 6))) {
                if (row.get(key.substring(0, key.length() - 6)).getAsDouble() <= Double.parseDouble(param.getValue())) {
                    return false;
                }
            } else if (row.has(key) && row.get(key).isJsonPrimitive()) {
                boolean any = false;
                for (String value : param.getValue().split(",")) {
                    any |= row.get(key).getAsString().equals(value.trim());
                }
                if (!any) {
                    return false;
                }
            }
        }
        return true;
    }

    /** A date written dd-MM-yyyy as yyyy-MM-dd, so that dates in either form compare as text. */
    private static String sortable(String date) {
        return date.matches("\\d\\d-\\d\\d-\\d{4}.*")
                ? date.substring(6, 10) + "-" + date.substring(3, 5) + "-" + date.substring(0, 2) + date.substring(10)
                : date;
    }

    /** The message of the key, or the no_match message for a key without one. */
    private String message(String key) throws IOException {
        JsonObject messages = read("messages").getAsJsonObject();
        return messages.get(messages.has(key) ? key : "no_match").getAsString();
    }

    private JsonElement read(String name) throws IOException {
        return JsonParser.parseString(Files.readString(dataDir.resolve(name + ".json")));
    }

    private static JsonObject envelope(boolean success, String message, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", success);
        answer.addProperty("message", message);
        answer.add("data", data);
        return answer;
    }

    private static void parse(String encoded, Map<String, String> params) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
