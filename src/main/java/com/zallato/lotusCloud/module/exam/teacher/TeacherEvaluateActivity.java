/*
 * Shows a fixed three-question teacher rating form, averages the chosen scores and submits them
 * with the teacher and visit passed in the launch Intent. start() packs the extras, onReady reads
 * them, builds the questions with initQuestions and adds a footer submit button below the question
 * list. The click handler first checks that every question has a selection, then that the teacher
 * and visit data are present, before calling TeacherEvaluatePresenter.submitEvaluate. The
 * presenter reports back through onEvaluateResult, which on success opens ExamActivity and leaves
 * this screen.
 */
package com.zallato.lotusCloud.module.exam.teacher;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.zallato.lotusCloud.R;
import com.zallato.lotusCloud.module.exam.ExamActivity;
import com.zallato.lotusCloud.module.exam.entity.TeacherEvaluateEntity;
import com.zallato.lotusCloud.pub.adapter.TeacherQuestionAdapter;
import com.zallato.lotusCloud.pub.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TeacherEvaluateActivity extends BaseActivity<TeacherEvaluateView, TeacherEvaluatePresenter> implements TeacherEvaluateView {
    /**
     * Built by initQuestions; its question list is the one handed to the adapter and later scanned
     * for selections on submit.
     */
    private TeacherEvaluateEntity evaluateEntity;
    private TeacherQuestionAdapter questionAdapter;
    /**
     * Defaults to 0 when the extra is missing; any value of 0 or below blocks submission.
     */
    private int teacherId;
    /**
     * A null or empty name blocks submission, as does an empty address.
     */
    private String teacherName;
    private String teacherAddress;
    /**
     * Defaults to 0 when the extra is missing; any value of 0 or below blocks submission with its
     * own toast.
     */
    private int visitId;

    /**
     * These extra keys must match the ones read in onReady, or the values arrive as 0 or null and
     * submission is refused.
     */
    public static void start(Activity activity, int visitId, int teacherId, String teacherNam, String teacherAddress) {
        Intent intent = new Intent(activity, TeacherEvaluateActivity.class);
        intent.putExtra("visitId", visitId);
        intent.putExtra("teacherId", teacherId);
        intent.putExtra("teacherName", teacherNam);
        intent.putExtra("teacherAddress", teacherAddress);
        activity.startActivity(intent);
    }

    @Override
    protected void onReady() {
        setToolbarTitle("讲师评价");
        if (getIntent() != null) {
            this.visitId = getIntent().getIntExtra("visitId", 0);
            this.teacherId = getIntent().getIntExtra("teacherId", 0);
            this.teacherName = getIntent().getStringExtra("teacherName");
            this.teacherAddress = getIntent().getStringExtra("teacherAddress");
        }
        // Must run before the adapter is built, because the adapter is given evaluateEntity's
        // question list.
        initQuestions();
        questionAdapter = new TeacherQuestionAdapter(evaluateEntity.getQuestions());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(questionAdapter);

        // Inflated without a parent and attached as the adapter's footer at the end of onReady, so
        // the submit button sits after the last question.
        View view = LayoutInflater.from(this).inflate(R.layout.lotus_item_teacher_submit, null);
        Button btnSubmit = (Button) view.findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int totalScore = 0;
                // For each question the first answer with isSelected() set is taken, reading the
                // same Answer objects the adapter was given.
                for (TeacherEvaluateEntity.Question question : evaluateEntity.getQuestions()) {
                    TeacherEvaluateEntity.Answer answerSeleted = null;
                    for (TeacherEvaluateEntity.Answer answer : question.getAnswers()) {
                        if (answer.isSelected()) {
                            answerSeleted = answer;
                            break;
                        }
                    }
                    if (answerSeleted == null) {
                        // The first unanswered question stops the submit: the list scrolls to that
                        // question's index and a toast asks the user to finish the rating.
                        recyclerView.scrollToPosition(evaluateEntity.getQuestions().indexOf(question));
                        showToast("您还有评价未完成");
                        return;
                    }
                    totalScore += answerSeleted.getScore();
                }
                // Integer average of the chosen scores, truncated: picking 10, 8 and 4 gives 22 /
                // 3 = 7, while picking 10, 8 and 6 gives 8.
                int average = totalScore;
                if (evaluateEntity != null && evaluateEntity.getQuestions() != null && evaluateEntity.getQuestions().size() > 0) {
                    average = totalScore / evaluateEntity.getQuestions().size();// 取平均分
                }
                // Checked after the answers, so a missing answer is reported before lost teacher
                // or visit data.
                if (teacherId <=0 || TextUtils.isEmpty(teacherName) || TextUtils.isEmpty(teacherAddress)) {
                    showToast("培训老师信息丢失不能进入考试");
                    return;
                }
                if (visitId<=0) {
                    showToast("预约信息丢失不能进入考试");
                    return;
                }
                // The outcome arrives later, through onEvaluateResult.
                presenter.submitEvaluate(teacherId, teacherName, teacherAddress, visitId, average);
            }
        });
        questionAdapter.addFooterView(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lotus_activity_teacher;
    }

    @Override
    public TeacherEvaluatePresenter createPresenter() {
        return new TeacherEvaluatePresenter();
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    /**
     * Builds three questions, each with five answers scored 10, 8, 6, 4 and 2 from A to E, so the
     * submitted average always lies between 2 and 10.
     */
    private void initQuestions() {
        evaluateEntity = new TeacherEvaluateEntity();
        List<TeacherEvaluateEntity.Question> questions = new ArrayList<>();
        evaluateEntity.setQuestions(questions);

        List<TeacherEvaluateEntity.Answer> answers = new ArrayList<>();
        questions.add(new TeacherEvaluateEntity.Question("本次讲师授课语速如何", answers));
        answers.add(new TeacherEvaluateEntity.Answer("A", "非常满意", 10));
        answers.add(new TeacherEvaluateEntity.Answer("B", "满意", 8));
        answers.add(new TeacherEvaluateEntity.Answer("C", "还行", 6));
        answers.add(new TeacherEvaluateEntity.Answer("D", "一般", 4));
        answers.add(new TeacherEvaluateEntity.Answer("E", "不满意", 2));

        // A fresh list for each question, so the questions never share Answer objects.
        answers = new ArrayList<>();
        questions.add(new TeacherEvaluateEntity.Question("本次讲师内容是否清晰", answers));
        answers.add(new TeacherEvaluateEntity.Answer("A", "非常满意", 10));
        answers.add(new TeacherEvaluateEntity.Answer("B", "满意", 8));
        answers.add(new TeacherEvaluateEntity.Answer("C", "还行", 6));
        answers.add(new TeacherEvaluateEntity.Answer("D", "一般", 4));
        answers.add(new TeacherEvaluateEntity.Answer("E", "不满意", 2));

        answers = new ArrayList<>();
        questions.add(new TeacherEvaluateEntity.Question("本次讲师授课水平如何", answers));
        answers.add(new TeacherEvaluateEntity.Answer("A", "非常满意", 10));
        answers.add(new TeacherEvaluateEntity.Answer("B", "满意", 8));
        answers.add(new TeacherEvaluateEntity.Answer("C", "还行", 6));
        answers.add(new TeacherEvaluateEntity.Answer("D", "一般", 4));
        answers.add(new TeacherEvaluateEntity.Answer("E", "不满意", 2));
    }

    @Override
    public void onEvaluateResult(boolean success, String msg) {
        // On success the exam opens with the same visit and teacher ids and this screen closes
        // through onBackPressed with a slide transition; on failure the server message is toasted
        // and the form stays open for another try.
        if (success) {
            ExamActivity.start(this, visitId, teacherId);
            onBackPressed();
            overridePendingTransition(com.zallato.core.R.anim.common_right_in, com.zallato.core.R.anim.common_left_out);
        } else {
            showToast(msg);
        }
    }

    @Override
    public TeacherEvaluateView getPresenterView() {
        return this;
    }
}
