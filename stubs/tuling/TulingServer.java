/*
 * Stand-in for the chat robot's HTTP API, which these machines cannot reach: a small server on
 * 127.0.0.1 that answers GET /openapi/api?key=..&info=.. in the API's JSON form. The app reaches it
 * through the JVM's http.proxyHost/http.proxyPort, so its fixed URL stays.
 * Run: java stubs/tuling/TulingServer.java PORT
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class TulingServer {

    /** Code of an answer with text. */
    static final int TEXT = 100000;
    /** Code of a request that says nothing. */
    static final int EMPTY_INFO = 40002;

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/openapi/api", TulingServer::answer);
        server.start();
        System.out.println("chat robot stand-in on 127.0.0.1:" + port);
    }

    static void answer(HttpExchange exchange) throws IOException {
        String info = parameter(exchange.getRequestURI().getRawQuery(), "info").trim();
        String body = info.isEmpty()
                ? json(EMPTY_INFO, "亲，你想说什么呢？")
                : json(TEXT, "你说的是“" + info + "”，我记住了。");
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String parameter(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals(name)) {
                    return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }

    static String json(int code, String text) {
        String escaped = text.replace("\\", "\\\\").replace("\"", "\\\"");
        return "{\"code\":" + code + ",\"text\":\"" + escaped + "\"}";
    }
}
