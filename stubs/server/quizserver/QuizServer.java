/*
 * Stand-in for the quiz server (stubs/server, not the real one): a small HTTP server on 127.0.0.1
 * that the app reaches as its HTTP proxy. It answers from stubs/server/quiz-days.json. The two
 * addresses the app asks for stay hidden: they are told apart by use and never printed. The list
 * always starts from id "0", so the address first asked for id "0" is the list; any other is the
 * questions one.
 */
package quizserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.TreeMap;

public class QuizServer {
    /** Quiz days the list answers at a time. */
    static final int PAGE_SIZE = 10;

    private final TreeMap<String, JSONArray> days = new TreeMap<>();
    private final HttpServer server;
    private URI listAddress;

    private QuizServer(String dataFile) throws Exception {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        for (java.util.Iterator<String> ids = data.keys(); ids.hasNext(); ) {
            String id = ids.next();
            days.put(id, data.getJSONArray(id));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the stand-in on a free port and makes it the JVM's HTTP proxy. */
    public static QuizServer startAsProxy() throws Exception {
        QuizServer quizServer = new QuizServer("stubs/server/quiz-days.json");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(quizServer.server.getAddress().getPort()));
        return quizServer;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String id = postedId(exchange.getRequestBody());
        URI address = exchange.getRequestURI();
        synchronized (this) {
            if (listAddress == null && "0".equals(id)) {
                listAddress = address;
            }
        }
        JSONArray reply = address.equals(listAddress) ? listPage(id) : questions(id);
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The next page of quiz days after the given id, in id order; [] past the end. */
    private JSONArray listPage(String afterId) {
        JSONArray page = new JSONArray();
        for (String id : days.tailMap(afterId, false).keySet()) {
            if (page.length() == PAGE_SIZE) {
                break;
            }
            page.put(new JSONObject(Map.of("Question_Id", id)));
        }
        return page;
    }

    /** The questions of one quiz day; [] for an unknown id. */
    private JSONArray questions(String id) {
        JSONArray day = id == null ? null : days.get(id);
        return day == null ? new JSONArray() : day;
    }

    /** The form field "id" of a POST body such as "id=15031500". */
    private static String postedId(InputStream body) throws IOException {
        String form = new String(body.readAllBytes(), StandardCharsets.UTF_8);
        for (String field : form.split("&")) {
            String[] pair = field.split("=", 2);
            if (pair.length == 2 && pair[0].equals("id")) {
                return URLDecoder.decode(pair[1], StandardCharsets.UTF_8);
            }
        }
        return null;
    }
}
