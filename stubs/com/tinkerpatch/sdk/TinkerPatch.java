// Stand-in for the TinkerPatch hot-patch service SDK (com.tinkerpatch.sdk, not served by any
// registry). It does nothing remote: it never fetches a patch, so no patch is ever loaded and the
// result callback is never called. It keeps the settings the app makes.
package com.tinkerpatch.sdk;

import android.util.Log;

import com.tencent.tinker.entry.ApplicationLike;
import com.tinkerpatch.sdk.tinker.callback.ResultCallBack;

import java.util.HashMap;
import java.util.Map;

public class TinkerPatch {

    private static final String TAG = "TinkerPatch";

    private static TinkerPatch instance;

    private final ApplicationLike applicationLike;
    private final Map<String, String> patchConditions = new HashMap<>();
    private boolean rollbackOnScreenOff;
    private boolean restartOnScreenOff;
    private int fetchIntervalHours;
    private ResultCallBack resultCallBack;

    private TinkerPatch(ApplicationLike applicationLike) {
        this.applicationLike = applicationLike;
    }

    /**
     * @param applicationLike may be null when the app is not started through Tinker's loader
     */
    public static synchronized TinkerPatch init(ApplicationLike applicationLike) {
        instance = new TinkerPatch(applicationLike);
        return instance;
    }

    public static synchronized TinkerPatch with() {
        if (instance == null) {
            throw new IllegalStateException("TinkerPatch.init(...) has not been called");
        }
        return instance;
    }

    /**
     * Returns without changing how native libraries load, whereas the SDK makes library loading
     * use the patch's libraries.
     */
    public TinkerPatch reflectPatchLibrary() {
        return this;
    }

    /**
     * This flag and the restart flag are only stored and never read. The SDK acts on them when the
     * screen turns off.
     */
    public TinkerPatch setPatchRollbackOnScreenOff(boolean rollbackOnScreenOff) {
        this.rollbackOnScreenOff = rollbackOnScreenOff;
        return this;
    }

    public TinkerPatch setPatchCondition(String key, String value) {
        patchConditions.put(key, value);
        return this;
    }

    public TinkerPatch setPatchRestartOnSrceenOff(boolean restartOnScreenOff) {
        this.restartOnScreenOff = restartOnScreenOff;
        return this;
    }

    public TinkerPatch setFetchPatchIntervalByHours(int hours) {
        this.fetchIntervalHours = hours;
        return this;
    }

    public TinkerPatch setPatchResultCallback(ResultCallBack callBack) {
        this.resultCallBack = callBack;
        return this;
    }

    /**
     * The version of the patch loaded, or null: none is ever loaded here.
     */
    public Integer getPatchVersion() {
        return null;
    }

    /**
     * Asks no server: there is never a patch to apply.
     */
    public TinkerPatch fetchPatchUpdate(boolean immediately) {
        Log.d(TAG, "fetchPatchUpdate: no patch service in this build, conditions " + patchConditions);
        return this;
    }

    public TinkerPatch fetchPatchUpdateAndPollWithInterval() {
        Log.d(TAG, "fetchPatchUpdateAndPollWithInterval: no patch service in this build (interval "
                + fetchIntervalHours + " h)");
        return this;
    }
}
