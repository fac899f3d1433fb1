// Part of the backend stand-in (see StubServer): what goes back, in the app's envelope.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Response {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public int status = 200;
    public byte[] body = new byte[0];
    public final Map<String, List<String>> headers = new HashMap<>();

    /** {success: true, data} plus query (paging) when given. */
    public static Response ok(Object data, JsonObject query) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("success", true);
        envelope.add("data", data == null ? JsonNull.INSTANCE : (data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data)));
        if (query != null) {
            envelope.add("query", query);
        }
        envelope.addProperty("errCode", "");
        envelope.addProperty("errMsg", "");
        return json(200, envelope);
    }

    static Response error(ApiError error) {
        if (error.status != 200) {
            Response response = new Response();
            response.status = error.status;
            return response;
        }
        JsonObject envelope = new JsonObject();
        envelope.addProperty("success", false);
        envelope.add("data", JsonNull.INSTANCE);
        envelope.addProperty("errCode", error.errCode);
        envelope.addProperty("errMsg", error.getMessage());
        return json(200, envelope);
    }

    static Response json(int status, JsonElement element) {
        Response response = new Response();
        response.status = status;
        response.body = GSON.toJson(element).getBytes(StandardCharsets.UTF_8);
        response.headers.put("Content-Type", Collections.singletonList("application/json; charset=utf-8"));
        return response;
    }

    public static Response bytes(byte[] content, String contentType) {
        Response response = new Response();
        response.body = content;
        response.headers.put("Content-Type", Collections.singletonList(contentType));
        return response;
    }

    public Response cookie(String cookie) {
        List<String> cookies = headers.get("Set-Cookie");
        if (cookies == null) {
            cookies = new ArrayList<>();
            headers.put("Set-Cookie", cookies);
        }
        cookies.add(cookie);
        return this;
    }
}
