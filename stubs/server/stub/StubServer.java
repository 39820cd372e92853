package stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's three servers (game box /index.php/App, trade /index.php/APP, H5 pages),
 * one HTTP server on 127.0.0.1 answering form POSTs with {"state","msg","data"} over {@link Store}.
 */
public class StubServer {

    public static final String A = "App", W = "APP", BOTH = "App APP";

    public interface Handler {
        JsonObject handle(Req r) throws Exception;
    }

    /** Answers a GET: String (HTML), JsonElement, byte[], or null (not mine). */
    public interface Getter {
        Object get(String path, Map<String, String> query) throws Exception;
    }

    private static StubServer shared;
    private static final Gson GSON = new Gson();
    private static final Pattern ENCODED = Pattern.compile("%[0-9A-Fa-f]{2}");

    public final Store store = new Store();
    /** Every POST since the last reset, in order. */
    public final List<Req> calls = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, Getter> getters = new LinkedHashMap<>();
    private HttpServer http;

    public static synchronized StubServer shared() {
        if (shared == null) {
            shared = new StubServer();
            for (String p : new String[]{"api.gamebox.url", "trade.gamebox.url", "api.appserver.url"}) {
                System.setProperty(p, shared.url());
            }
        }
        return shared;
    }

    private StubServer() {
        for (Runnable area : new Runnable[]{
                () -> GameBoxBase.register(this),
                () -> GameBoxCatalogue.register(this),
                () -> TradeBase.register(this),
                () -> TradeCatalogue.register(this),
                () -> GameBoxDetails.register(this),
                () -> GameBoxAccounts.register(this),
                () -> TradeAccounts.register(this),
                () -> TradePoints.register(this),
                () -> GameBoxRebates.register(this),
                () -> GameBoxMine.register(this),
        }) {
            area.run();
        }
        store.reset();
        // a daemon thread starts it, so the server's own threads are daemons and never hold the JVM
        Thread t = new Thread(() -> {
            try {
                http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                http.createContext("/", this::serve);
                http.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread th = new Thread(r, "stub-server");
                    th.setDaemon(true);
                    return th;
                }));
                http.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
        t.setDaemon(true);
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void reset() {
        synchronized (store) {
            store.reset();
            calls.clear();
        }
    }

    /** path: A, W or BOTH ("App APP"). */
    public void on(String path, String api, Handler h) {
        for (String p : path.split(" ")) {
            handlers.put(p + " " + api, h);
        }
    }

    /** GETs whose path starts with prefix. */
    public void onGet(String prefix, Getter g) {
        getters.put(prefix, g);
    }

    /** Wraps a per-user handler: answers no_login unless uid+token name a session. */
    public static Handler loggedIn(Handler h) {
        return r -> r.user == null ? noLogin() : h.handle(r);
    }

    public static JsonObject answer(String state, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("state", state);
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", GSON.toJsonTree(data));
        }
        return o;
    }

    public static JsonObject ok(Object data) {
        return answer("ok", "", data == null ? new JsonObject() : data);
    }

    public static JsonObject err(String msg) {
        return answer("err", msg, null);
    }

    public static JsonObject noLogin() {
        return answer("no_login", "请先登录", null);
    }

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> form = parse(ex.getRequestURI().getRawQuery());
            if ("POST".equals(ex.getRequestMethod())) {
                form.putAll(parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                body = post(path.substring(path.lastIndexOf('/') + 1), form).toString().getBytes(StandardCharsets.UTF_8);
            } else {
                Object o = null;
                for (Map.Entry<String, Getter> e : getters.entrySet()) {
                    if (o == null && path.startsWith(e.getKey())) {
                        synchronized (store) {
                            o = e.getValue().get(path, form);
                        }
                    }
                }
                if (o == null) {
                    code = 404;
                    o = "not found: " + path;
                }
                if (o instanceof String) {
                    type = "text/html; charset=utf-8";
                    body = ((String) o).getBytes(StandardCharsets.UTF_8);
                } else if (o instanceof byte[]) {
                    type = "application/octet-stream";
                    body = (byte[]) o;
                } else {
                    body = GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            type = "text/plain; charset=utf-8";
            body = e.toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject post(String path, Map<String, String> form) throws Exception {
        synchronized (store) {
            Req r = new Req(path, form, store.session(form.get("uid"), form.get("token")));
            calls.add(r);
            Handler h = handlers.get(path + " " + r.str("api"));
            return h == null ? err("unknown api") : h.handle(r);
        }
    }

    /** Form/query decoding; a value still URL-encoded after that (W may encode twice) is decoded again. */
    private static Map<String, String> parse(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return m;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = decode(i < 0 ? pair : pair.substring(0, i));
            String v = i < 0 ? "" : decode(pair.substring(i + 1));
            if (ENCODED.matcher(v).find()) {
                try {
                    v = decode(v);
                } catch (IllegalArgumentException ignored) {
                }
            }
            m.put(k, v);
        }
        return m;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
