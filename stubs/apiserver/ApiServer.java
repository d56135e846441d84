/*
 * Stand-in for the app's PHP JSON API, which can't be had here: a small HTTP server on 127.0.0.1
 * that answers every path of networking/APIsInterface under its base URL. Its answers are computed
 * from the data file stubs/api-data.json, and its state (view counts, devices, feedback) is held
 * in memory. Point the app at it with -Dweekend_cinema.base_url=<baseUrl()>.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

public class ApiServer {
    private final HttpServer server;
    private final JsonObject data;
    private final int pageSize;
    /** users/add.php: device id to token. */
    public final Map<String, String> devices = Collections.synchronizedMap(new LinkedHashMap<>());
    /** users/add-feedback.php: each message with its deviceId and email. */
    public final List<Map<String, String>> feedback = Collections.synchronizedList(new ArrayList<>());
    /** Every request's path and query, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    public ApiServer(int port, Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        pageSize = data.get("pageSize").getAsInt();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server on the given port (0: a free one) with the data file stubs/api-data.json. */
    public static ApiServer start(int port) throws IOException {
        ApiServer api = new ApiServer(port, Paths.get("stubs", "api-data.json"));
        api.server.start();
        return api;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        requests.add(exchange.getRequestURI().toString());
        Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            try (InputStream body = exchange.getRequestBody()) {
                params.putAll(parseForm(new String(readAll(body), StandardCharsets.UTF_8)));
            }
        }
        int code = 200;
        Object answer;
        try {
            answer = answer(exchange.getRequestURI().getPath(), params);
            if (answer == null) {
                code = 404;
                answer = status("404");
            }
        } catch (NumberFormatException e) {
            code = 400;
            answer = status("400");
        }
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The answer to one request, or null for an unknown path or movie (HTTP 404). */
    private Object answer(String path, Map<String, String> params) {
        switch (path) {
            case "/cats/view-all.php":
                return list(data.getAsJsonArray("cats"));
            case "/movies/view-allN.php":
                return page(movie -> true, params);
            case "/movies/view-by-catidN.php":
                String catId = params.getOrDefault("id", "");
                return page(movie -> Arrays.asList(text(movie, "cat").split("-")).contains(catId), params);
            case "/movies/searchN.php":
                String name = params.getOrDefault("name", "").toLowerCase(Locale.ROOT);
                return page(movie -> text(movie, "name").toLowerCase(Locale.ROOT).contains(name), params);
            case "/movies/view-by-id.php": {
                JsonObject movie = movie(params.get("id"));
                if (movie == null) {
                    return null;
                }
                JsonObject answer = status("200");
                answer.add("data", movie);
                return answer;
            }
            case "/movies/view-other-episodes.php":
                String image = params.getOrDefault("image", "");
                return list(filter(movie -> text(movie, "image").equals(image)));
            case "/movies/new-movies.php":
                return list(data.getAsJsonArray("newMovies"));
            case "/movies/loadAppData.php":
                return status(data.get("appStatus").getAsString());
            case "/users/add.php":
                devices.put(params.get("deviceId"), params.get("token"));
                return status("200");
            case "/movies/updae-view.php": {
                JsonObject movie = movie(params.get("id"));
                if (movie == null) {
                    return null;
                }
                movie.addProperty("views", params.get("view"));
                return status("200");
            }
            case "/users/add-feedback.php":
                Map<String, String> message = new HashMap<>();
                message.put("deviceId", params.get("deviceId"));
                message.put("email", params.get("email"));
                message.put("message", params.get("message"));
                feedback.add(message);
                return status("200");
            default:
                return null;
        }
    }

    /** One page (from 1, pageSize long) of the movies that match; past the end it is empty. */
    private JsonObject page(Predicate<JsonObject> match, Map<String, String> params) {
        int page = Integer.parseInt(params.getOrDefault("page", "1"));
        JsonArray all = filter(match);
        JsonArray slice = new JsonArray();
        for (int i = Math.max(0, (page - 1) * pageSize); i < Math.min(all.size(), page * pageSize); i++) {
            slice.add(all.get(i));
        }
        return list(slice);
    }

    private JsonArray filter(Predicate<JsonObject> match) {
        JsonArray found = new JsonArray();
        for (JsonElement movie : data.getAsJsonArray("movies")) {
            if (match.test(movie.getAsJsonObject())) {
                found.add(movie);
            }
        }
        return found;
    }

    private JsonObject movie(String id) {
        JsonArray found = filter(movie -> text(movie, "id").equals(id));
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    private static String text(JsonObject object, String key) {
        return object.get(key).getAsString();
    }

    private static JsonObject list(JsonArray items) {
        JsonObject answer = status("200");
        answer.add("data", items);
        return answer;
    }

    private static JsonObject status(String status) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        return answer;
    }

    private static Map<String, String> parseForm(String form) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return params;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
