/*
 * Filters messages by a global minimum level and routes the rest to a pluggable Printer, falling
 * back to Logcat. Level and printer are static, so one setting applies to the whole process.
 */
package com.calvitia.mobile.lib.network.util;

import android.util.Log;

/**
 * Log output of the network library. Messages below the set level are dropped; the rest go to
 * the printer when one is set, else to Logcat.
 */
public class Logger2 {
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARN = 3;
    public static final int LEVEL_ERROR = 4;

    /**
     * 日志输出实现
     */
    public interface Printer {
        /**
         * @param level "v", "d", "i", "w" or "e"
         */
        void print(String level, String tag, String msg);
    }

    private static int level = LEVEL_VERBOSE;
    private static Printer printer;

    public static void setLevel(int level) {
        Logger2.level = level;
    }

    public static void setPrinter(Printer printer) {
        Logger2.printer = printer;
    }

    public static void debug(String tag, String msg) {
        print(LEVEL_DEBUG, "d", tag, msg);
    }

    public static void error(String tag, String msg) {
        print(LEVEL_ERROR, "e", tag, msg);
    }

    private static void print(int msgLevel, String levelName, String tag, String msg) {
        // Example: with level set to LEVEL_WARN (3), debug (1) is dropped and error (4) is
        // printed.
        if (msgLevel < level) {
            return;
        }
        // The printer is read once into a local, so a setPrinter call from another thread cannot
        // swap it between the null check and the call.
        Printer p = printer;
        if (p != null) {
            p.print(levelName, tag, msg);
        } else if (msgLevel >= LEVEL_ERROR) {
            // Without a printer, only ERROR goes to Log.e and everything else to Log.d;
            // String.valueOf turns a null message into text.
            Log.e(tag, String.valueOf(msg));
        } else {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
