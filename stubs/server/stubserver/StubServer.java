/*
 * Stand-in for the app's backend (the real server can't be had): a small HTTP server on loopback
 * (JDK com.sun.net.httpserver + Gson) that keeps users, tokens, codes and the rest in memory, seeded
 * from seed.json beside this file, and answers each endpoint the app calls from what it was sent.
 * Business failures are HTTP 400 with {resultCode, resultMsg}; a missing or unknown token is 401.
 * Codes it would send by SMS or draw in a captcha are printed to its log.
 */
package stubserver;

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
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    /** One request as a handler sees it. */
    public static class Call {
        public String method;
        public String path;
        public Map<String, String> query = new LinkedHashMap<>();
        public Matcher match;
        public JsonObject body;
        public byte[] raw;
        public String token;
        /** phone of the logged-in user, or null */
        public String phone;
    }

    /** Reply with status and JSON (or raw bytes with a content type). */
    public static class Reply {
        int status = 200;
        String type = "application/json;charset=utf-8";
        byte[] bytes;
    }

    interface Handler {
        Reply handle(Call call) throws Exception;
    }

    private static class Route {
        String method;
        Pattern path;
        boolean auth;
        Handler handler;
    }

    private static StubServer instance;

    final Gson gson = new Gson();
    final JsonObject seed;
    /** phone -> user record ({phone, password, user:{...}}) */
    final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    /** the users as the server started with them */
    private final Map<String, JsonObject> initial = new ConcurrentHashMap<>();
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** redisKey + phone -> SMS code */
    final Map<String, String> codes = new ConcurrentHashMap<>();
    /** captcha key -> text */
    final Map<String, String> captchas = new ConcurrentHashMap<>();
    final Map<String, byte[]> images = new ConcurrentHashMap<>();
    /** every userBehavior body and cysdk upload, in arrival order */
    public final List<JsonObject> behaviors = new CopyOnWriteArrayList<>();
    public final List<String> sdkUploads = new CopyOnWriteArrayList<>();
    public final List<String> log = new CopyOnWriteArrayList<>();
    private final List<Route> routes = new ArrayList<>();
    private final Random random = new Random();
    private HttpServer server;
    private String baseUrl;

    StubServer() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            users.put(u.get("phone").getAsString(), u);
        }
        Routes.register(this);
        MainRoutes.register(this);
        QuestionnaireRoutes.register(this);
        EventRoutes.register(this);
        ServiceRoutes.register(this);
        BankRoutes.register(this);
        LockRoutes.register(this);
        SdkRoutes.register(this);
        IdentityRoutes.register(this);
        FundRoutes.register(this);
        OrderRoutes.register(this);
        EbaasRoutes.register(this);
        ProductRoutes.register(this);
        AssetRoutes.register(this);
        ReservationRoutes.register(this);
        for (Map.Entry<String, JsonObject> e : users.entrySet()) {
            initial.put(e.getKey(), e.getValue().deepCopy());
        }
    }

    /** Starts the one server of this JVM on a free loopback port and points the app's URL settings at it. */
    public static synchronized StubServer start() throws IOException {
        if (instance == null) {
            StubServer s = new StubServer();
            s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            s.server.createContext("/", s::serve);
            s.server.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4));
            s.server.start();
            s.baseUrl = "http://127.0.0.1:" + s.server.getAddress().getPort() + "/";
            System.setProperty("api.base.url", s.baseUrl);
            System.setProperty("download.base.url", s.baseUrl);
            System.setProperty("static.base.url", s.baseUrl.substring(0, s.baseUrl.length() - 1));
            System.setProperty("cysdk.base.url", s.baseUrl.substring(0, s.baseUrl.length() - 1));
            System.setProperty("cysdk.circle.base.url", s.baseUrl.substring(0, s.baseUrl.length() - 1));
            System.setProperty("ebaas.base.url", s.baseUrl.substring(0, s.baseUrl.length() - 1));
            System.setProperty("media.base.url", s.baseUrl);
            instance = s;
        }
        return instance;
    }

    public String baseUrl() {
        return baseUrl;
    }

    void route(String method, String path, boolean auth, Handler handler) {
        Route r = new Route();
        r.method = method;
        r.path = Pattern.compile(path);
        r.auth = auth;
        r.handler = handler;
        routes.add(r);
    }

    // ---- replies ----

    Reply ok(Object content) {
        JsonObject env = new JsonObject();
        env.addProperty("resultCode", "000");
        env.addProperty("resultMsg", "成功");
        env.add("content", content instanceof JsonElement ? (JsonElement) content : gson.toJsonTree(content));
        return json(200, env);
    }

    Reply plain(JsonElement body) {
        return json(200, body);
    }

    Reply fail(String code, String msg) {
        JsonObject env = new JsonObject();
        env.addProperty("resultCode", code);
        env.addProperty("resultMsg", msg);
        return json(400, env);
    }

    Reply json(int status, JsonElement body) {
        Reply r = new Reply();
        r.status = status;
        r.bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        return r;
    }

    Reply bytes(String type, byte[] data) {
        Reply r = new Reply();
        r.type = type;
        r.bytes = data;
        return r;
    }

    // ---- state helpers ----

    /** A session for a seeded or registered user, as if it had logged in. */
    public String tokenFor(String phone) {
        return newToken(phone);
    }

    /** A new user as a seeded one stood when the server started, under a phone of its own: for a test that changes it. */
    public String tokenForCopyOf(String phone) {
        String copy = String.format("139%08d", users.size());
        JsonObject record = initial.get(phone).deepCopy();
        record.addProperty("phone", copy);
        record.getAsJsonObject("user").addProperty("userId", "u" + copy);
        record.getAsJsonObject("user").addProperty("phonePlain", copy);
        users.put(copy, record);
        return newToken(copy);
    }

    String newToken(String phone) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, phone);
        return token;
    }

    String newCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    String newCaptcha(String key) {
        String text = String.format("%04d", random.nextInt(10000));
        captchas.put(key, text);
        say("captcha for key " + key + ": " + text);
        return text;
    }

    /** Checks and uses up the SMS code sent for redisKey + phone. */
    boolean takeCode(String redisKey, String phone, String code) {
        String sent = codes.get(redisKey + phone);
        if (sent != null && sent.equals(code)) {
            codes.remove(redisKey + phone);
            return true;
        }
        return false;
    }

    /** Reads the latest code the server "sent" by SMS, as the user would read it on the phone. */
    public String lastCode(String redisKey, String phone) {
        return codes.get(redisKey + phone);
    }

    public String passwordOf(String phone) {
        return users.get(phone).get("password").getAsString();
    }

    public String captchaText(String key) {
        return captchas.get(key);
    }

    public String lastCaptchaKey() {
        String last = null;
        for (String k : captchas.keySet()) {
            last = k;
        }
        return last;
    }

    void say(String line) {
        log.add(line);
        System.out.println("[stub-server] " + line);
    }

    static String str(JsonObject o, String... names) {
        if (o == null) {
            return null;
        }
        for (String n : names) {
            if (o.has(n) && !o.get(n).isJsonNull()) {
                return o.get(n).getAsString();
            }
        }
        return null;
    }

    JsonArray seedArray(String name) {
        return seed.has(name) ? seed.getAsJsonArray(name).deepCopy() : new JsonArray();
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = dispatch(ex);
        } catch (Exception e) {
            e.printStackTrace();
            reply = fail("TA999", "服务器错误: " + e);
            reply.status = 500;
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(reply.bytes);
        }
    }

    private Reply dispatch(HttpExchange ex) throws Exception {
        Call call = new Call();
        call.method = ex.getRequestMethod();
        call.path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
                call.query.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        boolean gzip = "gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"));
        try (InputStream in = gzip ? new java.util.zip.GZIPInputStream(ex.getRequestBody()) : ex.getRequestBody()) {
            byte[] b = new byte[8192];
            int n;
            while ((n = in.read(b)) > 0) {
                buf.write(b, 0, n);
            }
        }
        call.raw = buf.toByteArray();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (call.raw.length > 0 && type != null && type.contains("json")) {
            JsonElement e = new JsonParser().parse(new String(call.raw, StandardCharsets.UTF_8));
            call.body = e.isJsonObject() ? e.getAsJsonObject() : null;
        }
        call.token = ex.getRequestHeaders().getFirst("x-auth-token");
        call.phone = call.token == null ? null : tokens.get(call.token);
        say(call.method + " " + call.path + (q == null ? "" : "?" + q)
                + (call.body != null ? " " + call.body : ""));
        for (Route r : routes) {
            Matcher m = r.path.matcher(call.path);
            if (r.method.equals(call.method) && m.matches()) {
                if (r.auth && call.phone == null) {
                    return json(401, new JsonObject());
                }
                call.match = m;
                return r.handler.handle(call);
            }
        }
        return fail("TA404", "未知接口 " + call.method + " " + call.path);
    }
}
