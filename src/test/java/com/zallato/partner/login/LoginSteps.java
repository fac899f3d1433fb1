package com.zallato.partner.login;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.zallato.partner.icac.partner.entity.MyPartnerEntity;
import com.zallato.partner.pub.db.DbManagerProvider;
import com.zallato.partner.testing.Backend;
import com.zallato.partner.testing.Ui;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import server.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the login tests do over and over: start the app, log in, read the SMS the stand-in sent,
 * wait for the app's toasts (a custom view, so read from the view), pick from list dialogs.
 */
final class LoginSteps {

    private LoginSteps() {
    }

    /**
     * The app's database as on a fresh install: the host keeps the app's static database handle
     * (DbManagerProvider) from one test to the next.
     */
    static void freshInstall() throws Exception {
        DbManagerProvider.getDbManager().deleteAll(MyPartnerEntity.class);
    }

    /** What the stand-in serves at the URL, as text. */
    static String fetch(String url) throws IOException {
        return new String(fetchBytes(url), StandardCharsets.UTF_8);
    }

    static byte[] fetchBytes(String url) throws IOException {
        InputStream in = new URL(url).openStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** The app's start: the splash, then the login screen. */
    static LoginActivity startAtLogin() {
        Robolectric.buildActivity(LoadingActivity.class).setup();
        return Ui.followTo(LoginActivity.class);
    }

    /** The app started again (its stored state kept): the splash screen. */
    static void restart() {
        while (Ui.nextStarted() != null) {
            // the screens the app asked for before
        }
        Robolectric.buildActivity(LoadingActivity.class).setup();
    }

    static void passwordLogin(LoginActivity login, String user, String password) {
        Ui.type(login, "请输入用户名/手机号", user);
        Ui.type(login, "请输入密码", password);
        Ui.tap(login, "登录");
    }

    /** The code the stand-in last sent to the mobile for the purpose, as its user reads the SMS. */
    static String smsCode(String mobile, String purpose) throws IOException {
        Store store = Backend.start().getStore();
        synchronized (store) {
            for (JsonObject sms : store.where("smsCodes", "mobile", mobile)) {
                if (purpose.equals(sms.get("purpose").getAsString())) {
                    return sms.get("code").getAsString();
                }
            }
        }
        return null;
    }

    /** The texts of every toast shown so far. */
    static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf((Application) RuntimeEnvironment.getApplication()).getShownToasts()) {
            texts.addAll(toast.getView() != null ? Ui.texts(toast.getView()) : new ArrayList<String>());
        }
        return texts;
    }

    static void waitForToast(final String text) {
        try {
            Ui.waitFor(() -> toasts().contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no toast \"" + text + "\" in " + toasts(), e);
        }
    }

    /** Waits for a list dialog (AlertDialog items) and picks the item showing the text. */
    static void pick(String item) {
        // the list dialog showing now (a dialog of another screen may have come up after it)
        final AlertDialog[] shown = new AlertDialog[1];
        Ui.waitFor(() -> {
            for (Dialog candidate : ShadowDialog.getShownDialogs()) {
                if (candidate instanceof AlertDialog && candidate.isShowing() && shadowOf((AlertDialog) candidate).getItems() != null) {
                    shown[0] = (AlertDialog) candidate;
                }
            }
            return shown[0] != null;
        });
        AlertDialog dialog = shown[0];
        ListView list = dialog.getListView();
        CharSequence[] items = shadowOf(dialog).getItems();
        for (int i = 0; i < items.length; i++) {
            if (item.contentEquals(items[i])) {
                shadowOf(list).performItemClick(i);
                Ui.waitFor(() -> true);
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    /** The texts of the dialog showing now, or an empty list. */
    static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? Ui.texts(dialog.getWindow().getDecorView()) : new ArrayList<String>();
    }
}
