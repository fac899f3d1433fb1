/*
 * Robolectric tests of the admission training: its videos, the exam, scoring and what reaches the
 * store. Videos are "watched" by firing the player's completion listener. The first test goes from
 * the progress screen through every screen to review. The second opens the exam directly and
 * checks that an unanswered question or a wrong paper sends nothing and that the exam can start
 * again. The store is reset before each test and every screen is closed after it.
 */
package com.zallato.partner.home.mine.partners;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.google.gson.JsonObject;
import com.zallato.partner.home.HomeActivity;
import com.zallato.partner.home.mine.account.CompanySteps;
import com.zallato.partner.home.mine.partners.admissiontrain.AdmissionTrainActivity;
import com.zallato.partner.home.mine.partners.admissiontrain.AdmissionTrainChooseActivity;
import com.zallato.partner.home.mine.partners.admissiontrain.AdmissionTrainExamActivity;
import com.zallato.partner.home.mine.partners.admissiontrain.AdmissionTrainExamResultActivity;
import com.zallato.partner.R;
import com.zallato.partner.testing.Backend;
import com.zallato.partner.testing.Steps;
import com.zallato.partner.testing.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The admission training: every video watched to its end before the exam, the exam category
 * chosen, the answers scored; only full marks on every paper are sent, and the training then
 * goes to review.
 */
@RunWith(RobolectricTestRunner.class)
public class AdmissionTrainTest {

    /**
     * Set by reset() before each test; always read while holding its lock.
     */
    private Store store;

    @BeforeClass
    public static void backend() throws IOException {
        Backend.start();
    }

    @Before
    public void reset() throws IOException {
        store = Backend.reset().getStore();
    }

    @After
    public void close() {
        Steps.closeAll();
    }

    @Test
    public void watchedVideosOpenTheExamAndFullMarksGoToReview() {
        // The progress screen is reached with the partner still waiting for training.
        PartnerProgressActivity progress = progress();
        Ui.tap(progress, "入场培训");
        AdmissionTrainActivity training = Steps.follow(AdmissionTrainActivity.class);
        Steps.waitForTexts(training, "生产现场管理");
        // The first video is loaded into the player before any is tapped.
        assertEquals("食品安全基础", AdmissionSteps.text(training, R.id.tv_video_name));

        // the second video not yet watched
        watchToTheEnd(training);
        // The exam is refused while any video is unwatched.
        Ui.tap(training, "参加考试");
        Steps.waitForCustomToast("你还未学习完所有视频，不能参加考试");
        // Tapping the second video loads it into the player, so completing it marks it watched.
        Ui.tap(training, "生产现场管理");
        watchToTheEnd(training);
        Ui.tap(training, "参加考试");

        AdmissionTrainChooseActivity choose = Steps.follow(AdmissionTrainChooseActivity.class);
        // The choose screen shows the earlier review's opinion.
        assertTrue(Ui.texts(choose).contains("审核不通过，审核意见：培训视频未看完"));
        Ui.tap(choose, "开始考试");
        AdmissionTrainExamActivity exam = Steps.follow(AdmissionTrainExamActivity.class);
        Steps.waitForTexts(exam, "1.  原料入库前应当做什么？");
        // Both questions answered correctly, which the result screen scores as 100.
        Ui.tap(exam, "查验合格证明");
        Ui.tap(exam, "下一题");
        Ui.tap(exam, "错误");
        Ui.tap(exam, "提交试卷");

        AdmissionTrainExamResultActivity result = Steps.follow(AdmissionTrainExamResultActivity.class);
        assertTrue(Ui.texts(result).containsAll(Arrays.asList("100分", "考试通过")));
        synchronized (store) {
            // Partner 102 already has one stored result, so a sent exam makes two; the newer one
            // holds per-paper scores as a JSON array.
            List<JsonObject> results = store.where("trainingResults", "partnerId", 102);
            assertEquals(2, results.size());
            assertEquals("[{\"paperId\":11,\"testScore\":100}]", results.get(1).get("testScore").toString());
        }
        // back on the progress, the training is under review
        Steps.resume(progress);
        // The progress screen only shows the new state after it is resumed.
        Steps.waitForTexts(progress, "审核中");
    }

    @Test
    public void anAnswerLeftOrAPaperBelowFullMarksSendsNothingAndTheExamStartsAgain() {
        HomeActivity home = AdmissionSteps.mineOf(CompanySteps.TIANXIN);
        // The exam is opened directly, without the progress and choose screens.
        AdmissionTrainExamActivity.launch(home, "0", "OME");
        AdmissionTrainExamActivity exam = Steps.follow(AdmissionTrainExamActivity.class);
        Steps.waitForTexts(exam, "1.  原料入库前应当做什么？");
        // With question 1 skipped, submitting asks in a dialog; confirming sends nothing and
        // returns the pager to item 0, the unanswered question.
        Ui.tap(exam, "下一题");
        Ui.tap(exam, "提交试卷");
        Steps.tapInDialog("确定");
        assertEquals(0, ((ViewPager) exam.findViewById(R.id.vp_exam)).getCurrentItem());

        // every answer of the paper wrong
        Ui.tap(exam, "直接使用");
        Ui.tap(exam, "下一题");
        Ui.tap(exam, "正确");
        Ui.tap(exam, "提交试卷");
        // The result screen is built from the started intent by hand, since it is not followed
        // here.
        Intent started = Steps.nextIntent();
        AdmissionTrainExamResultActivity result = Robolectric.buildActivity(AdmissionTrainExamResultActivity.class, started).setup().get();
        assertTrue(Ui.texts(result).containsAll(Arrays.asList("0分", "考试未通过")));
        synchronized (store) {
            // Still only the one stored result: a paper below full marks is not sent.
            assertEquals(1, store.where("trainingResults", "partnerId", 102).size());
        }

        // Retaking finishes the result screen; passing its result code back to the exam resets it
        // to the first question, whose button reads "下一题" again.
        Ui.tap(result, "重新考试");
        assertTrue(result.isFinishing());
        shadowOf(exam).receiveResult(started, shadowOf(result).getResultCode(), null);
        assertEquals("下一题", AdmissionSteps.text(exam, R.id.tv_next));
        Ui.tap(exam, "下一题");
        Ui.tap(exam, "提交试卷");
        // Cancelling the dialog starts no screen.
        Steps.tapInDialog("取消");
        assertNull(Ui.nextStarted());
    }

    private static PartnerProgressActivity progress() {
        HomeActivity home = AdmissionSteps.mineOf(CompanySteps.TIANXIN);
        Ui.tap(home, "新伙伴准入");
        PartnerProgressActivity progress = Steps.follow(PartnerProgressActivity.class);
        Steps.waitForTexts(progress, "待培训");
        return progress;
    }

    /** The player's video plays to its end. */
    private static void watchToTheEnd(Activity training) {
        // The player's first child is the VideoView; its completion listener is called directly,
        // since nothing plays under Robolectric.
        VideoView surface = (VideoView) ((ViewGroup) training.findViewById(R.id.player)).getChildAt(0);
        shadowOf(surface).getOnCompletionListener().onCompletion(null);
    }
}
