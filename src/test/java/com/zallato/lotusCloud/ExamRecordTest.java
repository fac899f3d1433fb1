/*
 * Robolectric test that opens the exam record from the partner home's Mine tab and checks the
 * order and fields of the listed exams. It uses the same pattern as the other tests: backend
 * started once per class, reset before each test, screens closed after.
 */
package com.zallato.lotusCloud;

import com.zallato.lotusCloud.module.exam.exam_record.ExamRecordActivity;
import com.zallato.partner.home.HomeActivity;
import com.zallato.partner.home.mine.account.CompanySteps;
import com.zallato.partner.testing.Backend;
import com.zallato.partner.testing.Steps;
import com.zallato.partner.testing.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertTrue;

/** The exam record from the partner Mine grid (L/examList): each exam, its kind, score and pass. */
@RunWith(RobolectricTestRunner.class)
public class ExamRecordTest {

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
    public void mineGridOpensTheExamRecord() {
        HomeActivity home = CompanySteps.loginAndChoose(CompanySteps.WEIMEI);
        CompanySteps.showMine(home);
        Steps.drainStarted();
        Ui.tap(home, "考试记录");
        ExamRecordActivity record = Steps.follow(ExamRecordActivity.class);
        Steps.waitForTexts(record, "首轮廉洁培训考试");
        List<String> texts = Ui.texts(record);
        // indexOf compares positions in the screen's text order, so the visit exam must appear
        // above the first-training exam.
        assertTrue(texts.toString(), texts.indexOf("到访廉洁考试") < texts.indexOf("首轮廉洁培训考试"));
        // containsAll checks only that these texts are present, not which exam each score or
        // result belongs to.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("2026-12-16 上午", "50", "未通过", "线上考试", "100", "已通过")));
    }
}
