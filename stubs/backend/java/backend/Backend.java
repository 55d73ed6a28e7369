// Stand-in for the shop's backend (the "bbs" user API, the "mall" API and the emergency note): a small
// in-process HTTP server on 127.0.0.1 for the tests and the start launcher. Each *Api class registers its routes.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.stream.Collectors;

public final class Backend {
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String BASIC = "Basic c25vd29ubGluZTphbmRyb2lk", BEARER = "Bearer ", AUTH = "Authorization", SID = "X-Sid";

    public interface Handler { Res handle(Req r) throws Exception; }
    public interface MallFn { Object call(Req r, State.Account user) throws Exception; }

    /** A refused request: HTTP status + message ({"message"} on bbs, _ERROR_MESSAGE_ on mall). */
    public static final class Fail extends RuntimeException {
        final int status;
        public Fail(int status, String message) { super(message); this.status = status; }
        public Fail(String message) { this(400, message); }
    }

    public static final class Res {
        final int status; final String type; final byte[] body;
        Res(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
    }

    public static final class Req {
        public final String method, path;
        public final Map<String, String> params = new HashMap<>(), vars = new HashMap<>();
        public final byte[] body;
        final Headers headers;
        Req(String method, String path, Headers headers, byte[] body) { this.method = method; this.path = path; this.headers = headers; this.body = body; }
        public String param(String k) { String v = params.get(k); return v == null ? "" : v.trim(); }
        public String var(String k) { return vars.get(k); }
        public String header(String k) { String v = headers.getFirst(k); return v == null ? "" : v; }
        public int num(String k, int def) { try { return Integer.parseInt(param(k)); } catch (NumberFormatException e) { return def; } }
        public JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (JsonParseException e) {
                throw new Fail(400, "请求格式错误");
            }
        }
    }

    private static final class Route {
        final String method; final String[] segs; final Handler h;
        Route(String method, String pattern, Handler h) { this.method = method; this.segs = pattern.split("/"); this.h = h; }
    }

