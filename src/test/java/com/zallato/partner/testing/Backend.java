/*
 * Owns the single StubServer the tests talk to and the steps that put the app and its data back
 * into a known state between tests. start() creates the server on first use and publishes its host
 * through a system property. reset() first calls settle(), which waits until the OkHttp dispatcher
 * is empty and then clears the main looper. After that it reseeds the store and writes the device
 * id. asOfToday and moveToToday shift seeded dates by the time since SEEDED, so screens bound to
 * dates see data relative to the current day.
 */
package com.zallato.partner.testing;

import android.os.Looper;
import android.provider.Settings;

import com.calvitia.mobile.lib.network.http.manager.HttpManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;

import okhttp3.Dispatcher;
import server.Store;
import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The backend stand-in for tests: one server on a free loopback port per test JVM, which the app
 * reaches through the partner.api.host setting. reset() gives each test the seeded data.
 */
public final class Backend {

    /** The day the seeded data (stubs/server/data.json and data/*.json) was written for. */
    private static final LocalDate SEEDED = LocalDate.of(2026, 12, 14);

    /**
     * Created by the first start() and kept for the rest of the JVM. The synchronized start() is
     * its only writer.
     */
    private static StubServer server;

    private Backend() {
    }

    public static synchronized StubServer start() throws IOException {
        if (server == null) {
            // Port 0 lets the server take any free port, and getHost reports the one it got.
            server = new StubServer(0, new File("stubs/server/data.json"));
            // The property is set only when the server is created, since the host never changes
            // after that.
            System.setProperty("partner.api.host", server.getHost());
        }
        return server;
    }

    /**
     * The seeded data again, and the device identity a phone has (the host's settings have no
     * android_id of their own).
     */
    public static StubServer reset() throws IOException {
        // Settling first keeps answers to the previous test's requests from arriving after the
        // data has been reseeded.
        settle();
        StubServer started = start();
        started.reset();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        return started;
    }

    /**
     * A test starts as a fresh process would: the requests that an earlier test's screens still
     * had under way end, and the answers they posted to the main looper are dropped.
     */
    public static void settle() {
        awaitRequests();
        // The queue is cleared only after the requests have ended, because their callbacks post to
        // it; cleared earlier, a late answer could still land.
        shadowOf(Looper.getMainLooper().getQueue()).reset();
    }

    /** Waits until the app's requests under way have ended and posted their answers. */
    public static void awaitRequests() {
        // Before the app has built its HTTP engine and client, there is nothing to wait for.
        if (HttpManager.getInstance().getEngine() == null || HttpManager.getInstance().getOkHttpClient() == null) {
            return;
        }
        Dispatcher dispatcher = HttpManager.getInstance().getOkHttpClient().dispatcher();
        // In-flight calls get ten seconds. Past that, the assertion lists the calls still running.
        long end = System.currentTimeMillis() + 10000;
        // Queued calls count as well as running ones, since they will still run and post later.
        while (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("requests still under way: " + dispatcher.runningCalls());
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The seeded date (yyyy-MM, yyyy-MM-dd or longer) moved on by the time since the seeded day,
     * in whole months (ChronoUnit.MONTHS) or in days.
     */
    public static String asOfToday(String seeded, ChronoUnit unit) {
        // The shift is the number of whole calendar months between SEEDED's month and the current
        // month. Days are ignored: a run in a day of the third month after SEEDED's month gives 3.
        long months = ChronoUnit.MONTHS.between(YearMonth.from(SEEDED), YearMonth.now());
        // A seven-character value (yyyy-MM) can only move by months, so the unit is ignored for
        // it.
        if (seeded.length() == 7) {
            return YearMonth.parse(seeded).plusMonths(months).toString();
        }
        // Only the first ten characters are parsed as the day; a time part after them is appended
        // back unchanged.
        LocalDate day = LocalDate.parse(seeded.substring(0, 10));
        // In days, the shift is the exact day count since SEEDED. In months, plusMonths clamps the
        // day, so a 31st moved into a 30-day month becomes the 30th.
        day = unit == ChronoUnit.MONTHS ? day.plusMonths(months) : day.plusDays(ChronoUnit.DAYS.between(SEEDED, LocalDate.now()));
        return day + seeded.substring(10);
    }

    /** The fields of every record of the stored list, where they are set, moved on as of today. */
    public static void moveToToday(Store store, String list, ChronoUnit unit, String... fields) {
        // Holds the store's monitor while rewriting, so code that also synchronizes on the store
        // never sees half-moved records.
        synchronized (store) {
            for (JsonElement record : store.list(list)) {
                JsonObject item = record.getAsJsonObject();
                for (String field : fields) {
                    // Absent or empty fields are left as they are, because an empty value could
                    // not be parsed as a date.
                    if (item.has(field) && !item.get(field).getAsString().isEmpty()) {
                        item.addProperty(field, asOfToday(item.get(field).getAsString(), unit));
                    }
                }
            }
        }
    }
}
