// Stand-in for the JPush push SDK (cn.jpush, not served by any registry). It does nothing remote:
// no device registration and no messages. The alias and tags the app sets are kept in memory, so
// they can be read back with getAlias/getTags; filterValidTags applies JPush's tag rule.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {

    private static final String TAG = "JPushInterface";
    private static final int MAX_TAG_LENGTH = 40;
    private static final String TAG_SPECIAL_CHARS = "_@!#$&*+=.|";

    private static boolean debugMode;
    private static boolean initialized;
    private static String alias;
    private static final Set<String> tags = new LinkedHashSet<>();

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static synchronized void init(Context context) {
        initialized = true;
        log("init");
    }

    public static synchronized void setAlias(Context context, int sequence, String newAlias) {
        // Only kept in memory here; JPush itself sends the alias to its server and reports the
        // result asynchronously to the app's receiver.
        alias = newAlias;
        log("setAlias #" + sequence + ": " + newAlias);
    }

    public static synchronized void deleteAlias(Context context, int sequence) {
        alias = null;
        log("deleteAlias #" + sequence);
    }

    /**
     * Replaces all tags.
     */
    public static synchronized void setTags(Context context, int sequence, Set<String> newTags) {
        tags.clear();
        tags.addAll(newTags);
        log("setTags #" + sequence + ": " + newTags);
    }

    public static synchronized void addTags(Context context, int sequence, Set<String> newTags) {
        tags.addAll(newTags);
        log("addTags #" + sequence + ": " + newTags);
    }

    public static synchronized void cleanTags(Context context, int sequence) {
        tags.clear();
        log("cleanTags #" + sequence);
    }

    /**
     * The alias set last, or null.
     */
    public static synchronized String getAlias(Context context) {
        // Returns the alias straight from memory; JPush's own getAlias instead takes a sequence
        // number and delivers the alias later through its receiver callback.
        return alias;
    }

    public static synchronized Set<String> getTags(Context context) {
        return Collections.unmodifiableSet(new LinkedHashSet<>(tags));
    }

    /**
     * The tags JPush accepts, in their order: not empty, at most 40 characters, made of letters,
     * digits, CJK characters and _ @ ! # $ & * + = . |
     */
    public static Set<String> filterValidTags(Set<String> candidates) {
        Set<String> valid = new LinkedHashSet<>();
        for (String tag : candidates) {
            if (isValidTag(tag)) {
                valid.add(tag);
            }
        }
        return valid;
    }

    private static boolean isValidTag(String tag) {
        if (tag == null || tag.isEmpty() || tag.length() > MAX_TAG_LENGTH) {
            return false;
        }
        for (int i = 0; i < tag.length(); i++) {
            char c = tag.charAt(i);
            boolean ok = (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || TAG_SPECIAL_CHARS.indexOf(c) >= 0
                    || Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    private static void log(String message) {
        if (debugMode) {
            Log.d(TAG, message + (initialized ? "" : " (before init)"));
        }
    }
}
