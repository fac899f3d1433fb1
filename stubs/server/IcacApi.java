// Part of the backend stand-in (see StubServer): the company's cooperations (plan) and the
// scan-to-login codes that a web page shows and the app confirms (uic).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class IcacApi {

    private final Store store;

    IcacApi(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.add("GET", "/api/m/lotus/cooperationList", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return cooperations(call);
            }
        });
        router.add("POST", "/qrcode/login", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return scanLogin(call);
            }
        });
    }

    /** The cooperations of the company partnerId names. */
    private JsonArray cooperations(Call call) throws ApiError {
        call.requireSession();
        String partnerId = call.required("partnerId", "伙伴ID");
        JsonArray result = new JsonArray();
        synchronized (store) {
            for (JsonObject cooperation : store.where("cooperations", "partnerId", partnerId)) {
                result.add(cooperation.deepCopy());
            }
        }
        return result;
    }

    /**
     * Confirms a login code that is still waiting: the page that shows it is then logged in as the
     * caller's account. A code can be confirmed once.
     */
    private Object scanLogin(Call call) throws ApiError {
        long accountId = call.requireSession().accountId;
        String code = call.required("qrcode", "二维码");
        synchronized (store) {
            JsonObject login = store.first("qrLogins", "qrcode", code);
            if (login == null || !"waiting".equals(login.get("status").getAsString())) {
                throw new ApiError("20001", "二维码已失效");
            }
            login.addProperty("status", "confirmed");
            login.addProperty("accountId", accountId);
        }
        return null;
    }
}
