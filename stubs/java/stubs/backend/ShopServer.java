// Stand-in replacement for the shop's REST backend, which has no host here: a small working server
// on 127.0.0.1 (JDK HttpServer + Gson) for the endpoints of app/api/messages/ApiService.kt and for
// the S3 bucket the photos are uploaded to. All state is in memory, seeded from
// stubs/resources/stubs/backend/shop-data.json.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * The server. {@link #start(int)} runs it in this JVM (port 0 picks a free port, see
 * {@link #getPort()}); {@link #main} runs it alone: {@code ShopServer [port]} (default 8080, or
 * -Dshop.port).
 *
 * Answers are JSON with the BaseResponse fields: {@code "error": 0} on success, or a non-zero
 * {@code error} with {@code errorText}/{@code errorMsg}/{@code errorDesc} on an API failure
 * (HTTP 200 either way; unknown paths get HTTP 404).
 */
public final class ShopServer {

    /** The secret ServiceUtil puts into the session hash: md5(key + deviceId + secret). */
    static final String API_SECRET = System.getProperty("shop.apiSecret", "API_SECRET_PLACEHOLDER");

    private final HttpServer http;
    final ShopData data = ShopData.load();
    final Accounts accounts = new Accounts(data);
    final Baskets baskets = new Baskets(data);
    final Orders orders = new Orders(data, baskets);
    final S3Store s3 = new S3Store();

    private ShopServer(HttpServer http) {
        this.http = http;
        http.createContext("/", this::handle);
    }

