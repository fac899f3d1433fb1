/*
 * Launches LoadingActivity against the stub backend twice. With the seeded release record the
 * splash leads to LoginActivity. With that record raised to a newer versionCode the splash shows a
 * dialog instead. The second test changes the store's apps.partner object in place before building
 * the activity, so the version check reads the raised values.
 */
package com.zallato.partner.login;

import android.app.Dialog;

import com.google.gson.JsonObject;
import com.zallato.partner.testing.Backend;
import com.zallato.partner.testing.Ui;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * The app's start: the splash screen checks the version against the backend, then goes on to the
 * login screen, or shows the update prompt when the backend has a newer version.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void backend() throws IOException {
        Backend.start();
    }

    @Before
    public void reset() throws IOException {
        Backend.reset();
    }

    @Test
    public void splashGoesOnToLoginWhenNothingIsStored() {
        Robolectric.buildActivity(LoadingActivity.class).setup();

        LoginActivity login = Ui.followTo(LoginActivity.class);

        assertTrue(Ui.texts(login).toString(), Ui.texts(login).contains("登录"));
    }

    @Test
    public void newerVersionShowsTheUpdatePrompt() throws IOException {
        // The store object is changed in place rather than copied, and Backend.reset() in the next
        // test's setup brings back the seeded release.
        JsonObject release = Backend.start().getStore().object("apps").getAsJsonObject("partner");
        release.addProperty("versionCode", 101);
        release.addProperty("versionName", "1.0.1");
        release.addProperty("updateLog", "修复问题");

        Robolectric.buildActivity(LoadingActivity.class).setup();
        // The dialog only appears once the version answer has come back, so the test waits instead
        // of reading getLatestDialog() at once.
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        Dialog prompt = ShadowDialog.getLatestDialog();
        List<String> texts = Ui.texts(prompt.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("更新"));
        // The prompt's body joins the version name and the update log with a newline.
        assertTrue(texts.toString(), texts.contains("新版本：1.0.1\n修复问题"));
    }
}
