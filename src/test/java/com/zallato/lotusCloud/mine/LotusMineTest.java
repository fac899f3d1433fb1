/*
 * Checks the anti-corruption app's Mine tab. showMine logs in, cancels the training prompt and
 * waits for the tab's data. tapOpens taps an entry and checks which activity its intent names, and
 * mineView finds the tab's own view. The first test walks every entry. The second changes the
 * partner in the store and posts an exam result, so the tab reloads and shows the integrity-file
 * entry.
 */
package com.zallato.lotusCloud.mine;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.gson.JsonObject;
import com.zallato.lotusCloud.LotusSteps;
import com.zallato.lotusCloud.R;
import com.zallato.lotusCloud.module.HomeActivity;
import com.zallato.lotusCloud.module.appointment.AppointmentActivity;
import com.zallato.lotusCloud.module.exam.entity.ExamResultEntity;
import com.zallato.lotusCloud.module.exam.exam_record.ExamRecordActivity;
import com.zallato.lotusCloud.module.file.ICACFileActivity;
import com.zallato.lotusCloud.module.mine.MineFragment;
import com.zallato.lotusCloud.module.news.detail.NewsDetailActivity;
import com.zallato.lotusCloud.module.partner.CompanyInfoActivity;
import com.zallato.partner.home.mine.message.MsgActivity;
import com.zallato.partner.home.mine.setting.SettingActivity;
import com.zallato.partner.testing.Backend;
import com.zallato.partner.testing.Steps;
import com.zallato.partner.testing.Ui;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The anti-corruption cloud's Mine tab: the partner card and the entries it opens; the ICAC files
 * entry shows once the first training is passed.
 */
@RunWith(RobolectricTestRunner.class)
public class LotusMineTest {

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

    /** From the start: 赵六's lotus home, the training prompt declined, the Mine tab with its entries. */
    static HomeActivity showMine() throws Exception {
        HomeActivity home = LotusSteps.loginToLotusHome();
        LotusSteps.waitForDialog("您还未完成首轮廉洁培训,是否前往完成？");
        // The prompt shown after login is cancelled, so the test stays on the home screen.
        LotusSteps.tapInDialog("取消");
        Ui.tap(home, "我的");
        Steps.waitForTexts(home, "首轮培训"); // the status came, the partner info follows it
        Steps.waitForTexts(home, "宁波清风食品有限公司");
        return home;
    }

    private static Intent tapOpens(HomeActivity home, String entry, Class<?> screen) {
        // Drained first, so the intent read after the tap is the one the tap started. That intent
        // is returned so callers can check its extras, and the assertion message names the entry
        // that failed.
        Steps.drainStarted();
        Ui.tap(home, entry);
        Intent intent = Steps.nextIntent();
        assertEquals(entry, screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static View mineView(HomeActivity home) {
        // The view is taken from the Mine fragment itself, because findViewById on the activity
        // returns the first match anywhere in its hierarchy. Throws when no Mine fragment was ever
        // added.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no Mine tab");
    }

    @Test
    public void mineShowsThePartnerCardAndOpensEachEntry() throws Exception {
        HomeActivity home = showMine();
        assertTrue(Ui.texts(home).toString(), Ui.texts(home).containsAll(Arrays.asList("储备供应商", "13800000004",
                "首轮培训", "我的预约", "考试记录", "设置")));
        // Before the first training is passed, the integrity-files entry is absent.
        assertFalse(Ui.texts(home).toString(), Ui.texts(home).contains("廉洁文件"));

        assertTrue(tapOpens(home, "首轮培训", NewsDetailActivity.class).getBooleanExtra("FirstTrain", false));
        tapOpens(home, "宁波清风食品有限公司", CompanyInfoActivity.class);
        tapOpens(home, "我的预约", AppointmentActivity.class);
        tapOpens(home, "考试记录", ExamRecordActivity.class);
        assertTrue(tapOpens(home, "设置", SettingActivity.class).getBooleanExtra("isFromLotus", false));

        // The right toolbar button in Mine opens the message screen.
        mineView(home).findViewById(R.id.common_ll_toolbar_right).performClick();
        assertEquals(MsgActivity.class.getName(), Steps.nextIntent().getComponent().getClassName());
    }

    @Test
    public void anExamResultReloadsTheStatusAndThePassedTrainingShowsTheIcacFiles() throws Exception {
        HomeActivity home = showMine();
        Store store = Backend.start().getStore();
        // The partner's status field is changed in the store under its lock. The tab sees the
        // change only when it asks again, which the exam result posted below triggers.
        synchronized (store) {
            JsonObject partner = store.first("partners", "id", 104);
            partner.addProperty("lotusStatus", 1);
        }
        // The result is posted on the default EventBus. The tab then reloads the status, replaces
        // 首轮培训 with 廉洁文件, and that entry opens the integrity-file screen.
        EventBus.getDefault().post(new ExamResultEntity(100));
        Steps.waitForTexts(home, "廉洁文件");
        assertFalse(Ui.texts(home).toString(), Ui.texts(home).contains("首轮培训"));
        tapOpens(home, "廉洁文件", ICACFileActivity.class);
    }
}
