// Part of the backend stand-in (see StubServer): the app update service (umc).
package server;

import com.google.gson.JsonObject;

public class AppApi {

    private final Store store;

    AppApi(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.add("GET", "/api/m/app/update", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return checkUpdate(call);
            }
        });
    }

    /**
     * Compares the caller's versionCode header with the newest release of the app named by appId.
     * The update is forced when the release says so or the caller is below its minimum version.
     */
    private JsonObject checkUpdate(Call call) throws ApiError {
        String appId = call.required("appId", "appId");
        JsonObject release;
        synchronized (store) {
            release = store.object("apps").getAsJsonObject(appId);
        }
        if (release == null) {
            throw new ApiError("10404", "应用不存在");
        }
        int callerVersion = 0;
        try {
            callerVersion = Integer.parseInt(call.header("versionCode"));
        } catch (RuntimeException e) {
            // no or bad header: any release is newer
        }
        int newest = release.get("versionCode").getAsInt();
        boolean newer = newest > callerVersion;
        boolean forced = newer && (release.get("forceUpdate").getAsBoolean()
                || callerVersion < release.get("minVersionCode").getAsInt());
        JsonObject result = new JsonObject();
        result.addProperty("newVersion", newer);
        result.addProperty("forceUpdate", forced);
        result.addProperty("versionCode", newest);
        result.addProperty("versionName", release.get("versionName").getAsString());
        result.addProperty("updateLog", release.get("updateLog").getAsString());
        result.addProperty("downloadUrl", FileApi.absolute(call, release.get("downloadPath").getAsString()));
        return result;
    }
}