    private final HttpServer server;
    private final ServerSocket front;
    private final List<Route> routes = new ArrayList<>();
    private volatile boolean maintenance;
    private final Map<String, String> lastSms = new HashMap<>();
    /** Each request that reached the backend, as "METHOD /path". */
    public final List<String> served = new CopyOnWriteArrayList<>();
    public final String base;
    public final State state;

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        front = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        base = "http://127.0.0.1:" + front.getLocalPort();
        state = State.load(base);
        AppApi.register(this);
        UserApi.register(this);
        CatalogApi.register(this);
        CartApi.register(this);
        OrderApi.register(this);
        MemberApi.register(this);
        PartyApi.register(this);
        server.createContext("/", this::serve);
        server.start();
        Thread t = new Thread(this::accept, "backend-front");
        t.setDaemon(true);
        t.start();
        log("listening on " + base);
    }

    public static Backend start() {
        try {
            return new Backend();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String bbsUrl() { return base + "/bbs"; }
    public String mallUrl() { return base + "/mall"; }
    public String emergencyUrl() { return base + "/emergency/emergency_note.json"; }
    public State state() { return state; }
    public void stop() {
        try { front.close(); } catch (IOException ignored) { }
        server.stop(0);
        log("stopped");
    }
    public void setMaintenance(boolean on) { maintenance = on; log("maintenance " + (on ? "on" : "off")); }
    /** The last SMS code made for this mobile, or null. */
    public synchronized String smsCode(String mobile) { return lastSms.get(mobile); }
    synchronized void sms(String mobile, String code, String purpose) { lastSms.put(mobile, code); log("SMS to " + mobile + ": code " + code + " (" + purpose + ")"); }
    /** The payment provider's notice that the order was paid (WAITTING_PAY -> WAITTING_SEND). */
    public boolean markPaid(String orderId) { synchronized (state) { return OrderApi.paid(this, orderId); } }
    /** The shop's staff ship the order (WAITTING_SEND -> WAITTING_RECEIVE). */
    public boolean shipOrder(String orderId, String distributor, String trackingNo) { synchronized (state) { return OrderApi.ship(this, orderId, distributor, trackingNo); } }

    static void log(String s) { System.out.println("[backend] " + s); }

    public void route(String method, String pattern, Handler h) { routes.add(new Route(method, pattern, h)); }

    /** A mall endpoint (GET and form POST); with auth, a missing/unknown token answers _AUTH_PASSED_=false. */
    public void mall(String name, boolean auth, MallFn fn) {
        Handler h = r -> {
            State.Account u = user(r);
            if (auth && u == null) return json(200, obj("_AUTH_PASSED_", "false", "success", "false"));
            JsonObject o;
            try {
                Object v = fn.call(r, u);
                if (v instanceof Res) return (Res) v;
                o = v instanceof JsonObject ? (JsonObject) v : new JsonObject();
                o.addProperty("success", "true");
            } catch (Fail f) {
                o = obj("success", "false", "_ERROR_MESSAGE_", f.getMessage());
            }
            if (auth) o.addProperty("_AUTH_PASSED_", "true");
            return json(200, o);
        };
        route("GET", "/mall/" + name, h);
        route("POST", "/mall/" + name, h);
    }

    public void basic(Req r) { if (!BASIC.equals(r.header(AUTH))) throw new Fail(401, "未授权的请求"); }
    /** A sid that is sent must belong to a registered device (an empty one means none yet). */
    public void sid(Req r) { String s = r.header(SID); if (!s.isEmpty() && state.device(s) == null) throw new Fail(401, "设备未注册"); }
    public State.Account user(Req r) {
        String h = r.header(AUTH);
        Long id = h.startsWith(BEARER) ? state.tokens.get(h.substring(BEARER.length())) : null;
        return id == null ? null : state.account(id);
    }
    public State.Account bearer(Req r) { State.Account a = user(r); if (a == null) throw new Fail(401, "登录已失效，请重新登录"); return a; }

    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) if (kv[i + 1] != null) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }
    /** {"total": n, "rows": [one page]} with 1-based page/rows params. */
    public static <T> JsonObject rows(List<T> all, Req r, Function<T, Object> f) {
        int rows = Math.max(1, r.num("rows", 10)), page = Math.max(1, r.num("page", 1));
        List<Object> out = all.stream().skip((long) (page - 1) * rows).limit(rows).map(f).collect(Collectors.toList());
        return obj("total", all.size(), "rows", out);
    }
    /** The bytes of a multipart/form-data part, or null. */
    public static byte[] part(Req r, String name) {
        String ct = r.header("Content-Type");
        int i = ct.indexOf("boundary=");
        if (i < 0) throw new Fail(400, "需要 multipart 请求");
        String bnd = ct.substring(i + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("--" + bnd).getBytes(StandardCharsets.ISO_8859_1), next = ("\r\n--" + bnd).getBytes(StandardCharsets.ISO_8859_1);
        for (int pos = indexOf(r.body, delim, 0); pos >= 0; ) {
            int hdrEnd = indexOf(r.body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos), end = hdrEnd < 0 ? -1 : indexOf(r.body, next, hdrEnd + 4);
            if (end < 0) break;
            if (new String(r.body, pos, hdrEnd - pos, StandardCharsets.UTF_8).contains("name=\"" + name + "\"")) return Arrays.copyOfRange(r.body, hdrEnd + 4, end);
            pos = end + 2;
        }
        return null;
    }
    private static int indexOf(byte[] h, byte[] n, int from) {
        outer:
        for (int i = from; i <= h.length - n.length; i++) {
            for (int j = 0; j < n.length; j++) if (h[i + j] != n[j]) continue outer;
            return i;
        }
        return -1;
    }
    public static Res json(int status, Object o) { return new Res(status, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8)); }
    public static Res noContent() { return new Res(204, null, null); }
    public static Res bytes(String type, byte[] b) { return new Res(200, type, b); }

    private void serve(HttpExchange ex) throws IOException {
        Res res;
        String method = ex.getRequestMethod(), path = dec(ex.getRequestURI().getRawPath(), false);
        served.add(method + " " + path);
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            if (maintenance && (path.startsWith("/bbs/") || path.startsWith("/mall/"))) {
                res = json(591, obj("message", "maintenance"));
            } else {
                Req r = new Req(method, path, ex.getRequestHeaders(), body);
                Route route = match(r);
                if (route == null) {
                    res = json(404, obj("message", "not found"));
                } else {
                    parse(ex.getRequestURI().getRawQuery(), r.params, false);
                    if (r.header("Content-Type").startsWith("application/x-www-form-urlencoded"))
                        parse(new String(body, StandardCharsets.UTF_8), r.params, true);
                    synchronized (state) {
                        res = route.h.handle(r);
                    }
                }
            }
        } catch (Fail f) {
            res = json(f.status, obj("message", f.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            res = json(500, obj("message", String.valueOf(e)));
        }
        log(method + " " + ex.getRequestURI() + " -> " + res.status);
        if (res.type != null) ex.getResponseHeaders().set("Content-Type", res.type);
        ex.getResponseHeaders().set("Connection", "close");
        boolean empty = res.body == null || res.status == 204;
        ex.sendResponseHeaders(res.status, empty ? -1 : res.body.length);
        if (!empty) try (OutputStream o = ex.getResponseBody()) { o.write(res.body); }
        ex.close();
    }

    // The app puts raw {, }, | ... into query strings, which HttpServer refuses (URISyntaxException); this front door
    // percent-encodes such bytes in the request line and relays one request per connection to the HttpServer.
    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket c = front.accept();
                Thread t = new Thread(() -> relay(c), "backend-relay");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!front.isClosed()) log("accept failed: " + e);
            }
        }
    }

    private void relay(Socket c) {
        try (c; Socket up = new Socket("127.0.0.1", server.getAddress().getPort())) {
            InputStream in = new BufferedInputStream(c.getInputStream());
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            for (int x, n = 0; n < 4 && (x = in.read()) >= 0; ) {
                head.write(x);
                n = x == '\r' || x == '\n' ? n + 1 : 0;
            }
            String[] lines = head.toString(StandardCharsets.ISO_8859_1).split("\r\n");
            if (lines.length == 0 || lines[0].isEmpty()) return;
            int a = lines[0].indexOf(' '), z = lines[0].lastIndexOf(' ');
            StringBuilder h = new StringBuilder(a > 0 && z > a ? lines[0].substring(0, a + 1) + fix(lines[0].substring(a + 1, z)) + lines[0].substring(z) : lines[0]);
            for (int i = 1; i < lines.length; i++) if (!lines[i].toLowerCase().startsWith("connection:")) h.append("\r\n").append(lines[i]);
            up.getOutputStream().write((h + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            Thread body = new Thread(() -> { try { in.transferTo(up.getOutputStream()); } catch (IOException ignored) { } });
            body.setDaemon(true);
            body.start();
            up.getInputStream().transferTo(c.getOutputStream());
        } catch (IOException e) {
            log("relay: " + e);
        }
    }

    private static String fix(String target) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < target.length(); i++) {
            char ch = target.charAt(i);
            boolean hex = ch == '%' && i + 2 < target.length() && Character.digit(target.charAt(i + 1), 16) >= 0 && Character.digit(target.charAt(i + 2), 16) >= 0;
            if (hex || ch < 128 && (Character.isLetterOrDigit(ch) || "-_.!~*'();/?:@&=+$,".indexOf(ch) >= 0)) b.append(ch);
            else b.append(String.format("%%%02X", (int) ch));
        }
        return b.toString();
    }

    /** The route with the fewest {vars} that matches method and path. */
    private Route match(Req r) {
        String[] segs = r.path.split("/");
        Route best = null;
        int bestWild = Integer.MAX_VALUE;
        for (Route rt : routes) {
            if (!rt.method.equals(r.method) || rt.segs.length != segs.length) continue;
            int wild = 0;
            boolean ok = true;
            for (int i = 0; i < segs.length && ok; i++) {
                if (rt.segs[i].startsWith("{")) wild++;
                else ok = rt.segs[i].equals(segs[i]);
            }
            if (ok && wild < bestWild) { best = rt; bestWild = wild; }
        }
        if (best != null) {
            r.vars.clear();
            for (int i = 0; i < segs.length; i++)
                if (best.segs[i].startsWith("{")) r.vars.put(best.segs[i].substring(1, best.segs[i].length() - 1), segs[i]);
        }
        return best;
    }

    private static void parse(String s, Map<String, String> into, boolean form) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i < 0) into.put(dec(kv, form), "");
            else into.put(dec(kv.substring(0, i), form), dec(kv.substring(i + 1), form));
        }
    }

    /** Lenient %XX decoding: a stray '%' stays as it is; '+' is a space only in form bodies. */
    static String dec(String s, boolean plusIsSpace) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < b.length; i++) {
            int hi = i + 2 < b.length ? Character.digit(b[i + 1], 16) : -1, lo = i + 2 < b.length ? Character.digit(b[i + 2], 16) : -1;
            if (b[i] == '%' && hi >= 0 && lo >= 0) { out.write(hi * 16 + lo); i += 2; }
            else out.write(plusIsSpace && b[i] == '+' ? ' ' : b[i]);
        }
        return out.toString(StandardCharsets.UTF_8);
    }
}
