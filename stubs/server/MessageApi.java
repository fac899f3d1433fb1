// Part of the backend stand-in (see StubServer): the push messages of the message centre (plan).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Every route works on mine(), which collects the pushNews of the session's account and company
 * and sorts them by their time string, newest first; callers hold the store lock around it. query
 * takes one slice of that list and returns copies, so page 2 of size 10 takes indexes 10 to 19.
 * markRead changes the last message with the msgId, delete removes the first stored message that
 * is among the caller's with that id, and count tallies one readFlag value.
 */
public class MessageApi {

    private final Store store;

    MessageApi(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.add("GET", "/api/m/snt/plan/pushNews/query", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return query(call);
            }
        });
        router.add("PUT", "/api/m/snt/plan/pushNews/updatePushNewsByMsgId", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return markRead(call);
            }
        });
        router.add("DELETE", "/api/m/snt/plan/pushNews/deletePushNews/{id}", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return delete(call);
            }
        });
        router.add("GET", "/api/m/snt/plan/pushNews/countNoReadAppNews", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return count(call);
            }
        });
    }

    /** The messages of the logged-in account in its current company, newest first. */
    private List<JsonObject> mine(Call call) throws ApiError {
        long partnerId = call.requirePartner();
        long accountId = call.session.accountId;
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : store.list("pushNews")) {
            JsonObject message = element.getAsJsonObject();
            if (message.get("accountId").getAsLong() == accountId && message.get("partnerId").getAsLong() == partnerId) {
                found.add(message);
            }
        }
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return b.get("time").getAsString().compareTo(a.get("time").getAsString());
            }
        });
        return found;
    }

    /** One page (pageSize, currentPage from 1) of the caller's messages. */
    private JsonArray query(Call call) throws ApiError {
        int pageSize = Math.max(1, call.intParam("pageSize", 10));
        int currentPage = Math.max(1, call.intParam("currentPage", 1));
        JsonArray page = new JsonArray();
        synchronized (store) {
            List<JsonObject> messages = mine(call);
            for (int i = (currentPage - 1) * pageSize; i < Math.min(messages.size(), currentPage * pageSize); i++) {
                page.add(messages.get(i).deepCopy());
            }
        }
        return page;
    }

    /** Sets the read flag (readStatue) of the caller's message with this msgId. */
    private Object markRead(Call call) throws ApiError {
        String msgId = call.required("msgId", "消息ID");
        int readFlag = call.intParam("readStatue", 1);
        synchronized (store) {
            JsonObject message = null;
            for (JsonObject candidate : mine(call)) {
                if (msgId.equals(candidate.get("msgId").getAsString())) {
                    message = candidate;
                }
            }
            if (message == null) {
                throw new ApiError("10404", "消息不存在");
            }
            message.addProperty("readFlag", readFlag);
        }
        return null;
    }

    private Object delete(Call call) throws ApiError {
        String id = call.required("id", "消息ID");
        synchronized (store) {
            List<JsonObject> messages = mine(call);
            Iterator<JsonElement> all = store.list("pushNews").iterator();
            while (all.hasNext()) {
                JsonObject message = all.next().getAsJsonObject();
                if (messages.contains(message) && id.equals(message.get("id").getAsString())) {
                    all.remove();
                    return null;
                }
            }
        }
        throw new ApiError("10404", "消息不存在");
    }

    /** How many of the caller's messages have the read flag readStatue (0: unread). */
    private int count(Call call) throws ApiError {
        int readFlag = call.intParam("readStatue", 0);
        int count = 0;
        synchronized (store) {
            for (JsonObject message : mine(call)) {
                if (message.get("readFlag").getAsInt() == readFlag) {
                    count++;
                }
            }
        }
        return count;
    }
}
