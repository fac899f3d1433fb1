// Stand-in for the Baidu Mobile Statistics SDK (com.baidu.mobstat, not served by any registry).
// It does nothing remote: events are not sent anywhere, only written to Logcat in debug mode.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class StatService {

    private static final String TAG = "StatService";

    private static String appKey;
    private static boolean debugOn;

    public static void setAppKey(String key) {
        appKey = key;
    }

    /**
     * The real SDK records page views by itself from here on; the stand-in records nothing.
     */
    public static void autoTrace(Context context) {
        if (debugOn) {
            Log.d(TAG, "autoTrace for app key " + appKey);
        }
    }

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }

    public static void onEventDuration(Context context, String eventId, String label, long milliseconds, Map<String, String> attributes) {
        if (debugOn) {
            Log.d(TAG, "event " + eventId + " (" + label + "): " + milliseconds + " ms " + attributes);
        }
    }
}
