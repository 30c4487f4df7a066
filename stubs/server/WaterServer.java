/*
 * Stand-in for the app's server, which can't be had: a small HTTP server on 127.0.0.1 serving the
 * paths of app.water.api.ApiService under /api/. Categories, products, settings, addresses and the
 * other fixed data come from /server/catalog.json on the class path; accounts, tokens, orders, gift
 * claims and instance languages are kept in memory while it runs.
 */
package server;

import com.google.gson.Gson;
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
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class WaterServer {

    /** Account fields taken as sent from the create and update forms. */
    private static final String[] ACCOUNT_FIELDS = {"name", "username", "email", "address1", "address2",
            "area_id", "area_name", "city_id", "city_name"};
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Gson gson = new Gson();
    private final JsonObject catalog;
    private final HttpServer http;

    /** Accounts by id: each holds "password" and the account object "data" (string values only). */
    private final Map<Integer, JsonObject> users = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    /** Orders in creation order: each holds "user" and the Order object parts "order" and "details". */
    private final List<JsonObject> orders = new ArrayList<>();
    private final Map<String, Map<String, String>> giftClaims = new HashMap<>();
    private final Map<String, String> languages = new HashMap<>();
    private int nextUserId = 1;
    private int nextOrderId = 1;

    private WaterServer(int port) throws IOException {
        try (InputStream in = WaterServer.class.getResourceAsStream("/server/catalog.json")) {
            catalog = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api/", this::handle);
        http.start();
    }

    public static WaterServer start(int port) throws IOException {
        return new WaterServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        WaterServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }

    /** A status and the JSON body that goes with it. */
    private static class Reply {
        final int status;
        final Object body;

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        Map<String, String> params = decode(exchange.getRequestURI().getRawQuery());
        decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).forEach(params::putIfAbsent);
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : params.get("auth_key");
        Reply reply;
        byte[] bytes;
        synchronized (this) {
            try {
                reply = route(exchange.getRequestMethod() + " " + path, params, tokens.get(token));
            } catch (RuntimeException e) {
                reply = status(500, "Server error: " + e);
            }
            bytes = gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** userId is the account of the request's token, or null without a valid token. */
    private Reply route(String call, Map<String, String> p, Integer userId) {
        switch (call) {
            case "POST v1/user/create":
                return register(p);
            case "POST v1/login":
                return login(p.get("username"), p.get("password"));
            case "POST v1/user/update":
                return userId == null ? status(401, "Unauthorized") : updateAccount(userId, p);
            case "GET v1/settings":
                return ok(catalog.get("settings"));
            case "GET v1/categories":
                return ok(catalog.get("categories"));
            case "GET v1/offers":
                return ok(catalog.get("products"));
            case "GET v1/addresses":
                return ok(catalog.get("governorates"));
            case "GET v1/basics":
                return ok(catalog.get("basics"));
            case "GET about-us":
                return ok(object("response", catalog.get("about")));
            case "GET cities": {
                JsonObject cities = object("response", catalog.get("cities"));
                cities.addProperty("code", 200);
                return ok(cities);
            }
            case "GET v1/food-items":
                return ok(object("data", select(catalog.getAsJsonArray("foods"), "category_id", p.get("category_id"))));
            case "GET product-view": {
                JsonArray found = select(catalog.getAsJsonArray("products"), "id", p.get("id"));
                return found.size() == 0 ? status(404, "No such product") : ok(object("data", found.get(0)));
            }
            case "GET view-category": {
                JsonArray found = select(catalog.getAsJsonArray("categories"), "id", p.get("id"));
                return found.size() == 0 ? status(404, "No such category") : ok(object("data", found.get(0)));
            }
            case "GET notifications":
                return notifications(p.get("date"), p.get("lang"));
            case "POST v1/gifts":
                return gift(p);
            case "POST v1/registrations/language/update":
                languages.put(p.get("instance_uuid"), p.get("lang"));
                return status(200, "Language updated");
            case "POST v1/orders":
                return userId == null ? status(401, "Unauthorized") : placeOrder(userId, p);
            case "GET v1/orders":
                return userId == null ? status(401, "Unauthorized") : listOrders(userId);
            case "POST order-delete":
                return userId == null ? status(401, "Unauthorized") : deleteOrder(userId, p.get("order_id"));
            default:
                if (call.startsWith("GET v1/products/")) {
                    return ok(select(catalog.getAsJsonArray("products"), "category_id", call.substring("GET v1/products/".length())));
                }
                return status(404, "Not found");
        }
    }

    private Reply register(Map<String, String> p) {
        if (findUser(p.get("username")) != null) {
            return status(403, "Username already taken");
        }
        int id = nextUserId++;
        JsonObject user = new JsonObject();
        user.add("data", new JsonObject());
        users.put(id, user);
        applyAccountFields(user, p);
        return loggedIn(id);
    }

    private Reply login(String username, String password) {
        Integer id = findUser(username);
        if (id == null || !users.get(id).get("password").getAsString().equals(password)) {
            return status(401, "Wrong username or password");
        }
        return loggedIn(id);
    }

    private Reply updateAccount(int userId, Map<String, String> p) {
        JsonObject user = users.get(userId);
        applyAccountFields(user, p);
        return ok(object("data", user.get("data")));
    }

    /** Copies the sent fields into the account; latitude and longitude are kept as lat and lon. */
    private void applyAccountFields(JsonObject user, Map<String, String> p) {
        JsonObject data = user.getAsJsonObject("data");
        for (String field : ACCOUNT_FIELDS) {
            if (p.containsKey(field)) {
                data.addProperty(field, p.get(field));
            }
        }
        if (p.containsKey("username")) {
            data.addProperty("phone", p.get("username"));
        }
        if (p.containsKey("latitude")) {
            data.addProperty("lat", p.get("latitude"));
        }
        if (p.containsKey("longitude")) {
            data.addProperty("lon", p.get("longitude"));
        }
        if (p.containsKey("password")) {
            user.addProperty("password", p.get("password"));
        }
    }

    private Reply loggedIn(int userId) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, userId);
        JsonObject answer = object("data", users.get(userId).get("data"));
        answer.addProperty("token", token);
        return ok(answer);
    }

    private Integer findUser(String username) {
        for (Map.Entry<Integer, JsonObject> user : users.entrySet()) {
            JsonElement name = user.getValue().getAsJsonObject("data").get("username");
            if (name != null && name.getAsString().equals(username)) {
                return user.getKey();
            }
        }
        return null;
    }

    /** Builds the order and its details from the cart's products list: [{"id","quantity","price"}]. */
    private Reply placeOrder(int userId, Map<String, String> p) {
        JsonArray details = new JsonArray();
        for (JsonElement line : new JsonParser().parse(p.get("products")).getAsJsonArray()) {
            JsonObject item = line.getAsJsonObject();
            JsonObject detail = new JsonObject();
            detail.addProperty("id", item.get("id").getAsInt());
            JsonArray product = select(catalog.getAsJsonArray("products"), "id", item.get("id").getAsString());
            if (product.size() > 0) {
                for (String name : new String[]{"name", "en_name", "ku_name"}) {
                    detail.add(name, product.get(0).getAsJsonObject().get(name));
                }
            }
            detail.addProperty("quantity", item.get("quantity").getAsInt());
            detail.addProperty("price", item.get("price").getAsString());
            details.add(detail);
        }
        JsonObject order = new JsonObject();
        order.addProperty("id", nextOrderId++);
        order.addProperty("status", "pending");
        order.addProperty("total", p.get("total"));
        order.addProperty("notes", p.get("notes"));
        order.addProperty("address", p.get("address"));
        order.addProperty("mobile", p.get("mobile"));
        order.addProperty("created_at", LocalDateTime.now().format(DATE));
        JsonObject entry = object("order", order);
        entry.add("details", details);
        entry.addProperty("user", userId);
        orders.add(entry);
        return status(200, "Order placed");
    }

    private Reply listOrders(int userId) {
        JsonArray list = new JsonArray();
        for (JsonObject entry : orders) {
            if (entry.get("user").getAsInt() == userId) {
                JsonObject order = object("order", entry.get("order"));
                order.add("details", entry.get("details"));
                list.add(order);
            }
        }
        return ok(list);
    }

    private Reply deleteOrder(int userId, String orderId) {
        for (JsonObject entry : orders) {
            if (entry.get("user").getAsInt() == userId
                    && entry.getAsJsonObject("order").get("id").getAsString().equals(orderId)) {
                orders.remove(entry);
                return status(200, "Order deleted");
            }
        }
        return status(404, "No such order");
    }

    /**
     * The notifications of the asked date (yyyy-MM-dd) and language, ids ascending. The catalog
     * dates each one by its "day": days after the day of the request.
     */
    private Reply notifications(String date, String lang) {
        List<JsonObject> found = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (JsonElement element : catalog.getAsJsonArray("notifications")) {
            JsonObject notification = element.getAsJsonObject();
            String day = today.plusDays(notification.get("day").getAsInt()).toString();
            if (day.equals(date) && notification.get("lang").getAsString().equals(lang)) {
                found.add(notification);
            }
        }
        found.sort((a, b) -> Integer.compare(a.get("id").getAsInt(), b.get("id").getAsInt()));
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        return ok(object("response", list));
    }

    private Reply gift(Map<String, String> p) {
        String serial = p.get("serial_number");
        if (giftClaims.containsKey(serial)) {
            return status(403, "Serial number already claimed");
        }
        giftClaims.put(serial, p);
        return status(200, "Gift claimed");
    }

    /** The elements of the list whose field, as text, equals value. */
    private static JsonArray select(JsonArray list, String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement element : list) {
            JsonElement v = element.getAsJsonObject().get(field);
            if (v != null && v.getAsString().equals(value)) {
                found.add(element);
            }
        }
        return found;
    }

    private static JsonObject object(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    private static Reply ok(Object body) {
        return new Reply(200, body);
    }

    /** A BaseResponse-shaped answer: {"code", "message"}. */
    private static Reply status(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", status);
        body.addProperty("message", message);
        return new Reply(status, body);
    }

    /** Decodes a query string or form body; the first value of a repeated key is kept. */
    private static Map<String, String> decode(String encoded) {
        Map<String, String> map = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return map;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            map.putIfAbsent(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }
}
