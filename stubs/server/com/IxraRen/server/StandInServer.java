// README: a stand-in for the app's backend (the addresses in CHTTPAddress), NOT the real server. A small
// JDK HTTP server on this machine's loopback that answers the app's endpoints from its own in-memory state
// (users, sessions, OTPs and what the app creates), for the tests and the start run. Point the app at it
// with -Dixraren.server=http://127.0.0.1:PORT; run alone: java com.IxraRen.server.StandInServer [PORT].
package com.IxraRen.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The core: HTTP on loopback, routing by path (and, where the app posts to one address with a
 * selecting field, by that field's value), the store, and the areas (one class per part of the
 * app, see Area). Test code reaches the state through the server's own HTTP API: the /standin/...
 * routes that the areas add (call()), so it works whichever sandbox or process started the server.
 */
public class StandInServer implements HttpHandler {
    /** The system property that points CHTTPAddress's bases at a server, e.g. http://127.0.0.1:8080. */
    public static final String SETTING = "ixraren.server";

    /** Answers one request: a Map/List is sent as JSON, a String as it is. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    private static StandInServer sShared;

    private final String mAddress;
    private final Store mStore = new Store();
    private final Map<String, Handler> mRoutes = new LinkedHashMap<>();
    private final Map<String, List<BiConsumer<Map<String, Object>, Map<String, Object>>>> mHooks = new LinkedHashMap<>();
    private HttpServer mHttp;

    private StandInServer(String address) {
        mAddress = address;
    }

    /** Starts a server on 127.0.0.1 at the port (0: a free one) with every area registered. */
    public static StandInServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StandInServer server = new StandInServer("http://127.0.0.1:" + http.getAddress().getPort());
        server.mHttp = http;
        server.route("/standin/ping", r -> reply("200", "stand-in", null));
        // Test API: the rows of any table whose field has the value (what the app made the server store).
        server.route("/standin/rows", r -> reply("200", "rows", server.mStore.find(r.text("table"), r.text("field"), r.text("value"))));
        server.loadAreas();
        http.createContext("/", server);
        http.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        log("listening at " + server.mAddress);
        return server;
    }

    /**
     * The server the app is pointed at. With the setting unset, starts one on a free port and sets
     * it (this must happen before CHTTPAddress loads); with it set, uses the server that already
     * answers there, or starts one on its port.
     */
    public static synchronized StandInServer shared() throws IOException {
        if (sShared != null) return sShared;
        String at = System.getProperty(SETTING);
        if (at == null || at.isEmpty()) {
            sShared = start(0);
            System.setProperty(SETTING, sShared.address());
        } else {
            StandInServer there = new StandInServer(at);
            try {
                there.call("/standin/ping");
                sShared = there;
            } catch (IOException | RuntimeException e) {
                sShared = start(URI.create(at).getPort());
            }
        }
        return sShared;
    }

    public String address() {
        return mAddress;
    }

    /** The state of a server started in this class loader (null for one reached by address). */
    public Store store() {
        return mHttp == null ? null : mStore;
    }

    /** Registers the handler of a path; a second one for the same path (and field) stops the start. */
    public void route(String path, Handler handler) {
        if (mRoutes.putIfAbsent(path, handler) != null) throw new IllegalStateException("a second handler for " + path);
    }

    /** A route taken when a request to the path carries field=value (query or body); value "*": any value. */
    public void route(String path, String field, String value, Handler handler) {
        route(path + "?" + field + "=" + value, handler);
    }

    /** Named hook lists, through which one area adds to another's replies (e.g. "relaunch"). */
    public List<BiConsumer<Map<String, Object>, Map<String, Object>>> hooks(String name) {
        return mHooks.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The app's reply envelope: code, message and (when not null) data. */
    public static Map<String, Object> reply(String code, String message, Object data) {
        Map<String, Object> reply = row("code", code, "message", message);
        if (data != null) reply.put("data", data);
        return reply;
    }

    /** A map from alternating keys and values. */
    public static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) row.put(keysAndValues[i].toString(), keysAndValues[i + 1]);
        return row;
    }

    /** The value as text, "" for null. */
    static String text(Object value) {
        return value == null ? "" : value.toString();
    }

    static void log(String line) {
        System.out.println("stand-in: " + line);
    }

    /** POSTs the fields (alternating names and values) as a form to the path; returns the JSON reply. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> call(String path, String... fields) throws IOException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i + 1 < fields.length; i += 2) {
            if (form.length() > 0) form.append('&');
            form.append(URLEncoder.encode(fields[i], StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(fields[i + 1] == null ? "" : fields[i + 1], StandardCharsets.UTF_8));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(mAddress + path).openConnection();
        c.setConnectTimeout(2000);
        c.setReadTimeout(10000);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        return (Map<String, Object>) Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object result;
        try {
            Request request = new Request(exchange);
            log(request.method + " " + request.path + " " + request.params.keySet());
            Handler handler = find(request);
            if (handler == null) {
                status = 404;
                result = reply("404", "the stand-in has no handler for " + request.path, null);
                log("no handler for " + request.path);
            } else {
                result = handler.handle(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            result = reply("500", String.valueOf(e), null);
        }
        byte[] body = (result instanceof String ? (String) result : Json.write(result)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                (result instanceof String ? "text/plain" : "application/json") + "; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Handler find(Request request) {
        for (Map.Entry<String, Handler> route : mRoutes.entrySet()) {
            String key = route.getKey();
            int q = key.indexOf('?');
            if (q < 0 || !key.substring(0, q).equals(request.path)) continue;
            int eq = key.indexOf('=', q);
            String value = request.param(key.substring(q + 1, eq));
            if (value != null && (key.substring(eq + 1).equals("*") || key.substring(eq + 1).equals(value))) return route.getValue();
        }
        return mRoutes.get(request.path);
    }

    /** Registers every Area class found beside this one (a directory or a jar), by name order. */
    private void loadAreas() throws IOException {
        String pkg = StandInServer.class.getName().substring(0, StandInServer.class.getName().lastIndexOf('.'));
        URL here = StandInServer.class.getResource("StandInServer.class");
        List<String> names = new ArrayList<>();
        try {
            if ("jar".equals(here.getProtocol())) {
                String path = here.getPath();
                try (JarFile jar = new JarFile(new File(new URI(path.substring(0, path.indexOf('!')))))) {
                    String dir = pkg.replace('.', '/') + "/";
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String name = e.nextElement().getName();
                        if (name.startsWith(dir) && name.indexOf('/', dir.length()) < 0) names.add(name.substring(dir.length()));
                    }
                }
            } else {
                Collections.addAll(names, new File(here.toURI()).getParentFile().list());
            }
            Collections.sort(names);
            for (String file : names) {
                if (!file.endsWith(".class") || file.contains("$")) continue;
                Class<?> c = Class.forName(pkg + "." + file.substring(0, file.length() - 6), true, StandInServer.class.getClassLoader());
                if (Area.class.isAssignableFrom(c) && !c.isInterface()) {
                    ((Area) c.getDeclaredConstructor().newInstance()).register(this);
                }
            }
        } catch (ReflectiveOperationException | java.net.URISyntaxException e) {
            throw new IOException(e);
        }
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Point the app at it with -D" + SETTING + "=" + server.address());
        Thread.currentThread().join();
    }
}
