/*
 * Keeps OkHttp cookies in two independent lists: a process-wide in-memory list and a JSON array
 * stored under one key in private SharedPreferences. Both use the same merge rule, so an incoming
 * cookie replaces the stored one with the same name, domain and path, and an expired one only
 * deletes. Every public method is synchronized on the class, so access to either list from this
 * class does not interleave.
 */
package com.calvitia.mobile.lib.network.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;

/**
 * Cookie存储：内存中的列表，以及保存在 SharedPreferences 中的持久化列表。
 * A cookie replaces the stored one with the same name, domain and path; an expired cookie removes
 * it. Expired cookies are dropped when loaded.
 */
public class CookieStore {
    private static final String PREFS_NAME = "network_cookie_store";
    private static final String KEY_COOKIES = "cookies";

    /**
     * Static and shared by every caller; it is only touched inside the class-synchronized methods.
     */
    private static final List<Cookie> memoryCookies = new ArrayList<>();

    /**
     * 合并到内存中的Cookie
     */
    public static synchronized void mergeCookies(List<Cookie> cookies) {
        merge(memoryCookies, cookies);
    }

    /**
     * 内存中未过期的Cookie
     */
    public static synchronized List<Cookie> getCookies() {
        removeExpired(memoryCookies);
        // A copy is returned, so callers can iterate or modify it without holding the lock.
        return new ArrayList<>(memoryCookies);
    }

    /**
     * 清除内存中的Cookie
     */
    public static synchronized void clearCookies() {
        memoryCookies.clear();
    }

    /**
     * 合并并保存Cookie到磁盘
     */
    public static synchronized void saveCookies(Context context, List<Cookie> cookies) {
        // Rewrites the whole stored array: existing cookies are loaded with expired ones dropped,
        // merged with the new list, and written back.
        List<Cookie> saved = loadCookies(context);
        merge(saved, cookies);
        JSONArray array = new JSONArray();
        for (Cookie cookie : saved) {
            try {
                array.put(toJson(cookie));
            } catch (JSONException e) {
                // A cookie that fails to serialize is left out of the saved array; the rest are
                // still written.
                e.printStackTrace();
            }
        }
        // apply() writes to disk asynchronously, but the in-memory preferences already hold the
        // new value, so a following loadCookies sees it.
        prefs(context).edit().putString(KEY_COOKIES, array.toString()).apply();
    }

    /**
     * 读取磁盘中未过期的Cookie
     */
    public static synchronized List<Cookie> loadCookies(Context context) {
        List<Cookie> cookies = new ArrayList<>();
        String json = prefs(context).getString(KEY_COOKIES, null);
        if (json == null || json.length() == 0) {
            return cookies;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                Cookie cookie = fromJson(array.getJSONObject(i));
                if (cookie != null) {
                    cookies.add(cookie);
                }
            }
        } catch (JSONException e) {
            // A parse error stops the loop; cookies read before it are still returned and the
            // remaining entries are skipped.
            e.printStackTrace();
        }
        removeExpired(cookies);
        return cookies;
    }

    /**
     * 清除磁盘中的Cookie
     */
    public static synchronized void clearSavedCookies(Context context) {
        prefs(context).edit().remove(KEY_COOKIES).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Example: if target holds cookie sid for domain d and path /, an incoming sid with the same
     * domain and path removes it and is then added only if its expiresAt is still ahead, so an
     * already expired cookie acts as a delete.
     */
    private static void merge(List<Cookie> target, List<Cookie> cookies) {
        if (cookies == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (Cookie cookie : cookies) {
            Iterator<Cookie> it = target.iterator();
            while (it.hasNext()) {
                Cookie old = it.next();
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                        && old.path().equals(cookie.path())) {
                    it.remove();
                }
            }
            if (cookie.expiresAt() > now) {
                target.add(cookie);
            }
        }
    }

    private static void removeExpired(List<Cookie> cookies) {
        long now = System.currentTimeMillis();
        Iterator<Cookie> it = cookies.iterator();
        while (it.hasNext()) {
            // A cookie expiring exactly now counts as expired, matching merge, which keeps only
            // cookies whose expiresAt is greater than now.
            if (it.next().expiresAt() <= now) {
                it.remove();
            }
        }
    }

    private static JSONObject toJson(Cookie cookie) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("name", cookie.name());
        obj.put("value", cookie.value());
        obj.put("expiresAt", cookie.expiresAt());
        obj.put("domain", cookie.domain());
        obj.put("path", cookie.path());
        obj.put("secure", cookie.secure());
        obj.put("httpOnly", cookie.httpOnly());
        obj.put("hostOnly", cookie.hostOnly());
        obj.put("persistent", cookie.persistent());
        return obj;
    }

    private static Cookie fromJson(JSONObject obj) {
        try {
            Cookie.Builder builder = new Cookie.Builder()
                    .name(obj.getString("name"))
                    .value(obj.getString("value"))
                    .path(obj.getString("path"));
            String domain = obj.getString("domain");
            if (obj.optBoolean("hostOnly")) {
                // hostOnly cookies are rebuilt with hostOnlyDomain, so they again match only that
                // exact host and not its subdomains.
                builder.hostOnlyDomain(domain);
            } else {
                builder.domain(domain);
            }
            if (obj.optBoolean("persistent")) {
                // Only persistent cookies get their stored expiry back; session cookies take the
                // builder's default expiry.
                builder.expiresAt(obj.getLong("expiresAt"));
            }
            if (obj.optBoolean("secure")) {
                builder.secure();
            }
            if (obj.optBoolean("httpOnly")) {
                builder.httpOnly();
            }
            return builder.build();
        } catch (JSONException | IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }
}