    public static ShopServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ShopServer server = new ShopServer(http);
        http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/", the base URL the app's Retrofit is pointed at. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : Integer.getInteger("shop.port", 8080);
        ShopServer server = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Shop backend stand-in listening on " + server.getBaseUrl());
        new CountDownLatch(1).await();
    }

    /** An answer the app treats as an API failure (BaseResponse.error != 0). */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(String message) {
            this(1, message);
        }

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: query (and form) parameters, the JSON body, and the "d" envelope if any. */
    static final class Req {
        final String method, path, host;
        final Map<String, String> query;
        final String body;
        JsonObject env;
        int code;

        Req(String method, String path, String host, Map<String, String> query, String body) {
            this.method = method;
            this.path = path;
            this.host = host;
            this.query = query;
            this.body = body;
        }

        /** A value from the envelope first, else from the query. */
        String str(String name) {
            JsonElement e = env == null ? null : env.get(name);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            return query.get(name);
        }

        Integer integer(String name) {
            return toInt(str(name));
        }

        JsonObject json() {
            if (body == null || body.isBlank()) return new JsonObject();
            JsonElement e = JsonParser.parseString(body);
            if (!e.isJsonObject()) throw new ApiError("The request body must be a JSON object");
            return e.getAsJsonObject();
        }

        String base() {
            return "http://" + host + "/";
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) host = "127.0.0.1:" + getPort();
            String path = ex.getRequestURI().getPath();
            if (host.startsWith(S3Store.BUCKET + ".")) path = "/" + S3Store.BUCKET + path;
            if (path.startsWith("/" + S3Store.BUCKET + "/")) {
                s3.handle(ex, path.substring(S3Store.BUCKET.length() + 2));
                return;
            }
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", data.placeholderImage(path));
                return;
            }
            Map<String, String> query = params(ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) query.putAll(params(body));
            Req r = new Req(ex.getRequestMethod(), path.trim(), host, query, body);
            int status = 200;
            JsonObject out;
            try {
                Object answer;
                synchronized (this) {
                    answer = route(r);
                }
                if (answer instanceof String) {
                    send(ex, 200, "text/html; charset=utf-8", ((String) answer).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                if (answer == null) {
                    status = 404;
                    throw new ApiError(404, "No such endpoint: " + r.method + " " + r.path);
                }
                out = (JsonObject) answer;
                out.addProperty("error", 0);
                out.addProperty("T", r.code);
            } catch (ApiError e) {
                out = failure(r.code, e.code, e.getMessage());
            } catch (RuntimeException e) {
                status = 400;
                out = failure(r.code, 400, "Bad request: " + e);
            }
            send(ex, status, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static JsonObject failure(int requestCode, int error, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("error", error);
        out.addProperty("T", requestCode);
        out.addProperty("errorText", "Error");
        out.addProperty("errorMsg", message);
        out.addProperty("errorDesc", message);
        return out;
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head || bytes.length == 0 ? -1 : bytes.length);
        if (!head && bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private Object route(Req r) {
        if (r.path.equals("/v2") || r.path.equals("/v2/")) return envelope(r);
        String[] s = r.path.substring(1).split("/");
        if (s.length < 2 || !s[0].equals("v2")) return null;
        String base = r.base();
        Integer id = s.length > 2 ? toInt(s[2]) : null;
        int lang = lang(r.integer("languageId"));
        switch (s.length + ":" + s[1]) {
            case "2:login": return login(r);
            case "2:register": return register(r);
            case "2:merge-account": return mergeAccount(r);
            case "2:check-version": return data.updateCheck(r.str("userAppVersion"));
            case "2:home-feed": return data.homeFeed(page(r), base);
            case "2:message-bar-announcement": return data.messageBar(lang);
            case "3:categories": return data.category(id, page(r), base);
            case "2:search": return data.search(r.str("query"), base);
            case "2:rich-search-data": return data.richSearch(base);
            case "3:products": return data.productDetail(id, base);
            case "4:products":
                if (s[3].equals("print-types")) return data.printTypes(id, base);
                if (s[3].equals("options")) return data.options(id, r.str("printType"), r.integer("monthId"), r.integer("calendarLangId"), lang, base);
                if (s[3].equals("customization")) return data.dynamicProduct(id, base);
                return null;
            case "3:options": return data.optionDetail(id, base);
            case "2:campaigns": return data.campaigns(base);
            case "3:campaigns": return data.campaign(id, base);
            case "2:get-my-basket": return baskets.cart(basketOwner(r), base, null);
            case "2:add-to-basket": {
                String owner = basketOwner(r);
                return baskets.cart(owner, base, baskets.add(owner, r.json()));
            }
            case "2:update-basket": {
                String owner = basketOwner(r);
                JsonObject body = r.json();
                baskets.update(owner, toInt(ShopData.str(body, "basketItemId")), toInt(ShopData.str(body, "operationType")));
                return baskets.cart(owner, base, null);
            }
            case "3:hoods": return data.hoods(id);
            case "3:receivers": return orders.receiverInfo(owner(user(r.str("apiAccessKey"))), id);
            case "2:credit-cart-payment": {
                r.env = parse(r.str("d"));
                return orders.cardPayment(owner(sessionUser(r)), r.json(), base);
            }
            case "2:thank-you": return orders.thankYou(r.integer("transactionId"));
            case "3:3d-secure": return orders.secureStep(id, r.str("action"), r.str("code"), base);
            // the address book and the jet (same-day delivery) places of the newer screens
            case "2:addresses": return orders.addresses(owner(user(r.str("apiAccessKey"))), r.integer("addressId"), false);
            case "3:addresses":
                if (r.method.equals("DELETE")) return orders.deleteAddress(owner(user(r.str("apiAccessKey"))), id);
                return null;
            case "2:marketplace-addresses": return orders.addresses(owner(user(r.str("apiAccessKey"))), null, true);
            case "4:addresses":
                if (s[3].equals("cargo-companies")) return orders.addressCargo(owner(user(r.str("apiAccessKey"))), id, "true".equals(r.str("isJet")));
                if (s[3].equals("select") && r.method.equals("POST")) return orders.selectAddress(owner(user(r.str("apiAccessKey"))), id);
                return null;
            case "2:same-day-delivery-districts": return data.sameDayDistricts();
            case "3:jet": if (s[2].equals("cities")) return data.jetCities(); return null;
            case "4:jet":
                Integer parent = toInt(s[3]);
                if (s[2].equals("towns")) return data.jetTowns(parent);
                if (s[2].equals("hoods")) return data.jetHoods(parent);
                if (s[2].equals("products")) return data.jetProductDetail(parent, r.integer("hoodId"), base);
                return null;
            default: return null;
        }
    }

    /**
     * The "GET /v2?d=JSON" envelope of ApiHelperImpl.buildRequestParams: dispatched on "T", after
     * the session hash ("session_key") is checked against "key" and "deviceId".
     */
    private Object envelope(Req r) {
        r.env = parse(r.query.get("d"));
        r.code = r.integer("T") == null ? 0 : r.integer("T");
        checkSession(r.str("key"), r.str("deviceId"), r.str("session_key"), true);
        String base = r.base();
        switch (r.code) {
            // accounts
            case 7: return accounts.profile(user(r));
            case 17: return accounts.updateProfile(user(r), r.str("name"), r.str("email"), r.str("birthday"), r.str("gender"));
            case 28: return accounts.passwordState(user(r));
            case 29: return accounts.changePassword(user(r), r.str("oldPassword"), r.str("newPassword"), r.str("rePassword"));
            case 35: return accounts.forgotPassword(r.str("email"));
            case 36: return accounts.notification(user(r));
            case 37: return accounts.setNotification(user(r), r.str("emailPermission"));
            // orders
            case 39: return orders.list(owner(user(r)), base);
            case 40: return orders.detail(owner(user(r)), r.integer("transactionId"), base);
            case 43: return orders.cancel(owner(user(r)), r.integer("transactionId"));
            case 100: return orders.delete(owner(user(r)), r.integer("transactionId"));
            case 101: return orders.giftNote(owner(user(r)), r.integer("transactionId"), r.str("giftNote"));
            // addresses
            case 103: return data.countries();
            case 104: return data.cities();
            case 106: return orders.saveReceiver(owner(user(r)), r);
            case 107: return data.cargoList(r.integer("countryId"), r.integer("cityId"));
            case 113: return data.currentCountry(r.integer("countryId"));
            // catalogue and basket
            case 114: return data.related(r.integer("productId"), base);
            case 115: return data.updateCheck(r.str("version"));
            case 116: return baskets.cart(basketOwner(r), base, null);
            case 119: return data.productDetail(r.integer("id"), base);
            case 120: return data.addOns(r.integer("bundleProductId"), base);
            case 121: return data.printTypes(r.integer("id"), base);
            // payments
            case 15: return orders.payAtDoor(owner(user(r)), r.integer("rcId"), r.str("giftCode"));
            case 31: return orders.checkComplete(owner(user(r)), r.integer("transId"));
            case 110: return orders.paymentInfo(owner(user(r)), r.integer("receiverId"), r.str("giftCode"), r.str("paymentMethod"));
            case 112: return orders.paymentInfo(owner(user(r)), r.integer("rcId"), r.str("giftCode"), r.str("paymentMethod"));
            default: throw new ApiError("Unknown request code " + r.code);
        }
    }

    // ---- accounts over REST ----

    /** LoginRequest: e-mail and password, or (Facebook sign-in) only the Facebook "accessToken". */
    private JsonObject login(Req r) {
        checkSession(r.str("apiAccessKey"), r.str("deviceId"), r.str("sessionKey"), false);
        JsonObject body = r.json();
        String email = ShopData.str(body, "email"), token = ShopData.str(body, "accessToken");
        Accounts.Account a;
        if (email != null || token == null) {
            a = accounts.login(email, ShopData.str(body, "password"));
        } else {
            a = accounts.facebook(token);
        }
        return signedIn(r, a, a.mergeEmail != null);
    }

    /** RegisterRequest; RegisterUseCase puts the phone number in its "accessToken" field. */
    private JsonObject register(Req r) {
        checkSession(r.str("apiAccessKey"), r.str("deviceId"), r.str("sessionKey"), false);
        JsonObject body = r.json();
        Accounts.Account a = accounts.register(ShopData.str(body, "name"), ShopData.str(body, "email"),
                ShopData.str(body, "password"), ShopData.str(body, "accessToken"), "true".equals(ShopData.str(body, "marketingPermission")));
        return signedIn(r, a, false);
    }

    /** Links the Facebook account of the current session (apiAccessKey) to a mail account. */
    private JsonObject mergeAccount(Req r) {
        checkSession(r.str("apiAccessKey"), r.str("deviceId"), r.str("sessionKey"), false);
        JsonObject body = r.json();
        Accounts.Account fb = user(r.str("apiAccessKey"));
        Accounts.Account a = accounts.merge(fb, ShopData.str(body, "email"), ShopData.str(body, "password"));
        baskets.merge(owner(fb), owner(a));
        return signedIn(r, a, false);
    }

    private JsonObject signedIn(Req r, Accounts.Account a, boolean merge) {
        String device = r.str("deviceId");
        if (device != null && !device.isBlank()) baskets.merge("device:" + device, owner(a));
        return accounts.loginJson(a, merge, orders.lastReceiver(owner(a)));
    }

    // ---- sessions and owners ----

    static void checkSession(String key, String deviceId, String hash, boolean required) {
        if (hash == null || hash.isEmpty()) {
            if (required) throw new ApiError(2, "The session key is missing");
            return;
        }
        // As ServiceUtil.createSessionHash: MD5 over the first length() bytes of key + deviceId + secret.
        String text = (key == null ? "" : key) + (deviceId == null ? "" : deviceId) + API_SECRET;
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        if (!md5Hex(Arrays.copyOf(bytes, Math.min(text.length(), bytes.length))).equals(hash)) {
            throw new ApiError(2, "The session is not valid");
        }
    }

    private Accounts.Account user(Req r) {
        return user(r.str("key"));
    }

    private Accounts.Account user(String key) {
        Accounts.Account a = accounts.byKey(key);
        if (a == null) throw new ApiError(3, "Please log in first");
        return a;
    }

    /** The user of a card payment: its "d" header carries key, deviceId and session_key. */
    private Accounts.Account sessionUser(Req r) {
        checkSession(r.str("key"), r.str("deviceId"), r.str("session_key"), true);
        return user(r);
    }

    static String owner(Accounts.Account a) {
        return "user:" + a.userGuid;
    }

    /** Whose basket: the signed-in account, else the device (a guest basket, merged at login). */
    private String basketOwner(Req r) {
        String key = r.env != null ? r.str("key") : r.str("apiAccessKey");
        String device = r.str("deviceId");
        checkSession(key, device, r.env != null ? r.str("session_key") : r.str("sessionKey"), true);
        Accounts.Account a = accounts.byKey(key);
        if (a != null) return owner(a);
        if (device != null && !device.isBlank()) return "device:" + device;
        String guid = r.str("userGuid");
        if (guid != null && !guid.isBlank()) return "device:" + guid;
        throw new ApiError(2, "No device id was sent");
    }

    // ---- small helpers ----

    private static int lang(Integer id) {
        return id == null ? 1 : id;
    }

    private static int page(Req r) {
        Integer p = r.integer("page");
        return p == null || p < 1 ? 1 : p;
    }

    private static JsonObject parse(String d) {
        if (d == null || d.isBlank()) throw new ApiError("The request data (d) is missing");
        return JsonParser.parseString(d).getAsJsonObject();
    }

    static Integer toInt(String s) {
        if (s == null || s.isBlank() || s.equals("null")) return null;
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static Map<String, String> params(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    static String md5Hex(byte[] bytes) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5Hex(String s) {
        return md5Hex(s.getBytes(StandardCharsets.UTF_8));
    }
}
