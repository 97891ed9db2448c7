// Stand-in for the shop's API server, which can't be had here: serves the order screen's three
// calls on localhost:48080 (URL_Class), each order's comment history kept in memory.
// Start by hand: java stubs/ShopApiStub.java
package stubs;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShopApiStub {
    static final String[] STATUSES = {"Pending", "Processing", "Shipped", "Complete", "Canceled"};
    final Map<String, List<String>> histories = new HashMap<>();

    public static void main(String[] args) throws IOException {
        start();
    }

    public static HttpServer start() throws IOException {
        final ShopApiStub api = new ShopApiStub();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 48080), 0);
        server.createContext("/api/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
                byte[] reply = api.answer(exchange.getRequestURI().getPath(), exchange.getRequestURI().getRawQuery(), body).getBytes(UTF_8);
                exchange.sendResponseHeaders(200, reply.length);
                exchange.getResponseBody().write(reply);
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    synchronized String answer(String path, String query, String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : (path.endsWith("statuses") ? query : body).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) form.put(kv[0], URLDecoder.decode(kv[1], UTF_8));
        }
        if (number(path.endsWith("insert_comment") ? field(body, "customer_id") : form.get("customer_id")) < 1) return "{\"status\":401}";
        if (path.endsWith("order_comments")) {
            return "{\"status\":200,\"data\":[" + String.join(",", history(form.get("order_id"))) + "]}";
        }
        if (path.endsWith("insert_comment")) {
            int status = number(field(body, "status"));
            if (status < 1 || status > STATUSES.length) return "{\"status\":400}";
            history(field(body, "order_id")).add(entry(STATUSES[status - 1], field(body, "comment")));
            return "{\"status\":200}";
        }
        List<String> data = new ArrayList<>();
        for (int i = 0; i < STATUSES.length; i++) data.add("{\"id\":" + (i + 1) + ",\"name\":\"" + STATUSES[i] + "\"}");
        return "{\"status\":200,\"data\":[" + String.join(",", data) + "]}";
    }

    // An order's history begins with its placing: pending, with no comment.
    List<String> history(String orderId) {
        if (!histories.containsKey(orderId)) histories.put(orderId, new ArrayList<>(List.of(entry(STATUSES[0], ""))));
        return histories.get(orderId);
    }

    static String entry(String status, String jsonComment) {
        return "{\"date_added\":\"" + LocalDate.now() + "\",\"status\":\"" + status + "\",\"comment\":\"" + jsonComment + "\"}";
    }

    // A string field of a JSON body, left escaped as it came.
    static String field(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\":\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return m.find() ? m.group(1) : "";
    }

    static int number(String text) {
        return text != null && text.matches("\\d{1,9}") ? Integer.parseInt(text) : 0;
    }
}
