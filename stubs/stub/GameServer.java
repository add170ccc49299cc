/*
 * Answers HTTP requests by stripping the root from the path and logging it. Known profile or zone
 * image names get a placeholder PNG, and any other path, or an API endpoint api doesn't know, gets
 * a 404. API requests have their form body parsed and go to api under the object's lock, so
 * replies are computed one at a time over shared points, tokens and riddle state. Opening a riddle
 * at task 0 costs its points divided by 10 in tokens, so 30 points cost 3. Hints are bought in
 * order for one token each, and re-asking an earlier hint is free. An incorrect answer leaves the
 * riddle open for another submission.
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the game's server, which can't be had here. A plain HTTP server (the JDK's
 * com.sun.net.httpserver) on a free loopback port that serves, under /race-to-raise/, the API
 * endpoints the app calls and the zone and profile images. It keeps the game's state, seeded from
 * stubs/seed.json, and computes each reply from the request and that state. Sign-in is not part of
 * it: the Authorization header is taken as the app sends it. Used by the tests and StartApp only,
 * never part of the app.
 */
public class GameServer {

    private static final String ROOT = "/race-to-raise/";

    /** The path of every request served, in order. */
    public final List<String> log = Collections.synchronizedList(new ArrayList<>());

    private final HttpServer server;
    private final JsonObject player, team;
    private final JsonArray zones;
    private final Map<String, Riddle> riddles = new LinkedHashMap<>();
    private final List<String> feedback = new ArrayList<>();
    private int points, tokens;

    private static class Riddle {
        JsonObject seed;
        String zoneId;
        int points, task, hintsUsed;
        boolean correct;

        boolean done() {
            return (task == 2 && correct) || task == 3;
        }
    }

