// Stand-in for the app's API, ad-config and report servers (not rebuilt): a small HTTP server on this
// machine, started by the start command and the tests. The app reaches it through its "host" setting
// (res string api_host, http://localhost:8080/). A path is answered by the handler registered for it in
// routes(); any other path by the data file stubs/data/<path>.json when there is one, or the file
// stubs/data/<path> itself (images), else 404.
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocalApiServer {
    public static final int PORT = 8080;
    private static HttpServer server;
    private static final Map<String, Route> ROUTES = new LinkedHashMap<>();
    private static final List<String> ANSWERED = new CopyOnWriteArrayList<>();

    /** A handler for one path: gets the request's form or query fields and its raw body, returns the JSON. */
    public interface Route {
        String answer(Map<String, String> fields, String body) throws IOException;
    }

    private LocalApiServer() {
    }

    /** The handlers with logic; each area adds its own line here. */
    private static void routes() {
        route("user/sendCode", AccountRoutes::sendCode);
        route("user/login/phone", AccountRoutes::loginByPhone);
        route("user/login/wechat", AccountRoutes::loginByWeChat);
        route("user/info", AccountRoutes::userInfo);
        route("user/update/nickname", AccountRoutes::updateNickname);
        route("user/update/sex", AccountRoutes::updateSex);
        route("user/deregister", AccountRoutes::deregister);
        ShortcutRoutes.register();
        RankRoutes.register();
        AdRoutes.register();
    }

    public static void route(String path, Route route) {
        ROUTES.put(path.startsWith("/") ? path : "/" + path, route);
    }

    /** Starts the server once per process; later calls do nothing. */
    public static synchronized void start() throws IOException {
        if (server != null) return;
        routes();
        server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        server.createContext("/", LocalApiServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        Map<String, String> fields = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), fields);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) parse(body, fields);
        if (exchange.getRequestHeaders().containsKey("token")) fields.put("token", exchange.getRequestHeaders().getFirst("token"));
        String answer;
        Route route = ROUTES.get(path);
        if (route != null) {
            answer = route.answer(fields, body);
        } else {
            Path file = Paths.get("stubs", "data", path.substring(1) + ".json");
            answer = Files.isRegularFile(file) ? new String(Files.readAllBytes(file), StandardCharsets.UTF_8) : null;
        }
        byte[] bytes = (answer == null ? "" : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        Path raw = Paths.get("stubs", "data").resolve(path.substring(1)).normalize();
        if (answer == null && raw.startsWith(Paths.get("stubs", "data")) && Files.isRegularFile(raw)) {
            // Other files under stubs/data (images the pages and ads show) are served as they are.
            answer = "";
            bytes = Files.readAllBytes(raw);
            exchange.getResponseHeaders().set("Content-Type", String.valueOf(Files.probeContentType(raw)));
        }
        if (answer != null) ANSWERED.add(path);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    /** The paths answered so far (not 404), in order, for tests to see which calls reached the server. */
    public static List<String> answered() {
        return ANSWERED;
    }
}
