/*
 * Drives a trainer's exam from a scanned code on the partner Mine tab, then checks the exam intent
 * and the stored score. scanTrainer clicks the scan icon, feeds TRAINER straight into the capture
 * fragment's decode handler and waits for the visit list. rate and tapSubmit work the rating list,
 * which scrolls, so questions off screen must be brought into view first. The flow runs twice: the
 * first time the rating screen stands between the visit and the exam, and once the visit is rated
 * the same visit goes straight to the exam.
 */
package com.zallato.lotusCloud;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.zallato.lotusCloud.module.exam.ExamActivity;
import com.zallato.lotusCloud.module.exam.scan_exam.ScanExamActivity;
import com.zallato.lotusCloud.module.exam.teacher.TeacherEvaluateActivity;
import com.zallato.partner.home.HomeActivity;
import com.zallato.partner.home.mine.account.CompanySteps;
import com.zallato.partner.icac.exam.ZxingActivity;
import com.zallato.partner.testing.Backend;
import com.zallato.partner.testing.Steps;
import com.zallato.partner.testing.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A trainer's code scanned from the partner Mine: the cooperation's approved visits
 * (L/cooperationExamList), a visit picked, the trainer rated first (L/isScore, L/teacherScore),
 * then the visit's exam; once rated, the exam comes at once.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanExamTest {

    /**
     * Carries teacher id 7, checked later as the TeacherId extra, and the teacher name that the
     * scan screen shows.
     */
    private static final String TRAINER = "spcloud://exam?teacherId=7&teacherName=王老师&teacherAddress=上海培训中心";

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

    private static ScanExamActivity scanTrainer(HomeActivity home) {
        Steps.drainStarted();
        home.findViewById(com.zallato.partner.R.id.iv_scan).performClick();
        ZxingActivity scanner = Steps.follow(ZxingActivity.class);
        ((CaptureFragment) scanner.getSupportFragmentManager().findFragmentById(com.zallato.partner.R.id.fl_my_container)).handleDecode(null, TRAINER);
        ScanExamActivity scan = Steps.follow(ScanExamActivity.class);
        Steps.waitForTexts(scan, "坚果礼盒代工");
        return scan;
    }

    @Test
    public void trainerRatedThenVisitExam() throws Exception {
        // Camera and storage permissions are granted before the scanner is opened.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = CompanySteps.loginAndChoose(CompanySteps.WEIMEI);
        CompanySteps.showMine(home);

        ScanExamActivity scan = scanTrainer(home);
        assertTrue(Ui.texts(scan).toString(), Ui.texts(scan).contains("王老师"));
        Ui.tap(scan, "开始考试");
        // Starting the exam before a visit is picked is refused with a toast.
        Steps.waitForToast("您并无预约,不能进行考试");
        Ui.tap(scan, "预约场次");
        LotusSteps.pick("芜湖工厂  2026-12-18 下午");
        Ui.tap(scan, "开始考试");
        TeacherEvaluateActivity rate = Steps.follow(TeacherEvaluateActivity.class);
        Steps.waitForTexts(rate, "本次讲师授课语速如何");
        rate(rate, 0, "本次讲师授课语速如何", "A：非常满意");
        rate(rate, 1, "本次讲师内容是否清晰", "B：满意");
        // Only two of the three questions are answered so far, so this submit is refused; the
        // third is answered before the next submit.
        tapSubmit(rate);
        Steps.waitForToast("您还有评价未完成");
        rate(rate, 2, "本次讲师授课水平如何", "B：满意");
        tapSubmit(rate);
        // After a complete rating, the next started screen is read as an intent rather than
        // followed. It hands on visit 502 and teacher 7.
        Intent exam = Steps.nextIntent();
        assertEquals(ExamActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(502, exam.getIntExtra("VisitId", 0));
        assertEquals(7, exam.getIntExtra("TeacherId", 0));
        Store store = Backend.start().getStore();
        synchronized (store) {
            // The rating is stored under visit 502 with a score of 8 for the answers A, B and B
            // chosen above.
            assertEquals(8, store.first("teacherScores", "visitId", 502).get("score").getAsInt());
        }

        ScanExamActivity again = scanTrainer(home);
        Ui.tap(again, "预约场次");
        LotusSteps.pick("芜湖工厂  2026-12-18 下午");
        // Now that the visit is rated, this tap goes straight to ExamActivity, which is followed
        // so its exam title can be awaited.
        Steps.drainStarted();
        Ui.tap(again, "开始考试");
        ExamActivity visitExam = Steps.follow(ExamActivity.class);
        Steps.waitForTexts(visitExam, "到访廉洁考试");
    }

    /** Picks the answer of the question at the position (each question lists the same answers). */
    private static void rate(TeacherEvaluateActivity rate, int position, String question, String answer) {
        RecyclerView list = (RecyclerView) rate.findViewById(R.id.common_recycler_view);
        // Scrolling first binds the question's row so that its text can be found.
        list.scrollToPosition(position);
        Ui.waitFor(() -> Ui.texts(list).contains(question));
        View item = Ui.find(list, question);
        // Climbs from the question text up to the row that is a direct child of the list. Every
        // row lists the same answer texts, so the answer is searched only inside this row.
        while (item.getParent() != list) {
            item = (View) item.getParent();
        }
        View choice = Ui.find(item, answer);
        // The answer's text view may not take clicks itself, so the click goes to its nearest
        // clickable ancestor.
        while (!choice.isClickable()) {
            choice = (View) choice.getParent();
        }
        choice.performClick();
        // A condition that holds at once, so Ui.waitFor only gets one turn after the click.
        Ui.waitFor(() -> true);
    }

    private static void tapSubmit(TeacherEvaluateActivity rate) {
        RecyclerView list = (RecyclerView) rate.findViewById(R.id.common_recycler_view);
        // The submit button comes after the last question, so the list is scrolled to its last
        // item before the tap.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Ui.waitFor(() -> Ui.texts(list).contains("提交评价"));
        Ui.tap(rate, "提交评价");
    }
}
