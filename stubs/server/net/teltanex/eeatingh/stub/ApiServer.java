/*
 * Stand-in for the food-ordering API server that WSClient talks to (the real one cannot be had).
 * A plain HTTP server on loopback: it answers every path that WSClient calls, from the seed data
 * in seed.json and the in-memory state of Shop, computing each answer. This class holds the HTTP
 * plumbing: path routing, query/form/JSON/multipart parsing, tokens and the JSON replies.
 */
package net.teltanex.eeatingh.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class ApiServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Shop shop;
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();

    private ApiServer(HttpServer http) {
        this.http = http;
        this.shop = new Shop();
        shop.register(routes);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
    }

    /**
     * Starts the server on 127.0.0.1; port 0 takes a free port.
     */
    public static ApiServer start(int port) throws IOException {
        ApiServer server = new ApiServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in listening on " + server.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    /** Makes every access token issued so far expire, so the next call must refresh it. */
    public void expireTokens() {
        shop.expireTokens();
    }

    /** The code carried by the last SMS the server sent (it is also written to the log). */
    public String lastSmsCode() {
        return shop.lastSmsCode;
    }

    /** The forms received (feedback, report with its attachments' names and sizes, account removal, push token). */
    public List<Map<String, Object>> received() {
        return shop.received;
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        byte[] reply;
        int status = 200;
        String type = "application/json; charset=utf-8";
        try {
            Req req = parse(ex);
            Function<Req, Object> handler = routes.get(req.route);
            Object result;
            if (handler == null) {
                status = 404;
                result = Shop.fail("No such path: " + req.route);
            } else {
                try {
                    result = handler.apply(req);
                } catch (Shop.AuthException e) {
                    status = 401;
                    result = Shop.map("success", false, "message", e.getMessage(), "code", 11, "login_refresh_necessary", true);
                } catch (Shop.ApiException e) {
                    result = Shop.fail(e.getMessage());
                }
            }
            if (result instanceof Shop.Raw raw) {
                reply = raw.bytes;
                type = raw.type;
                status = raw.status;
                if (raw.location != null) ex.getResponseHeaders().set("Location", raw.location);
            } else {
                reply = GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
            }
            log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 400;
            reply = GSON.toJson(Shop.fail("The request is not valid: " + e.getMessage())).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply);
        }
    }

    static void log(String line) {
        System.out.println("[api-stub] " + line);
    }

    /**
     * Routes are the path without the API prefix (api_v3/v3/ or api_v2/v2/), lower-cased, up to
     * four segments; what follows a "token" segment is the access token, the rest are arguments.
     */
    private Req parse(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod();
        req.host = ex.getRequestHeaders().getFirst("Host");
        req.headers = ex.getRequestHeaders();
        List<String> segs = new ArrayList<>();
        for (String s : ex.getRequestURI().getRawPath().split("/")) {
            if (!s.isEmpty()) segs.add(URLDecoder.decode(s, StandardCharsets.UTF_8));
        }
        if (segs.size() >= 2 && segs.get(0).matches("(?i)api_v\\d") && segs.get(1).matches("(?i)v\\d")) {
            segs = segs.subList(2, segs.size());
        }
        int n = Math.min(4, segs.size());
        for (; n > 0; n--) {
            String key = String.join("/", segs.subList(0, n)).toLowerCase(Locale.ROOT);
            if (routes.containsKey(key)) {
                req.route = key;
                break;
            }
        }
        if (req.route == null) req.route = String.join("/", segs).toLowerCase(Locale.ROOT);
        List<String> rest = new ArrayList<>(segs.subList(Math.max(n, 0), segs.size()));
        if (n > 0 && !rest.isEmpty() && rest.get(0).equalsIgnoreCase("token")) {
            rest.remove(0);
            if (!rest.isEmpty()) req.pathToken = rest.remove(0);
        }
        req.args = rest;
        parseQuery(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ctype = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (body.length > 0) {
            if (ctype.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
                parseMultipart(body, ctype, req);
            } else {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (text.startsWith("{")) {
                    req.json = JsonParser.parseString(text).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : req.json.entrySet()) {
                        if (e.getValue().isJsonPrimitive()) req.params.put(e.getKey(), e.getValue().getAsString());
                    }
                } else {
                    parseQuery(text, req.params);
                }
            }
        }
        return req;
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (!k.isEmpty()) into.put(k, v);
        }
    }

    private static void parseMultipart(byte[] body, String ctype, Req req) {
        String boundary = ctype.substring(ctype.indexOf("boundary=") + 9).trim();
        boundary = boundary.startsWith("\"") ? boundary.substring(1, boundary.indexOf('"', 1)) : boundary.split(";")[0].trim();
        String latin = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int pos = latin.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (latin.startsWith("--", start)) break;
            int headEnd = latin.indexOf("\r\n\r\n", start);
            int next = latin.indexOf("\r\n" + delim, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = latin.substring(start, headEnd);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next);
            String name = headerParam(head, "name");
            String file = headerParam(head, "filename");
            if (file != null) {
                req.files.add(Shop.map("field", name, "file_name", file, "size", content.length));
            } else if (name != null) {
                req.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
    }

    private static String headerParam(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) return null;
        int from = i + key.length() + 4;
        String value = head.substring(from, head.indexOf('"', from));
        return new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    /** One parsed request. */
    static final class Req {
        String method;
        String host;
        String route;
        String pathToken;
        List<String> args;
        com.sun.net.httpserver.Headers headers;
        final Map<String, String> params = new LinkedHashMap<>();
        JsonObject json;
        final List<Map<String, Object>> files = new ArrayList<>();

        /** The first non-empty parameter among the names given, or null. */
        String p(String... names) {
            for (String n : names) {
                String v = params.get(n);
                if (v != null && !v.isEmpty()) return v;
            }
            return null;
        }

        int pInt(int dflt, String... names) {
            String v = p(names);
            try {
                return v == null ? dflt : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return dflt;
            }
        }

        String arg(int i) {
            return i < args.size() ? args.get(i) : null;
        }

        /** The access token, from the path, a parameter or an Authorization header. */
        String token() {
            if (pathToken != null && !pathToken.isEmpty()) return pathToken;
            String t = p("login_token", "token", "access_token");
            if (t != null) return t;
            String auth = headers.getFirst("Authorization");
            if (auth != null && !auth.isBlank()) return auth.replaceFirst("(?i)^bearer\\s+", "").trim();
            return null;
        }

        String base() {
            return "http://" + (host == null ? "127.0.0.1" : host) + "/";
        }
    }
}
