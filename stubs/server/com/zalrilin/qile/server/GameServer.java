// Stand-in for the game's server: answers the posts of the platform layer, checking that their
// fields are there, and prints each request. Run: java stubs/server/com/zalrilin/qile/server/GameServer.java [port]
package com.zalrilin.qile.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GameServer {
    // Each path with the fields that a request to it must carry.
    private static final Map<String, String[]> FIELDS = Map.of(
            "/service/confirm/huawei", new String[]{"inAppPurchaseData", "inAppDataSignature", "server", "channel", "roleId", "openid", "sdkVersion"},
            "/qile/server/ad_install.php", new String[]{"key", "sign", "ad_id", "channel", "channel_key", "install_time"},
            "/qile/server/ad_trace.php", new String[]{"key", "sign", "type", "ad_id", "channel", "link_key", "channel_key"},
            "/qile/server/hwToken.php", new String[]{"sign", "deviceid", "huaweiToken", "channel_key"},
            "/qile/server/user_data.php", new String[]{"type", "version", "value", "channel_key"});

    // "path body" of each request received, in order.
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public GameServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(path + " " + body);
        System.out.println("GameServer <- " + path + " " + body);
        String[] required = FIELDS.get(path);
        boolean confirm = path.startsWith("/service/");
        String answer;
        if (required == null) {
            answer = "{\"code\":404}";
        } else {
            Map<String, String> fields = confirm ? jsonFields(body) : formFields(body);
            boolean ok = true;
            for (String name : required) {
                ok &= fields.get(name) != null && !fields.get(name).isEmpty();
            }
            answer = confirm ? "{\"result\":" + (ok ? 0 : 1) + "}" : "{\"code\":" + (ok ? 0 : 1) + "}";
        }
        System.out.println("GameServer -> " + answer);
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(required == null ? 404 : 200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static Map<String, String> formFields(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    // The top-level string and number members of a flat JSON object.
    private static Map<String, String> jsonFields(String body) {
        Map<String, String> fields = new HashMap<>();
        Matcher m = Pattern.compile("\"(\\w+)\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|[-\\w.]+)").matcher(body);
        while (m.find()) {
            fields.put(m.group(1), m.group(3) != null ? m.group(3) : m.group(2));
        }
        return fields;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        new GameServer(port);
        System.out.println("GameServer listening on 127.0.0.1:" + port);
    }
}