    public GameServer() throws IOException {
        JsonObject seed;
        try (Reader reader = new FileReader("stubs/seed.json")) {
            seed = new Gson().fromJson(reader, JsonObject.class);
        }
        player = seed.getAsJsonObject("player");
        team = seed.getAsJsonObject("team");
        zones = seed.getAsJsonArray("zones");
        points = team.get("total_points").getAsInt();
        tokens = team.get("total_tokens").getAsInt();
        for (JsonElement zone : zones) {
            for (JsonElement element : zone.getAsJsonObject().getAsJsonArray("riddles")) {
                Riddle riddle = new Riddle();
                riddle.seed = element.getAsJsonObject();
                riddle.zoneId = zone.getAsJsonObject().get("zone_id").getAsString();
                riddle.points = riddle.seed.get("points").getAsInt();
                riddles.put(riddle.seed.get("ques_id").getAsString(), riddle);
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(ROOT, this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** The server root, as the app's server setting takes it. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + ROOT;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(ROOT.length());
        log.add(path);
        byte[] body = null;
        String type = "application/json";
        if (path.startsWith("public/images/")) {
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (path.equals("public/images/profile/" + player.get("profile_image").getAsString())
                    || (path.startsWith("public/images/zone/") && zoneWithImage(name))) {
                body = Files.readAllBytes(Paths.get("stubs/placeholder.png"));
                type = "image/png";
            }
        } else if (path.startsWith("api/")) {
            Map<String, String> form = new HashMap<>();
            try (InputStream in = exchange.getRequestBody()) {
                for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                    String[] kv = pair.split("=", 2);
                    if (kv.length == 2) {
                        form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
                    }
                }
            }
            JsonObject reply;
            synchronized (this) {
                reply = api(path.substring(4), form);
            }
            if (reply != null) {
                body = reply.toString().getBytes(StandardCharsets.UTF_8);
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private JsonObject zone(String zoneId) {
        for (JsonElement zone : zones) {
            if (zone.getAsJsonObject().get("zone_id").getAsString().equals(zoneId)) {
                return zone.getAsJsonObject();
            }
        }
        return null;
    }

    private boolean zoneWithImage(String name) {
        for (JsonElement zone : zones) {
            if (zone.getAsJsonObject().get("zone_image").getAsString().equals(name)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject api(String endpoint, Map<String, String> form) {
        String teamId = team.get("team_id").getAsString();
        Riddle riddle = riddles.get(String.valueOf(form.get("ques_id")));
        boolean ours = teamId.equals(form.get("team_id"));
        switch (endpoint) {
            case "available-zones": {
                JsonObject data = teamTotals(new JsonObject());
                JsonArray teamZones = new JsonArray();
                for (JsonElement zone : zones) {
                    JsonObject teamZone = new JsonObject();
                    teamZone.addProperty("zone_id", zone.getAsJsonObject().get("zone_id").getAsString());
                    teamZone.addProperty("team_id", teamId);
                    teamZone.addProperty("zone_name", zone.getAsJsonObject().get("zone_name").getAsString());
                    teamZones.add(teamZone);
                }
                data.add("team_zones", teamZones);
                return reply(1, null, "data", data);
            }
            case "zone-riddles": {
                JsonObject zone = zone(form.get("zone_id"));
                if (zone == null || !ours) {
                    return reply(0, "Zone not found", null, null);
                }
                JsonObject data = new JsonObject();
                int completed = 0;
                for (int tier = 10; tier <= 40; tier += 10) {
                    data.add(tier + "_points", new JsonArray());
                }
                for (Map.Entry<String, Riddle> entry : riddles.entrySet()) {
                    Riddle each = entry.getValue();
                    if (each.zoneId.equals(form.get("zone_id"))) {
                        JsonObject tile = new JsonObject();
                        tile.addProperty("ques_id", entry.getKey());
                        tile.addProperty("task_completed", String.valueOf(each.task));
                        tile.addProperty("is_correct", each.correct ? "1" : "0");
                        data.getAsJsonArray(each.points + "_points").add(tile);
                        completed += each.done() ? 1 : 0;
                    }
                }
                JsonObject reply = teamTotals(reply(1, null, "data", data));
                reply.addProperty("completed_riddles", completed);
                reply.addProperty("zone_name", zone.get("zone_name").getAsString());
                reply.addProperty("zone_id", zone.get("zone_id").getAsString());
                reply.addProperty("team_id", teamId);
                return reply;
            }
            case "get-riddle": {
                if (riddle == null || !ours || !riddle.zoneId.equals(form.get("zone_id"))) {
                    return reply(0, "Riddle not found", null, null);
                }
                if (riddle.task == 0) {
                    if (tokens < riddle.points / 10) {
                        return reply(0, "You don't have enough keys", null, null);
                    }
                    tokens -= riddle.points / 10;
                    riddle.task = 1;
                }
                JsonObject question = teamTotals(new JsonObject());
                question.addProperty("ques_id", form.get("ques_id"));
                question.addProperty("points", String.valueOf(riddle.points));
                question.addProperty("question", riddle.seed.get("question").getAsString());
                question.addProperty("task_completed", String.valueOf(riddle.task));
                question.addProperty("hint_used", String.valueOf(riddle.hintsUsed));
                question.addProperty("zone_image", zone(riddle.zoneId).get("zone_image").getAsString());
                JsonArray hints = new JsonArray();
                JsonArray seedHints = riddle.seed.getAsJsonArray("hints");
                for (int i = 0; i < seedHints.size(); i++) {
                    JsonObject hint = new JsonObject();
                    hint.addProperty("hint_id", form.get("ques_id") + "-" + (i + 1));
                    if (i < riddle.hintsUsed) {
                        hint.addProperty("hint", seedHints.get(i).getAsString());
                    }
                    hints.add(hint);
                }
                question.add("get_hints", hints);
                return reply(1, null, "question", question);
            }
            case "get-hint": {
                String hintId = String.valueOf(form.get("hint_id"));
                int number = -1;
                if (riddle != null && ours && hintId.startsWith(form.get("ques_id") + "-")) {
                    number = Integer.parseInt(hintId.substring(hintId.indexOf('-') + 1));
                }
                if (number < 1 || number > riddle.seed.getAsJsonArray("hints").size()) {
                    return reply(0, "Hint not found", null, null);
                }
                if (number > riddle.hintsUsed + 1) {
                    return reply(0, "Hints are bought in order", null, null);
                }
                if (number == riddle.hintsUsed + 1) {
                    if (tokens < 1) {
                        return reply(0, "You don't have enough keys", null, null);
                    }
                    tokens--;
                    riddle.hintsUsed++;
                }
                JsonObject reply = reply(1, null, "data", riddle.seed.getAsJsonArray("hints").get(number - 1));
                reply.addProperty("usertoken", String.valueOf(tokens));
                return reply;
            }
            case "submit-riddle":
            case "submit-abandoned": {
                if (riddle == null || !ours || riddle.task == 0) {
                    return reply(0, "Riddle not open", null, null);
                }
                if (riddle.done()) {
                    return reply(3, "This riddle is already completed", null, null);
                }
                if (endpoint.equals("submit-abandoned")) {
                    riddle.task = 3;
                    return reply(1, "Riddle abandoned", null, null);
                }
                riddle.task = 2;
                riddle.correct = riddle.seed.get("answer").getAsString()
                        .equalsIgnoreCase(String.valueOf(form.get("answer")).trim());
                if (riddle.correct) {
                    points += riddle.points;
                    return reply(1, "Correct answer", null, null);
                }
                return reply(2, "Incorrect answer", null, null);
            }
            case "submit-feedback":
                feedback.add(form.get("ques_id") + ": " + form.get("feedback"));
                return reply(1, "Thanks for your feedback", null, null);
            case "get-team-members": {
                if (!ours) {
                    return reply(0, "Team not found", null, null);
                }
                JsonArray members = new JsonArray();
                for (JsonElement name : team.getAsJsonArray("members")) {
                    JsonObject member = new JsonObject();
                    member.add("full_name", name);
                    members.add(member);
                }
                return reply(1, null, "data", members);
            }
            case "get-user-profile": {
                JsonObject user = teamTotals(new JsonObject());
                for (String key : new String[]{"full_name", "email", "profile_image"}) {
                    user.add(key, player.get(key));
                }
                return reply(1, null, "data", user);
            }
            case "update-password":
                if (!player.get("password").getAsString().equals(form.get("old_password"))) {
                    return reply(0, "Old password is incorrect", null, null);
                }
                player.addProperty("password", form.get("new_password"));
                return reply(1, "Password changed", null, null);
            default:
                return null;
        }
    }

    private JsonObject teamTotals(JsonObject object) {
        object.addProperty("team_name", team.get("team_name").getAsString());
        object.addProperty("total_points", String.valueOf(points));
        object.addProperty("total_tokens", String.valueOf(tokens));
        return object;
    }

    private static JsonObject reply(int status, String message, String key, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        if (message != null) {
            reply.addProperty("message", message);
        }
        if (key != null) {
            reply.add(key, data);
        }
        return reply;
    }
}
