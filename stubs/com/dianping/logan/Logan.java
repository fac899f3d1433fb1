// Stand-in for the Logan library (com.dianping.logan, not served by any registry): writes the
// app's log lines as plain text into one file per day under the configured path. The file is
// named by the day's first millisecond (local time); each line holds the time, the log type, the
// thread and the text. Writing happens on one background thread in the order of the calls.
// Status reports: cmd "logan_init", "logan_write", "logan_flush" or "logan_send" with code 0 for
// success and -1 for a failure (init reports both, the others only failures).
package com.dianping.logan;

import android.os.Looper;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class Logan {

    private static final String TAG = "Logan";
    private static final String DAY_PATTERN = "yyyy-MM-dd";

    private static final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "logan-writer");
            thread.setDaemon(true);
            return thread;
        }
    });

    private static volatile LoganConfig config;
    private static volatile boolean debug;
    private static volatile OnLoganProtocolStatus statusListener;

    /** Touched only on the worker thread. */
    private static Writer writer;
    private static long writerDay;

    public static void init(LoganConfig loganConfig) {
        config = loganConfig;
        worker.execute(new Runnable() {
            @Override
            public void run() {
                File dir = new File(config.path);
                File cacheDir = new File(config.cachePath);
                boolean ok = (dir.isDirectory() || dir.mkdirs()) && (cacheDir.isDirectory() || cacheDir.mkdirs());
                status("logan_init", ok ? 0 : -1);
            }
        });
    }

    /**
     * Appends one line; before init the line is dropped.
     */
    public static void w(String log, int type) {
        if (config == null) {
            return;
        }
        final long time = System.currentTimeMillis();
        final String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(time))
                + "\t" + type + "\t" + Thread.currentThread().getName()
                + (Looper.myLooper() == Looper.getMainLooper() ? "(main)" : "")
                + "\t" + log + "\n";
        if (debug) {
            Log.d(TAG, line.trim());
        }
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    writerFor(dayStart(time)).write(line);
                } catch (IOException e) {
                    closeWriter();
                    status("logan_write", -1);
                }
            }
        });
    }

    /**
     * Writes out the lines still buffered.
     */
    public static void f() {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                flushWriter();
            }
        });
    }

    public static void setDebug(boolean debugMode) {
        debug = debugMode;
    }

    public static void setOnLoganProtocolStatus(OnLoganProtocolStatus listener) {
        statusListener = listener;
    }

    /**
     * The log files there are: day ("yyyy-MM-dd") to file size in bytes, after the lines written
     * so far.
     */
    public static Map<String, Long> getAllFilesInfo() {
        if (config == null) {
            return null;
        }
        try {
            return worker.submit(new Callable<Map<String, Long>>() {
                @Override
                public Map<String, Long> call() {
                    flushWriter();
                    Map<String, Long> files = new HashMap<>();
                    File[] list = new File(config.path).listFiles();
                    if (list != null) {
                        for (File file : list) {
                            try {
                                long day = Long.parseLong(file.getName());
                                files.put(new SimpleDateFormat(DAY_PATTERN, Locale.US).format(new Date(day)), file.length());
                            } catch (NumberFormatException e) {
                                // not a log file
                            }
                        }
                    }
                    return files;
                }
            }).get();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Hands the log file of each day ("yyyy-MM-dd") that has one to the runnable, one after the
     * other on the logger's thread.
     */
    public static void s(final String[] dates, final SendLogRunnable runnable) {
        if (config == null) {
            return;
        }
        worker.execute(new Runnable() {
            @Override
            public void run() {
                flushWriter();
                for (String date : dates) {
                    try {
                        long day = new SimpleDateFormat(DAY_PATTERN, Locale.US).parse(date).getTime();
                        File file = new File(config.path, String.valueOf(day));
                        if (file.isFile()) {
                            runnable.sendLog(file);
                        }
                    } catch (ParseException e) {
                        status("logan_send", -1);
                    } catch (RuntimeException e) {
                        Log.w(TAG, "sending " + date + " failed", e);
                        status("logan_send", -1);
                    }
                }
            }
        });
    }

    private static Writer writerFor(long day) throws IOException {
        if (writer == null || writerDay != day) {
            closeWriter();
            File dir = new File(config.path);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            // Lines are written as plain UTF-8 text. Logan itself compresses and encrypts them
            // with the configured key and IV before they reach the file.
            writer = new BufferedWriter(new OutputStreamWriter(
                    new FileOutputStream(new File(dir, String.valueOf(day)), true), Charset.forName("UTF-8")));
            writerDay = day;
        }
        return writer;
    }

    private static void flushWriter() {
        if (writer != null) {
            try {
                writer.flush();
            } catch (IOException e) {
                closeWriter();
                status("logan_flush", -1);
            }
        }
    }

    private static void closeWriter() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignored) {
                // the file is given up either way
            }
            writer = null;
        }
    }

    private static long dayStart(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static void status(String cmd, int code) {
        OnLoganProtocolStatus listener = statusListener;
        if (listener != null) {
            listener.loganProtocolStatus(cmd, code);
        }
    }
}
