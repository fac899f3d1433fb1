/*
 * Resolves event keys to readable labels from a static table filled once when the class loads.
 */
package com.zallato.core.base.event;

import android.text.TextUtils;

import java.util.HashMap;

public class EventLabels {
    public static final String KEY_HTTP_RESPONSE_TIME = "http_response_time";
    private static HashMap<String, String> LABELS = new HashMap<>();
    static {
        LABELS.put(KEY_HTTP_RESPONSE_TIME, "http请求响应耗时");
    }

    public static String getLabel(String key) {
        String label = LABELS.get(key);
        // An unregistered key "x", or one with an empty label, returns "事件：x".
        return TextUtils.isEmpty(label) ? "事件：" + key : label;
    }
}
