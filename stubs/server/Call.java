// Part of the backend stand-in (see StubServer): one parsed request.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Call {

    public String method;
    /** The API path without the environment and service prefix, e.g. /api/m/app/update. */
    public String path;
    /** dev, pre or product; "" for paths outside an environment (files). */
    public String environment = "";
    public String service = "";
    public final Map<String, String> query = new HashMap<>();
    public final Map<String, String> pathParams = new HashMap<>();
    public JsonObject body = new JsonObject();
    public byte[] rawBody = new byte[0];
    public String contentType = "";
    public Map<String, List<String>> headers;
    public Sessions sessions;
    public Sessions.Session session;

    static Call parse(HttpExchange exchange, Sessions sessions) throws IOException, ApiError {
        Call call = new Call();
        call.method = exchange.getRequestMethod();
        call.headers = exchange.getRequestHeaders();
        call.sessions = sessions;
        String path = exchange.getRequestURI().getRawPath();
        String[] segments = path.split("/");
        if (segments.length > 2 && (segments[1].equals("dev") || segments[1].equals("pre") || segments[1].equals("product"))) {
            call.environment = segments[1];
            call.service = segments[2];
            path = path.substring(call.environment.length() + call.service.length() + 2);
        }
        call.path = decode(path);
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                call.query.put(key, value);
            }
        }
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        call.contentType = contentType == null ? "" : contentType;
        call.rawBody = StubServer.readAll(exchange.getRequestBody());
        if (call.rawBody.length > 0 && call.contentType.startsWith("application/json")) {
            try {
                JsonElement element = new JsonParser().parse(new String(call.rawBody, StandardCharsets.UTF_8));
                if (element.isJsonObject()) {
                    call.body = element.getAsJsonObject();
                }
            } catch (RuntimeException e) {
                throw new ApiError(400, "400", "请求格式错误");
            }
        }
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(Sessions.COOKIE)) {
                    call.session = sessions.get(kv[1]);
                }
            }
        }
        return call;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A parameter from the path, the query or the JSON body, in that order; null if absent. */
    public String param(String name) {
        if (pathParams.containsKey(name)) {
            return pathParams.get(name);
        }
        if (query.containsKey(name)) {
            return query.get(name);
        }
        JsonElement element = body.get(name);
        if (element == null || element.isJsonNull()) {
            return null;
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    /** A required parameter: missing or blank gives the error the backend sends for it. */
    public String required(String name, String label) throws ApiError {
        String value = param(name);
        if (value == null || value.trim().isEmpty()) {
            throw new ApiError("10001", label + "不能为空");
        }
        return value.trim();
    }

    public int intParam(String name, int defaultValue) {
        String value = param(name);
        if (value == null || value.isEmpty()) {
            return defaultValue;
        }
        try {
            return (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public String header(String name) {
        for (Map.Entry<String, List<String>> header : headers.entrySet()) {
            if (header.getKey().equalsIgnoreCase(name) && !header.getValue().isEmpty()) {
                return header.getValue().get(0);
            }
        }
        return null;
    }

    /** The logged-in session; none gives HTTP 401, which makes the app log out. */
    public Sessions.Session requireSession() throws ApiError {
        if (session == null) {
            throw new ApiError(401, "401", "");
        }
        return session;
    }

    /** The session's current company; none bound gives the backend's error for it. */
    public long requirePartner() throws ApiError {
        Sessions.Session s = requireSession();
        if (s.partnerId == 0) {
            throw new ApiError("10004", "请先选择企业");
        }
        return s.partnerId;
    }
}
