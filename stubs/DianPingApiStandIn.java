/*
 * Stand-in for the DianPing Open API, which can't be reached from here. It is not the real
 * service: it only checks the appkey and the sign the way the client makes them, then answers
 * with the path it was asked and the parameters it received.
 *
 * Run with the JDK alone:  java stubs/DianPingApiStandIn.java PORT APPKEY APPSECRET
 * The client reaches it as an HTTP proxy: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

public class DianPingApiStandIn {
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        String appKey = args[1], appSecret = args[2];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/v1/", exchange -> answer(exchange, appKey, appSecret));
        server.start();
        System.out.println("DianPing API stand-in listening on 127.0.0.1:" + port);
    }

    static void answer(HttpExchange exchange, String appKey, String appSecret) throws IOException {
        Map<String, String> params = new TreeMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        String givenKey = params.remove("appkey");
        String givenSign = params.remove("sign");
        StringBuilder signText = new StringBuilder(appKey);
        params.forEach((key, value) -> signText.append(key).append(value));
        signText.append(appSecret);

        String body;
        if (!appKey.equals(givenKey)) {
            body = error(10001, "invalid appkey: " + givenKey);
        } else if (!sha1Hex(signText.toString()).equals(givenSign)) {
            body = error(10002, "invalid sign");
        } else {
            StringBuilder received = new StringBuilder("{");
            params.forEach((key, value) -> received.append(received.length() > 1 ? "," : "")
                    .append(quote(key)).append(':').append(quote(value)));
            body = "{\"status\":\"OK\",\"path\":" + quote(exchange.getRequestURI().getPath())
                    + ",\"params\":" + received + "}}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String error(int code, String message) {
        return "{\"status\":\"ERROR\",\"error\":{\"errorCode\":" + code + ",\"errorMessage\":" + quote(message) + "}}";
    }

    static String quote(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : String.valueOf(text).toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.append('"').toString();
    }

    static String sha1Hex(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
