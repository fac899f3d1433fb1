package com.zallato.partner.testing;

import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

import server.StubServer;

/**
 * The backend stand-in for tests: one server on a free loopback port per test JVM, which the app
 * reaches through the partner.api.host setting. reset() gives each test the seeded data.
 */
public final class Backend {

    private static StubServer server;

    private Backend() {
    }

    public static synchronized StubServer start() throws IOException {
        if (server == null) {
            server = new StubServer(0, new File("stubs/server/data.json"));
            System.setProperty("partner.api.host", server.getHost());
        }
        return server;
    }

    /**
     * The seeded data again, and the device identity a phone has (the host's settings have no
     * android_id of their own).
     */
    public static StubServer reset() throws IOException {
        StubServer started = start();
        started.reset();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        return started;
    }
}
