/*
 * Funnels the level wrappers, logAction and logClick into printLog, which adds the calling class,
 * method, line and thread name to the message. printLog sends the result to Logcat when the global
 * switch is on and the level passes minLevel, and separately writes it to a file through Logan.
 * The Logan type is the level's PRIORITY base plus the caller's priority. saveLog writes straight
 * to Logan without the caller prefix. The three static switches are shared by all callers and can
 * be changed at any time through the setters.
 */
package com.zallato.partner.pub.util;

import android.util.Log;

import com.dianping.logan.Logan;

/**
 * 日志工具类，输出到 Logcat，并通过 Logan 将日志写入本地文件。
 * 支持日志总开关、最小输出级别以及文件写入开关的配置。
 */

public class AppLogger {

    private static final String TAG              = "LogUtil";
    /**
     * 日志等级
     */
    public static final int LEVEL_VERBOSE = 0;
    /**
     * Logcat levels compared against minLevel; higher is more severe, so raising minLevel hides
     * the lower ones.
     */
    public static final int LEVEL_DEBUG   = 1;
    public static final int LEVEL_INFO    = 2;
    public static final int LEVEL_WARN    = 3;
    public static final int LEVEL_ERROR   = 4;
    /**
     * 日志持久化 级别
     */
    public static final int PRIORITY_VERBOSE = 10;
    /**
     * Base values added to the caller's priority to form the Logan type, e.g. info with priority 2
     * becomes 32.
     */
    public static final int PRIORITY_DEBUG   = 20;
    public static final int PRIORITY_INFO    = 30;
    public static final int PRIORITY_WARN    = 40;
    public static final int PRIORITY_ERROR   = 50;
    /**
     * Global Logcat switch only; file writing is controlled separately by loganEnabled.
     */
    private static       boolean enabled         = true;
    private static       boolean loganEnabled    = true;
    /**
     * Filters Logcat output only; Logan receives messages of every level.
     */
    private static       int     minLevel        = LEVEL_VERBOSE;

    /*
     * 带 tag 的日志输出
     */
    public static void logVerboseTagged(String t, int priority, String msg) {
        printLog(t, msg, "v", priority);
    }

    public static void logDebugTagged(String t, int priority, String msg) {
        printLog(t, msg, "d", priority);
    }

    public static void logInfoTagged(String t, int priority, String msg) {
        printLog(t, msg, "i", priority);
    }

    public static void logWarnTagged(String t, int priority, String msg) {
        printLog(t, msg, "w", priority);
    }

    public static void logErrorTagged(String t, int priority, String msg) {
        printLog(t, msg, "e", priority);
    }

    public static void logVerbose(int priority, String msg) {
        printLog(TAG, msg, "v", priority);
    }

    public static void logDebug(int priority, String msg) {
        printLog(TAG, msg, "d", priority);
    }

    public static void logInfo(int priority, String msg) {
        printLog(TAG, msg, "i", priority);
    }


    public static void logWarn(int priority, String msg) {
        printLog(TAG, msg, "w", priority);
    }

    public static void logError(int priority, String msg) {
        printLog(TAG, msg, "e", priority);
    }

    public static void logAction(String msg) {
        printLog("Action", msg, "i", 2);
    }

    public static void logClick(String module, String element) {
        printLog("Action", "点击【" + module + "】界面的【" + element + "】", "i", 2);
    }

    /**
     * 输出到 Logcat 并写入文件
     */
    public static void printLog(String t, String msg, String level, int priority) {
        int currentLevel;
        int priorityNew;

        // An unknown level letter gets verbose level and type 3 + priority, and matches no Logcat
        // branch below, so it only reaches the file.
        if ("v".equals(level)) {
            currentLevel = LEVEL_VERBOSE;
            priorityNew = PRIORITY_VERBOSE + priority;
        } else if ("d".equals(level)) {
            currentLevel = LEVEL_DEBUG;
            priorityNew = PRIORITY_DEBUG + priority;
        } else if ("i".equals(level)) {
            currentLevel = LEVEL_INFO;
            priorityNew = PRIORITY_INFO + priority;
        } else if ("w".equals(level)) {
            currentLevel = LEVEL_WARN;
            priorityNew = PRIORITY_WARN + priority;
        } else if ("e".equals(level)) {
            currentLevel = LEVEL_ERROR;
            priorityNew = PRIORITY_ERROR + priority;
        } else {
            currentLevel = LEVEL_VERBOSE;
            priorityNew = 3 + priority;
        }

        String tagName = t == null ? "" : t;
        // A null message stays empty and gets no caller prefix; buildCallerMessage must be called
        // from here, at this stack depth, for its frame index to point at the right caller.
        String msgName = msg == null ? "" : buildCallerMessage(msg);

        if (enabled && currentLevel >= minLevel) {
            if ("i".equals(level)) {
                Log.i(tagName, msgName);

            } else if ("e".equals(level)) {
                Log.e(tagName, msgName);
            } else if ("d".equals(level)) {
                Log.d(tagName, msgName);
            } else if ("v".equals(level)) {
                Log.v(tagName, msgName);
            } else if ("w".equals(level)) {
                Log.w(tagName, msgName);

            }
        }

        if (loganEnabled) {
            // Runs regardless of enabled and minLevel, with the tag in brackets before the
            // prefixed message.
            Logan.w("[" + tagName + "]" + msgName, priorityNew);
        }

    }

    /**
     * 保存日志
     */
    public static void saveLog(String t, String msg, int priority) {
        if (loganEnabled) {
            // The type is ORed with 30, not added: priority 2 gives 2 | 30 = 30, priority 1 gives
            // 31; a null tag becomes the text "null".
            Logan.w("[" + t + "]" + msg, priority | 30);
        }
    }

    /**
     * 设置日志总开关
     */
    public static void setEnabled(boolean enabled) {
        AppLogger.enabled = enabled;
    }

    /**
     * 设置最小日志级别
     */
    public static void setMinLevel(int minLevel) {
        // Values outside 0 to 4 are ignored and the previous level stays.
        if (minLevel >= LEVEL_VERBOSE && minLevel <= LEVEL_ERROR) {
            AppLogger.minLevel = minLevel;
        }
    }

    /**
     * 设置是否启用日志文件保存
     */
    public static void setLoganEnabled(boolean loganEnabled) {
        AppLogger.loganEnabled = loganEnabled;
    }

    private static Throwable trimStackTrace(Throwable throwable) {
        throwable.setStackTrace(new StackTraceElement[]{throwable.getStackTrace()[0]});
        return throwable;
    }

    private static String simpleClassName(Object o) {
        if (o == null) {
            Log.e(TAG, "getPureClassName() : object is null.");
        }
        final String className = o.getClass().getName();
        if ("java.lang.String".equals(className)) {
            return o.toString();
        }
        int index = className.lastIndexOf('.');
        return index > 0 ? className.substring(index + 1) : className;
    }

    private static String buildCallerMessage(String msg) {
        // Frame 0 is this method, 1 is printLog and 2 the public wrapper such as logInfo, so index
        // 3 is the wrapper's caller; a direct printLog call reports the frame one level further
        // out.
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        StackTraceElement caller = stackTrace[3];

        String callInfo = "[" + caller.getClassName().substring(caller.getClassName().lastIndexOf(".") + 1) +
                "." + caller.getMethodName() + ":" + caller.getLineNumber() + "] ";

        return callInfo + msg + " [threadName:" + Thread.currentThread().getName() + "]" + "\n";
    }
}
