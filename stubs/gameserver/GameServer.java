/*
 * Stand-in for the game's two backend servers (the small-game platform and the HS platform), for local
 * runs and tests. The real servers are not rebuilt: this is one small JDK HttpServer on 127.0.0.1 that
 * answers every path the app calls, in the shape its callers parse, computed from the request and from
 * what it has stored (tokens, accounts, bound ID cards, reports). It records every request it receives.
 * Run: java -cp <classes>:<gson.jar> gameserver.GameServer [port]   (default port 8765)
 */
package gameserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class GameServer {

    /** One request as the server received it. */
    public static final class Received {
        public final String method;
        public final String path;
        /** The "token" header, may be null. */
        public final String token;
        /** Query for GET, urlencoded form for POST (UTF-8). */
        public final Map<String, String> fields;

        Received(String method, String path, String token, Map<String, String> fields) {
            this.method = method;
            this.path = path;
            this.token = token;
            this.fields = Collections.unmodifiableMap(fields);
        }

        @Override
        public String toString() {
            return method + " " + path + " token=" + token + " " + fields;
        }
    }

    /** Everything received, in arrival order (thread-safe). */
    public final List<Received> received = new CopyOnWriteArrayList<>();
    /** Used for every time rule; tests may replace it. */
    public volatile Clock clock = Clock.systemDefaultZone();
    /** The placeholder keys the app code holds. */
    public volatile String smallKey = "SMALL_KEY_PLACEHOLDER";
    public volatile String loginKey = "LOGIN_SIGN_KEY_PLACEHOLDER";
    /** Seconds after an account's first login before the no-ID-card alert is due. */
    public volatile long noIdCardGraceSeconds = 0;

    private static final ZoneId CHINA = ZoneId.of("Asia/Shanghai");
    private static final String NOT_GAME_MSG =
            "根据国家防沉迷规定，未成年人仅可在周五、周六、周日20:00-21:00进行游戏";
    private static final String GAME_END_MSG = "今日游戏时间将于21:00结束，请合理安排时间";
    private static final String REST_MSG = "您已累计游戏超过2小时，请注意休息";

    private static final class Account {
        final int uid;
        final Instant firstLogin;
        String realName, idNumber, lastFailure; // lastFailure: message of the last failed bind, if any
        LocalDate birth;                        // birth date of the bound ID card, null when none

        Account(int uid, Instant firstLogin) {
            this.uid = uid;
            this.firstLogin = firstLogin;
        }
    }

    /** Server state, all guarded by {@code state}. */
    private final Object state = new Object();
    private final Map<String, String> smallTokens = new HashMap<>();      // token -> device key
    private final Map<String, List<Map<String, String>>> reports = new HashMap<>(); // path -> reports
    private final Map<String, Account> accounts = new HashMap<>();        // account -> account
    private final Map<String, Account> hsTokens = new HashMap<>();        // hs token -> account
    private final Set<String> activated = new HashSet<>();                // android ids
    private int nextUid = 10001;

    /** How many requests per path await() has handed out, guarded by {@code awaitLock}. */
    private final Object awaitLock = new Object();
    private final Map<String, Integer> awaited = new HashMap<>();

    private final HttpServer server;
    private final ExecutorService pool;

    private GameServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "game-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Binds 127.0.0.1:port (0 = any free port) and starts serving. */
    public static GameServer start(int port) {
        try {
            return new GameServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The n-th call for a path returns the n-th request to it, or null after timeoutMillis. */
    public Received await(String path, long timeoutMillis) {
        long deadline = System.currentTimeMillis() + timeoutMillis;
        synchronized (awaitLock) {
            int n = awaited.containsKey(path) ? awaited.get(path) : 0;
            while (true) {
                int seen = 0;
                for (Received r : received) {
                    if (r.path.equals(path) && seen++ == n) {
                        awaited.put(path, n + 1);
                        return r;
                    }
                }
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) return null;
                try {
                    awaitLock.wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return null;
                }
            }
        }
    }

    /** Lower-case hex MD5 of a UTF-8 string. */
    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        JsonObject body;
        String path = ex.getRequestURI().getPath();
        try {
            String method = ex.getRequestMethod();
            String raw = "GET".equalsIgnoreCase(method) ? ex.getRequestURI().getRawQuery() : readBody(ex.getRequestBody());
            Map<String, String> fields = decodeForm(raw);
            String token = ex.getRequestHeaders().getFirst("token");
            synchronized (state) {
                body = route(path, fields, token);
            }
            if (body.has("_http")) {
                code = body.remove("_http").getAsInt();
            }
            received.add(new Received(method, path, token, fields));
            synchronized (awaitLock) {
                awaitLock.notifyAll();
            }
        } catch (RuntimeException e) {
            code = 500;
            body = fail("server error: " + e);
        }
        byte[] out = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> decodeForm(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        try {
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                m.put(k, v);
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return m;
    }

    // ---------------------------------------------------------------- routing

    private JsonObject route(String path, Map<String, String> f, String headerToken) {
        switch (path) {
            case "/api/get_gromore_config": return gromoreConfig(f);
            case "/api/login": return smallLogin(f);
            case "/api/auth/token_refresh": return tokenRefresh(f, headerToken);
            case "/api/auth/login": return wxLogin(f);
            case "/api/level":
            case "/api/update_user":
            case "/api/incident":
            case "/api/ad":
            case "/api/ad_log":
                if (!signedAll(f)) return fail("sign error");
                return ok(count(path, f));
            case "/mobile/login/anyLogin": return anyLogin(f);
            case "/mobile/activation/index": // per device; requests without android_id share one record
                return hsOk(obj("first", activated.add(get(f, "android_id"))));
            case "/mobile/report/adCount":
            case "/mobile/report/gameData":
            case "/mobile/report/onlineTime":
                if (!signedAll(f)) return hsFail(403, "sign error");
                return hsOk(count(path, f));
            case "/mobile/index/getIdCardConfigByApp":
            case "/mobile/index/getNoIdCardAlertTime":
            case "/mobile/AntiAddiction/verifyRealInfo":
            case "/mobile/index/bindIdCard":
            case "/mobile/antiAddiction/getMinorAlert": {
                String token = f.containsKey("token") ? f.get("token") : headerToken;
                Account a = token == null ? null : hsTokens.get(token);
                if (a == null) return hsFail(401, "未登录");
                return hsAccount(path, a, f);
            }
            default: {
                JsonObject r = path.startsWith("/mobile/") ? hsFail(404, "not found: " + path)
                        : fail("not found: " + path);
                r.addProperty("_http", 404);
                return r;
            }
        }
    }

    // ---------------------------------------------------------------- small-game platform

    private JsonObject gromoreConfig(Map<String, String> f) {
        String game = get(f, "game_id");
        if (game.isEmpty()) return fail("game_id required");
        JsonObject d = new JsonObject();
        d.add("banner_ad_id", slot(game, "banner", 640, 100));
        d.add("information_flow_ad_id", slot(game, "information_flow", 640, 360));
        d.add("video_ad_id", slot(game, "video", 1080, 1920));
        d.add("interstitial_ad_id", slot(game, "interstitial", 600, 600));
        d.add("reward_video_ad_id", slot(game, "reward_video", 1080, 1920));
        return ok(d);
    }

    private static JsonObject slot(String game, String kind, int w, int h) {
        return obj("value", game + "-" + kind, "width", String.valueOf(w), "height", String.valueOf(h));
    }

    private JsonObject smallLogin(Map<String, String> f) {
        if (!signedOver(f, "game_id", "channel_id", "mac", "oaid", "imei", "android_id", "timestamp")) {
            return fail("sign error");
        }
        return ok(obj("token", issueSmallToken(f)));
    }

    private JsonObject tokenRefresh(Map<String, String> f, String headerToken) {
        String old = headerToken != null && !headerToken.isEmpty() ? headerToken : get(f, "token");
        String device = old.isEmpty() ? null : smallTokens.remove(old);
        if (device == null) return fail("token invalid");
        String t = newToken();
        smallTokens.put(t, device);
        return ok(obj("token", t));
    }

    private JsonObject wxLogin(Map<String, String> f) {
        if (!signedOver(f, "code", "type", "game_id", "channel_id", "mac", "oaid", "imei", "android_id")) {
            return fail("sign error");
        }
        String code = get(f, "code");
        if (code.isEmpty()) return fail("invalid code");
        return ok(obj("token", issueSmallToken(f), "openid", "o" + md5("openid:" + code).substring(0, 27)));
    }

    private String issueSmallToken(Map<String, String> f) {
        String t = newToken();
        smallTokens.put(t, get(f, "android_id") + get(f, "mac") + get(f, "oaid") + get(f, "imei"));
        return t;
    }

    // ---------------------------------------------------------------- HS platform

    private JsonObject anyLogin(Map<String, String> f) {
        String account = get(f, "account");
        String sign = md5(account + get(f, "mid") + get(f, "password") + get(f, "game_id") + get(f, "ts") + loginKey);
        if (!sign.equals(get(f, "sign"))) return hsFail(403, "sign error");
        if (account.isEmpty()) return hsFail(400, "account required");
        Account a = accounts.get(account);
        if (a == null) {
            a = new Account(nextUid++, clock.instant());
            accounts.put(account, a);
        }
        String t = newToken();
        hsTokens.put(t, a);
        JsonObject r = hsOk(obj("token", t, "uid", a.uid));
        r.add("sdkLoginInfo", obj("uid", a.uid));
        return r;
    }

    private JsonObject hsAccount(String path, Account a, Map<String, String> f) {
        ZonedDateTime now = ZonedDateTime.now(clock).withZoneSameInstant(CHINA);
        boolean minor = a.birth != null && a.birth.plusYears(18).isAfter(now.toLocalDate());
        switch (path) {
            case "/mobile/index/getIdCardConfigByApp":
                return hsOk(obj("realStatus", obj("status", a.birth == null ? 1 : minor ? 2 : 0, "data", 0,
                        "marital", 0), "realWindow", new JsonArray()));
            case "/mobile/index/getNoIdCardAlertTime": {
                long since = Duration.between(a.firstLogin, clock.instant()).getSeconds();
                return hsOk(new JsonPrimitive(String.valueOf(Math.max(0, noIdCardGraceSeconds - since))));
            }
            case "/mobile/AntiAddiction/verifyRealInfo":
                return hsOk(obj("status", a.lastFailure == null ? "0" : "1",
                        "info", a.lastFailure == null ? "" : a.lastFailure));
            case "/mobile/index/bindIdCard": {
                String name = get(f, "realname").trim();
                String id = get(f, "idNumber").trim().toUpperCase();
                LocalDate birth = name.isEmpty() ? null : idBirth(id, now.toLocalDate());
                if (birth == null) {
                    a.lastFailure = "身份证信息有误";
                    return hsFail(400, a.lastFailure);
                }
                a.realName = name;
                a.idNumber = id;
                a.birth = birth;
                a.lastFailure = null;
                return obj("status", 200, "msg", "实名认证成功",
                        "data", obj("adult", !birth.plusYears(18).isAfter(now.toLocalDate())));
            }
            default: // getMinorAlert
                return hsOk(minorAlert(a, minor, now));
        }
    }

    private JsonObject minorAlert(Account a, boolean minor, ZonedDateTime now) {
        int status;
        int type = 0;
        long end = 0;
        if (minor) {
            DayOfWeek day = now.getDayOfWeek();
            boolean playDay = day == DayOfWeek.FRIDAY || day == DayOfWeek.SATURDAY || day == DayOfWeek.SUNDAY;
            if (playDay && now.getHour() == 20) {
                status = 0;
                type = 1;
                end = Duration.between(now, now.withHour(21).withMinute(0).withSecond(0).withNano(0)).getSeconds();
            } else {
                status = 1;
            }
        } else {
            long played = Duration.between(a.firstLogin, clock.instant()).getSeconds();
            status = played > 2 * 3600 ? 2 : 0;
        }
        return obj("status", status, "type", type, "endTime", end, "nextTime", end,
                "not_game_msg", NOT_GAME_MSG, "game_end_msg", status == 2 ? REST_MSG : GAME_END_MSG);
    }

    /** Birth date of a valid 18-character mainland ID number, else null. */
    static LocalDate idBirth(String id, LocalDate today) {
        if (id == null || !id.matches("\\d{17}[\\dX]")) return null;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        if ("10X98765432".charAt(sum % 11) != id.charAt(17)) return null;
        try {
            LocalDate birth = LocalDate.parse(id.substring(6, 14),
                    DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT));
            return birth.isAfter(today) || birth.getYear() < 1900 ? null : birth;
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- helpers

    /** sign == md5(values of the named fields, ordered by name, + smallKey). */
    private boolean signedOver(Map<String, String> f, String... names) {
        TreeMap<String, String> sorted = new TreeMap<>();
        for (String n : names) sorted.put(n, get(f, n));
        return sign(sorted).equals(get(f, "sign"));
    }

    /** sign == md5(all fields except sign, ordered by name, + smallKey). */
    private boolean signedAll(Map<String, String> f) {
        TreeMap<String, String> sorted = new TreeMap<>(f);
        sorted.remove("sign");
        return sign(sorted).equals(get(f, "sign"));
    }

    private String sign(TreeMap<String, String> sorted) {
        StringBuilder sb = new StringBuilder();
        for (String v : sorted.values()) sb.append(v);
        return md5(sb.append(smallKey).toString());
    }

    private JsonObject count(String path, Map<String, String> f) {
        List<Map<String, String>> list = reports.get(path);
        if (list == null) reports.put(path, list = new ArrayList<>());
        list.add(f);
        return obj("count", list.size());
    }

    private static String get(Map<String, String> f, String k) {
        String v = f.get(k);
        return v == null ? "" : v;
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** A JSON object from key, value pairs (values: String, Number, Boolean or JsonElement). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Number
                    ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    private static JsonObject ok(JsonElement data) {
        return obj("status", 1, "message", "ok", "data", data);
    }

    private static JsonObject fail(String message) {
        return obj("status", 0, "message", message);
    }

    private static JsonObject hsOk(JsonElement data) {
        return obj("status", 200, "msg", "ok", "data", data);
    }

    private static JsonObject hsFail(int status, String msg) {
        return obj("status", status, "msg", msg, "data", new JsonObject());
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        GameServer s = start(port);
        System.out.println("Game server stand-in on http://127.0.0.1:" + s.port() + "/");
        new CountDownLatch(1).await();
    }
}
