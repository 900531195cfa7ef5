/*
 * Stand-in for Google's Places web service (stubs/, see README): a local server that answers
 * autocomplete/json?input=... with the entries of places.csv whose name holds the input. The app
 * reaches it through the string setting places_api_url. Also the place file's reader.
 */
package places;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class PlacesServer {

    /** The places whose name holds the text, case ignored, in file order: {name, latitude, longitude}. */
    public static List<String[]> find(String text) throws IOException {
        List<String[]> found = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                PlacesServer.class.getResourceAsStream("/places.csv"), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                String[] place = line.split(";");
                if (place[0].toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT))) {
                    found.add(place);
                }
            }
        }
        return found;
    }

    /** Serves on the host and port of baseUrl, under its path; stop it with stop(0). */
    public static HttpServer start(String baseUrl) throws IOException {
        URI base = URI.create(baseUrl);
        HttpServer server = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
        server.createContext(base.getPath() + "autocomplete/json", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = predictions(input(exchange.getRequestURI().getRawQuery())).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
        return server;
    }

    private static String input(String query) {
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("input=")) {
                return URLDecoder.decode(pair.substring("input=".length()), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static String predictions(String input) throws IOException {
        try {
            JSONArray predictions = new JSONArray();
            for (String[] place : find(input)) {
                // place_id here is the name's hash code, a number; the Places service gives an
                // opaque string. Every query parameter but input, the key included, is ignored.
                predictions.put(new JSONObject().put("description", place[0]).put("place_id", place[0].hashCode()));
            }
            return new JSONObject().put("status", predictions.length() > 0 ? "OK" : "ZERO_RESULTS")
                    .put("predictions", predictions).toString();
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
