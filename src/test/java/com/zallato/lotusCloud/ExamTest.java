/*
 * Logs into the lotus home, accepts the first-training prompt, loads the article page and starts
 * the three-question exam. The first attempt skips question two, is stopped by the
 * unanswered-question dialog, answers it wrongly and fails with 67. The retake answers all three
 * correctly and scores 100. The test then checks the partner's status and exam records in the
 * backend store and the Mine tab.
 */
package com.zallato.lotusCloud;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.zallato.lotusCloud.module.HomeActivity;
import com.zallato.lotusCloud.module.exam.ExamActivity;
import com.zallato.lotusCloud.module.exam.exam_result.ExamResultActivity;
import com.zallato.lotusCloud.module.news.detail.NewsDetailActivity;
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

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The first training's exam, from the lotus home's prompt through its article: an unanswered
 * question held back, a wrong answer fails (only 100 passes) and is retaken; the pass completes
 * the first training, which the lotus Mine then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {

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

    /** Picks the option on the page showing it, then goes on (the last page submits). */
    private static void answer(ExamActivity exam, String option, String next) {
        // Waiting for the option first ensures the page showing it is current. The 500 ms advance
        // lets the page change run before the next answer.
        Steps.waitForTexts(exam, option);
        Ui.tap(exam, option);
        Ui.tap(exam, next);
        Ui.advance(java.time.Duration.ofMillis(500));
    }

    @Test
    public void firstTrainingExamFailsRetakesAndPasses() throws Exception {
        HomeActivity home = LotusSteps.loginToLotusHome();
        LotusSteps.waitForDialog("您还未完成首轮廉洁培训,是否前往完成？");
        Steps.drainStarted();
        LotusSteps.tapInDialog("确定");
        NewsDetailActivity article = Steps.follow(NewsDetailActivity.class);
        NewsDetailTest.loadPage(article);
        Steps.waitForTexts(article, "伙伴线上培训");
        Ui.tap(article, "开始答题");
        ExamActivity exam = Steps.follow(ExamActivity.class);

        answer(exam, "不可以", "下一题");
        // The second question is left unanswered on purpose: the test moves on without choosing an
        // option.
        Steps.waitForTexts(exam, "私下解决");
        Ui.tap(exam, "下一题");
        Ui.advance(java.time.Duration.ofMillis(500));
        answer(exam, "企业负责人", "提交试卷");
        // The submission is held back by a dialog, and confirming it returns to the exam.
        LotusSteps.waitForDialog("您当前考试还有题目未完成,是否前往完成考试？");
        LotusSteps.tapInDialog("确定");
        // This option is wrong, as the retake's different answer passes, so two of three correct
        // gives 200 / 3 ≈ 66.7, shown as 67.
        answer(exam, "私下解决", "下一题");
        Ui.tap(exam, "提交试卷");
        ExamResultActivity failed = Steps.follow(ExamResultActivity.class);
        assertTrue(Ui.texts(failed).toString(), Ui.texts(failed).containsAll(java.util.Arrays.asList("67分", "考试未通过")));
        Ui.tap(failed, "重新考试");
        // Robolectric does not deliver results between activities, so the result screen's intent
        // and result code are handed to the exam activity by hand to start the retake.
        shadowOf(exam).receiveResult(failed.getIntent(), shadowOf(failed).getResultCode(), null);

        answer(exam, "不可以", "下一题");
        answer(exam, "向廉洁办举报", "下一题");
        answer(exam, "企业负责人", "提交试卷");
        ExamResultActivity passed = Steps.follow(ExamResultActivity.class);
        assertTrue(Ui.texts(passed).toString(), Ui.texts(passed).containsAll(java.util.Arrays.asList("100分", "考试通过")));

        Store store = Backend.start().getStore();
        synchronized (store) {
            // After the pass, partner 104 has lotusStatus 1 and two exam records, one for each
            // attempt.
            assertEquals(1, store.first("partners", "id", 104).get("lotusStatus").getAsInt());
            assertEquals(2, store.where("examRecords", "partnerId", 104).size());
        }
        Ui.tap(home, "我的");
        // The test expects layout_icac_file on the Mine tab to become visible once the first
        // training is complete.
        Ui.waitFor(() -> home.findViewById(R.id.layout_icac_file).getVisibility() == View.VISIBLE);
    }
}
