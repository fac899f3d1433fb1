/*
 * Steps the login tests share. Each one drives the real screens through Ui and Steps, or reads the
 * test backend's store or HTTP server directly. startAtLogin and restart build the splash activity
 * and leave its started intents queued, so callers reach the next screen with Ui.followTo.
 * freshInstall, the store and HTTP reads and the dialog reader need no screen and can be called at
 * any point.
 */
package com.zallato.partner.login;

import android.app.Dialog;

import com.google.gson.JsonObject;
import com.zallato.partner.icac.partner.entity.MyPartnerEntity;
import com.zallato.partner.pub.db.DbManagerProvider;
import com.zallato.partner.testing.Backend;
import com.zallato.partner.testing.Steps;
import com.zallato.partner.testing.Ui;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import server.Store;

/**
 * What the login tests do over and over (beside testing.Steps): start the app, log in, read the
 * SMS the stand-in sent, read the dialog showing now.
 */
final class LoginSteps {

    private LoginSteps() {
    }

    /**
     * The app's database as on a fresh install: the host keeps the app's static database handle
     * (DbManagerProvider) from one test to the next.
     */
    static void freshInstall() throws Exception {
        // Only MyPartnerEntity rows are deleted, which clears the company list an earlier test's
        // login saved; other tables are left as they are.
        DbManagerProvider.getDbManager().deleteAll(MyPartnerEntity.class);
    }

    /** What the stand-in serves at the URL, as text. */
    static String fetch(String url) throws IOException {
        // Decoded as UTF-8 whatever charset the response declares.
        return new String(fetchBytes(url), StandardCharsets.UTF_8);
    }

    static byte[] fetchBytes(String url) throws IOException {
        InputStream in = new URL(url).openStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at the end of the stream, and with a 4096-byte buffer it never
            // returns 0, so the loop ends only there.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            // Closed in finally so that a failed read still releases the connection.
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
        // Intents still queued from the earlier run are drained first, so followTo afterwards sees
        // only what the new splash starts.
        Steps.drainStarted();
        Robolectric.buildActivity(LoadingActivity.class).setup();
    }

    static void passwordLogin(LoginActivity login, String user, String password) {
        Ui.type(login, "请输入用户名/手机号", user);
        Ui.type(login, "请输入密码", password);
        Ui.tap(login, "登录");
    }

    /** Fills the company form's name, credit code and partner type (its list comes with the screen's first request). */
    static void fillCompany(InputCompanyInfoActivity company, String name, String code, String type) {
        Ui.type(company, "请输入企业名称", name);
        Ui.type(company, "请输入统一社会信用编码", code);
        // Waits for the screen's first request to be answered, because the type list opened below
        // comes with that answer; picking earlier would find no entries.
        Steps.answered();
        Ui.tap(company, "请选择伙伴类型");
        Steps.pick(type);
    }

    /** Enters one intended product and taps 完成. */
    static void enterProduct(InputProductActivity product, String category, String name, String taste) {
        // The category prompt appears only once the screen has loaded, so the tap waits for it.
        Ui.waitFor(() -> Ui.texts(product).contains("请选择产品类别"));
        Ui.tap(product, "请选择产品类别");
        Steps.pick(category);
        Ui.type(product, "请输入产品名称", name);
        Ui.tap(product, "请选择口味");
        Steps.pick(taste);
        Ui.tap(product, "完成");
    }

    /** The code the stand-in last sent to the mobile for the purpose, as its user reads the SMS. */
    static String smsCode(String mobile, String purpose) throws IOException {
        Store store = Backend.start().getStore();
        synchronized (store) {
            // Returns the first code stored for the mobile with this purpose, or null when there
            // is none, as after the successful SMS login in LoginTest.
            for (JsonObject sms : store.where("smsCodes", "mobile", mobile)) {
                if (purpose.equals(sms.get("purpose").getAsString())) {
                    return sms.get("code").getAsString();
                }
            }
        }
        return null;
    }

    /** The texts of the dialog showing now, or an empty list. */
    static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog can still be the latest one, so isShowing filters it out; a new list
        // is returned when nothing is showing.
        return dialog != null && dialog.isShowing() ? Ui.texts(dialog.getWindow().getDecorView()) : new ArrayList<String>();
    }
}
