/*
 * Drives the company chooser against an in-process backend. Each test logs in through CompanySteps
 * and reaches the chooser, then edits the backend's store to shape a company. It then taps a
 * company and checks which screen starts next and what PreferenceUtil holds. The backend starts
 * once per class and is reset before every test, so store edits never carry over between tests.
 * Store reads and edits are wrapped in blocks synchronized on the store object, and one test holds
 * that lock to delay the backend's answer.
 */
package com.zallato.partner.home.mine.account;

import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.partner.R;
import com.zallato.partner.home.HomeActivity;
import com.zallato.partner.home.mine.setting.SettingActivity;
import com.zallato.partner.login.InputContactActivity;
import com.zallato.partner.login.InputProductActivity;
import com.zallato.partner.testing.Backend;
import com.zallato.partner.testing.Steps;
import com.zallato.partner.testing.Ui;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.Iterator;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Switching company (AccountManageActivity): the account's companies from the backend; a chosen
 * one becomes the session's company, and its state picks the next screen: home, contact entry,
 * product entry, or the anti-corruption home route for companies from that source.
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchCompanyTest {

    @BeforeClass
    public static void backend() throws IOException {
        // Backend.start() is also called by the helpers below, but only to reach its store.
        Backend.start();
    }

    @Before
    public void reset() throws IOException {
        // Resetting here undoes the previous test's edits: the removed contact phone, products and
        // staff rows, and the changed source code.
        Backend.reset();
    }

    @Test
    public void settingsSwitchesToTheOtherCompanyAfterConfirming() {
        HomeActivity home = CompanySteps.loginAndChoose(CompanySteps.WEIMEI);
        CompanySteps.showMine(home);

        // The settings icon on the Mine page opens SettingActivity, and its "切换企业" entry opens the
        // chooser.
        home.findViewById(R.id.iv_setting).performClick();
        SettingActivity settings = Ui.followTo(SettingActivity.class);
        Ui.tap(settings, "切换企业");
        AccountManageActivity chooser = Ui.followTo(AccountManageActivity.class);
        // The company list arrives from the backend after the screen opens, so the test polls
        // until the second company shows before checking every expected text.
        Ui.waitFor(() -> Ui.texts(chooser).contains(CompanySteps.TIANXIN));
        assertTrue(Ui.texts(chooser).toString(), Ui.texts(chooser).containsAll(Arrays.asList("切换企业", CompanySteps.WEIMEI, "P000102")));

        Ui.tap(chooser, CompanySteps.TIANXIN);
        // Choosing a company other than the current one first asks for confirmation in a
        // SweetAlert dialog, so the switch only happens through that library's confirm button.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Ui.texts(confirm.getWindow().getDecorView()).contains("即将切换企业，是否确定切换？\n"));
        confirm.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();

        // After confirming, a new HomeActivity shows the chosen company, and the session's partner
        // id becomes "102", the id the backend data gives TIANXIN.
        HomeActivity switched = Ui.followTo(HomeActivity.class);
        CompanySteps.showMine(switched);
        assertTrue(Ui.texts(switched).toString(), Ui.texts(switched).contains(CompanySteps.TIANXIN));
        assertEquals("102", PreferenceUtil.getInstance().getPartnerId());
        // The badge is polled rather than read at once, and the test passes when it reads "1".
        Ui.waitFor(() -> "1".equals(CompanySteps.badge(switched)));
    }

    /**
     * Returns the stored partner object itself, and the tests rely on this: remove or addProperty
     * on the result changes what the backend serves next. The lock covers only the lookup.
     */
    private static JsonObject partner(long id) throws IOException {
        Store store = Backend.start().getStore();
        synchronized (store) {
            return store.first("partners", "id", id);
        }
    }

    /**
     * Deletes every entry of the named list whose numeric field equals value. For example,
     * ("partnerProducts", "partnerId", 102) leaves company 102 with no products. The iterator's
     * own remove is used so the JsonArray can be edited while it is walked.
     */
    private static void removeAll(String list, String field, long value) throws IOException {
        Store store = Backend.start().getStore();
        synchronized (store) {
            JsonArray items = store.list(list);
            for (Iterator<JsonElement> it = items.iterator(); it.hasNext(); ) {
                if (it.next().getAsJsonObject().get(field).getAsLong() == value) {
                    it.remove();
                }
            }
        }
    }

    /** Taps the company and waits for the screen the chooser starts next. */
    private static Intent choose(AccountManageActivity chooser, String company) {
        // Earlier started intents are drained first, so the nextStarted call below can only return
        // the intent caused by this tap.
        Steps.drainStarted();
        Ui.tap(chooser, company);
        Intent[] next = new Intent[1];
        // Each poll moves the clock 200 ms so that delayed work can run. The one-cell array
        // carries the intent out of the lambda, which cannot assign a local variable.
        Ui.waitFor(() -> {
            Ui.advance(Duration.ofMillis(200));
            return (next[0] = Ui.nextStarted()) != null;
        });
        return next[0];
    }

    @Test
    public void theChosenCompanysStatePicksTheNextScreen() throws IOException {
        AccountManageActivity chooser = CompanySteps.loginToChooser();

        // With no contact phone, the chooser sends company 102 to InputContactActivity with
        // isFromNewCompany set to true.
        partner(102).remove("contactPhone");
        Intent next = choose(chooser, CompanySteps.TIANXIN);
        assertEquals(InputContactActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isFromNewCompany", false));

        // Putting the phone back but removing all of 102's products moves the stop to
        // InputProductActivity, and the session does not mark the company completed.
        partner(102).addProperty("contactPhone", "13800000001");
        removeAll("partnerProducts", "partnerId", 102);
        next = choose(chooser, CompanySteps.TIANXIN);
        assertEquals(InputProductActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(PreferenceUtil.getInstance().hasCompanyCompleted());

        // a company from the anti-corruption cloud opens its home (/lotus/home)
        partner(101).addProperty("sourceCode", "3");
        // This case waits for the chooser to finish rather than using choose(), and reads the
        // started intent afterwards. The session's company name also becomes WEIMEI.
        Steps.drainStarted();
        Ui.tap(chooser, CompanySteps.WEIMEI);
        Ui.waitFor(() -> {
            Ui.advance(Duration.ofMillis(200));
            return chooser.isFinishing();
        });
        assertEquals(com.zallato.lotusCloud.module.HomeActivity.class.getName(), Ui.nextStarted().getComponent().getClassName());
        assertEquals(CompanySteps.WEIMEI, PreferenceUtil.getInstance().getCompanyName());
    }

    @Test
    public void leavingTheContactEntryGoesBackToTheLastCompanyThoughTheScreenClosesFirst() throws IOException {
        AccountManageActivity chooser = CompanySteps.loginToChooser();
        // the company the last start opened
        PreferenceUtil.getInstance().setExPartnerId("101");
        partner(102).remove("contactPhone");
        // Opening contact entry for 102 has already switched the session's partner id, so the
        // previous id "101" is only kept as the ex-partner id.
        InputContactActivity contact = Steps.follow(InputContactActivity.class, choose(chooser, CompanySteps.TIANXIN));
        assertEquals("102", PreferenceUtil.getInstance().getPartnerId());

        // The toolbar's back icon asks whether to quit while the contact data is unfinished.
        contact.findViewById(R.id.common_iv_toolbar_left).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Ui.texts(confirm.getWindow().getDecorView()).contains("资料尚未填写完成，是否退出？"));
        Store store = Backend.start().getStore();
        // the backend answers the change only once the screen is gone
        synchronized (store) {
            // The confirm click and closing every screen happen while the store lock is held, so
            // the backend cannot answer before the screens are gone. Steps.answered() runs only
            // after the lock is released, and the session's id is then expected back at "101".
            confirm.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
            Steps.closeAll();
        }
        Steps.answered();
        assertEquals("101", PreferenceUtil.getInstance().getPartnerId());
    }

    @Test
    public void aRefusedChangeStaysWithTheBackendsMessage() throws IOException {
        AccountManageActivity chooser = CompanySteps.loginToChooser();
        // With no staff row linking the account to 102, the switch is refused. The backend's
        // message shows as a custom toast, nothing is started, the binding flag stays false and
        // the chooser stays open.
        removeAll("staff", "partnerId", 102);
        Steps.drainStarted();

        Ui.tap(chooser, CompanySteps.TIANXIN);

        Ui.waitFor(() -> Steps.customToasts().contains("您不是该企业的成员"));
        assertNull(Ui.nextStarted());
        assertFalse(PreferenceUtil.getInstance().hasCompanyBinded());
        assertFalse(chooser.isFinishing());
    }
}
