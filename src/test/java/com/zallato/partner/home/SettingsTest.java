/*
 * Checks the settings screen, reached by openSettings through login, the Mine tab and its settings
 * icon. The version test first finds no update, then edits the backend's app record in place and
 * checks the update dialog and the download dialog's refusal of the fetched file. The other test
 * checks that the add-company form opens in non-first-login mode, and that logging out empties the
 * stored companies, clears the push alias and sends the next start to login.
 */
package com.zallato.partner.home;

import android.app.Activity;
import android.app.Dialog;

import com.google.gson.JsonObject;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.setting.SettingActivity;
import com.zallato.partner.icac.partner.entity.MyPartnerEntity;
import com.zallato.partner.login.InputCompanyInfoActivity;
import com.zallato.partner.login.LoadingActivity;
import com.zallato.partner.login.LoginActivity;
import com.zallato.partner.pub.db.DbManagerProvider;
import com.zallato.partner.pub.widget.DownloadDialog;
import com.zallato.partner.testing.Backend;
import com.zallato.partner.testing.Steps;
import com.zallato.partner.testing.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Settings, opened from Mine: the version check (latest, or the update prompt and the download of
 * the new version), adding a company, logging out (the next start goes to login).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @BeforeClass
    public static void backend() throws IOException {
        Backend.start();
    }

    @Before
    public void reset() throws IOException {
        Backend.reset();
    }

    @After
    public void close() {
        Steps.closeAll();
    }

    @Test
    public void versionCheckSaysLatestThenOffersAndDownloadsTheNewVersion() throws IOException {
        Activity settings = openSettings();
        // The installed version shows as v1.0.0, which the backend's record matches, so the first
        // check finds nothing newer.
        assertTrue(Ui.texts(settings).contains("v1.0.0"));
        Ui.tap(settings, "检查更新");
        Steps.waitForToast("已经是最新版本");

        JsonObject release = Backend.start().getStore().object("apps").getAsJsonObject("partner");
        // The app record is changed in place in the backend's store, so the next check reads
        // version code 101 and name 1.0.1 without a restart.
        release.addProperty("versionCode", 101);
        release.addProperty("versionName", "1.0.1");
        release.addProperty("updateLog", "修复问题");
        Ui.tap(settings, "检查更新");
        HomeSteps.settle();
        // The dialog joins the version name and the update log with a newline.
        assertTrue(Steps.dialogTexts().toString(), Steps.dialogTexts().contains("新版本：1.0.1\n修复问题"));
        HomeSteps.tapInDialog("确定");

        // the download dialog fetches the stand-in's file (40 bytes); that file is no package
        // signed like the app, so the dialog's check refuses it
        Dialog download = ShadowDialog.getLatestDialog();
        assertTrue(download instanceof DownloadDialog);
        Steps.waitForToast("安装包校验失败");
        List<String> texts = Ui.texts(download.getWindow().getDecorView());
        // The dialog's second text carries the file size, here 40 bytes shown with the unit B.
        assertTrue(texts.toString(), texts.get(1).startsWith("文件大小：40B"));
        // After the refused check the dialog has closed itself.
        assertFalse(download.isShowing());
    }

    @Test
    public void addCompanyOpensTheFormAndLogoutGoesToLoginForGood() throws Exception {
        Activity settings = openSettings();
        Ui.tap(settings, "新增企业");
        Activity form = HomeSteps.follow();
        assertEquals(InputCompanyInfoActivity.class, form.getClass());
        // The default is true, so this passes only when the extra is present and false.
        assertFalse(form.getIntent().getBooleanExtra("isFromFirstLogin", true));
        form.finish();

        Ui.tap(settings, "退出登录");
        assertEquals(LoginActivity.class, HomeSteps.follow().getClass());
        assertTrue(DbManagerProvider.getDbManager().findAll(MyPartnerEntity.class).isEmpty());
        // The alias is cleared asynchronously, so it is polled until null.
        Ui.waitFor(() -> JPushInterface.getAlias(settings) == null);

        HomeSteps.start(LoadingActivity.class);
        // The restart proves the logout holds: the loading screen now leads to login instead of
        // home.
        HomeSteps.follow(LoginActivity.class);
    }

    private static Activity openSettings() {
        HomeActivity home = HomeSteps.loginTo("上海味美食品有限公司");
        Ui.tap(home, "我的");
        HomeSteps.settle();
        // The settings icon is clicked through its id, not by text.
        home.findViewById(R.id.iv_setting).performClick();
        Activity settings = HomeSteps.follow();
        assertEquals(SettingActivity.class, settings.getClass());
        return settings;
    }
}
