/*
 * Keeps an estimate of server time that a java.util.Timer moves forward one second per tick, after
 * setServerTime sets it to a server date. Readers compare that estimate with the device clock: if
 * the two are within six seconds, the device time is used, otherwise the tracked value. Results
 * are formatted for GMT+8. The singleton starts its timer in its constructor, so ticking begins on
 * the first getInstance call.
 */
package com.zallato.partner.pub.util;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class ServerTime extends TimerTask {
    private static final String TAG = "TimeHelper";

    private static final int TICK_MS = 1000;

    private static final int MAX_DRIFT_MS = 6000;

    /**
     * This pattern produces a 14-digit timestamp with no separators.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);

    private Timer timer;

    private long serverMillis;

    private long lastSystemMillis;

    @Override
    public void run() {
        tick();
    }

    // singleton
    private static ServerTime instance;
    public static ServerTime getInstance() {
        if (instance == null) {
            instance = new ServerTime();
        }
        return instance;
    }

    private ServerTime() {
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        lastSystemMillis = System.currentTimeMillis();
        // Until setServerTime is called, the estimate follows the device clock.
        serverMillis = lastSystemMillis;
        timer = new Timer();
        timer.schedule(this, TICK_MS, TICK_MS);
    }

    private synchronized void tick() {
        // This is synchronized with setServerTime, so a tick can't interleave with a new server
        // value.
        serverMillis += TICK_MS;
    }

    public synchronized void setServerTime(Date serverDate) {
        if (serverDate == null) {
            return;
        }
        try {
            serverMillis = serverDate.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isSynced() {
        lastSystemMillis = System.currentTimeMillis();
        // This stores the device time as a side effect, for the callers to use. A drift of 5999 ms
        // counts as synced; 6000 ms does not.
        return (Math.abs(lastSystemMillis - serverMillis) < MAX_DRIFT_MS);
    }

    public String getOrderTime() {
        long time = (isSynced() ? lastSystemMillis : serverMillis);
        String st = formatter.format(time);
        Log.i(TAG, "order time:" + st);
        return st;
    }

    public String getDateTimeString() {
        return formatTime(DateUtil.FORMAT_DATE_TIME);
    }

    /**
     * Uses a fresh formatter per call, so any pattern works. It is fixed to GMT+8, like
     * getOrderTime.
     */
    public String formatTime(String format) {
        long time = (isSynced() ? lastSystemMillis : serverMillis);
        SimpleDateFormat fm = new SimpleDateFormat(format, Locale.CHINA);
        fm.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return fm.format(time);
    }

    public long getTimeMillis() {
        return (isSynced() ? lastSystemMillis : serverMillis);
    }
}
