package com.zallato.lotusCloud;

import android.content.Intent;
import android.view.View;

import com.zallato.lotusCloud.module.HomeActivity;
import com.zallato.lotusCloud.module.appointment.AppointmentActivity;
import com.zallato.lotusCloud.module.exam.exam_record.ExamRecordActivity;
import com.zallato.lotusCloud.module.news.detail.NewsDetailActivity;
import com.zallato.partner.home.mine.message.MsgActivity;
import com.zallato.partner.home.mine.setting.SettingActivity;
import com.zallato.partner.testing.Backend;
import com.zallato.partner.testing.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The lotus Mine: the partner card (/api/m/partner/info), the first training in place of the
 * locked letters, and the entries to visits, exam record, settings and messages.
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
        LotusSteps.closeAll();
    }

    private static Intent open(HomeActivity home, String entry) {
        LotusSteps.drainStarted();
        Ui.tap(home, entry);
        return LotusSteps.nextIntent();
    }

    @Test
    public void mineShowsTheCardAndOpensEachEntry() throws Exception {
        HomeActivity home = LotusSteps.loginToLotusHome();
        Ui.tap(home, "我的");
        LotusSteps.waitForText(home, "宁波清风食品有限公司");
        assertTrue(Ui.texts(home).toString(), Ui.texts(home).contains("13800000004"));
        Ui.waitFor(() -> home.findViewById(R.id.layout_first_train).isShown());
        assertEquals(View.GONE, home.findViewById(R.id.layout_icac_file).getVisibility());

        LotusSteps.drainStarted();
        Ui.tap(home, "首轮培训");
        NewsDetailActivity training = LotusSteps.follow(NewsDetailActivity.class);
        assertTrue(training.getIntent().getBooleanExtra("FirstTrain", false));

        assertEquals(AppointmentActivity.class.getName(), open(home, "我的预约").getComponent().getClassName());
        assertEquals(ExamRecordActivity.class.getName(), open(home, "考试记录").getComponent().getClassName());
        Intent settings = open(home, "设置");
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        assertTrue(settings.getBooleanExtra("isFromLotus", false));
        LotusSteps.drainStarted();
        home.findViewById(R.id.common_ll_toolbar_right).performClick();
        assertEquals(MsgActivity.class.getName(), LotusSteps.nextIntent().getComponent().getClassName());
    }
}
