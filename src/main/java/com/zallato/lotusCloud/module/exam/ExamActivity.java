/*
 * Runs an online multiple-choice exam: one of three start methods chooses how the exam is loaded,
 * ExamPresenter fetches it and calls back showExam, and a ViewPager shows one ExamFragment per
 * question. The previous and next buttons move through the pages. On the last page the next button
 * grades locally instead: it refuses to submit while any question is unanswered, and otherwise
 * computes a 0 to 100 score and sends it through submitExam. A successful submit opens
 * ExamResultActivity for a result; RESULT_OK clears all answers for a retake, and any other result
 * leaves the screen.
 */
package com.zallato.lotusCloud.module.exam;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zallato.lotusCloud.R;
import com.zallato.lotusCloud.module.exam.entity.ExamRst;
import com.zallato.lotusCloud.module.exam.exam_result.ExamResultActivity;
import com.zallato.lotusCloud.pub.base.BaseActivity;

/**
 * 在线考试
 */
@Route(path = "/Exam/ExamActivity", name = "考试")
public class ExamActivity extends BaseActivity implements ExamView {

    /**
     * 默认调用的考试
     */
    public static final int TYPE_DEFAULT = 2;
    /**
     * 访问中调用的考试
     */
    public static final int TYPE_VISIT = 1;
    /**
     * 根据试卷ID获取的考试
     */
    public static final int TYPE_BY_ID = 0;

    /**
     * Request code used when starting ExamResultActivity and matched in onActivityResult to
     * recognise its result.
     */
    public static final int REQUEST_CODE_EXAM_RESULT = 4096;

    ViewPager viewPager;

    Button prevButton, nextButton;

    /**
     * These four are read from the launching intent in onReady, so the extra keys there must match
     * the ones the start methods put.
     */
    private int examType;
    private String examId;
    private int visitId;
    private int teacherId;

    private FragmentStatePagerAdapter pagerAdapter;
    /**
     * Stays null until showExam gets a successful response with a question list, and the adapter
     * reports zero pages while it is null.
     */
    private ExamRst exam;
    /**
     * Held in a field because the dialog listener created inside the grading loop cannot capture
     * the non-final loop variable.
     */
    private int firstUnansweredIndex= 0;
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ExamActivity.class);
        intent.putExtra("examType", TYPE_DEFAULT);
        activity.startActivity(intent);
    }

    /**
     * The VisitId and TeacherId extras are later sent with the submitted score, while the by-id
     * and default launches leave both at 0.
     */
    public static void start(Activity activity, int VisitId, int teacherId) {
        Intent intent = new Intent(activity, ExamActivity.class);
        intent.putExtra("examType", TYPE_VISIT);
        intent.putExtra("VisitId", VisitId);
        intent.putExtra("TeacherId", teacherId);
        activity.startActivity(intent);
    }

    /**
     * Only this launcher puts an examId extra, which both selects the exam to load and is
     * forwarded to the result screen.
     */
    public static void start(Activity activity, String examId) {
        Intent intent = new Intent(activity, ExamActivity.class);
        intent.putExtra("examType", TYPE_BY_ID);
        intent.putExtra("examId", examId);
        activity.startActivity(intent);
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    protected void onReady() {
        setToolbarTitle("在线考试");

        nextButton = findViewById(R.id.btn_next);
        prevButton = findViewById(R.id.btn_pre);
        viewPager = findViewById(R.id.vp_exam);

        // An intent without an examType extra falls back to TYPE_VISIT, not TYPE_DEFAULT.
        examType = getIntent().getIntExtra("examType", TYPE_VISIT);
        examId = getIntent().getStringExtra("examId");
        visitId = getIntent().getIntExtra("VisitId", 0);
        teacherId = getIntent().getIntExtra("TeacherId", 0);

        pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page is built from the question at its position plus the exam title and
                // question count, which the fragment uses for its numbering.
                return ExamFragment.newInstance3(exam.getTitle(),
                        exam.getQuestionList().get(position), position, exam.getQuestionList().size());
            }

            @Override
            public int getCount() {
                // Returning 0 before the exam loads keeps getItem from running against a null
                // exam.
                if (exam == null || exam.getQuestionList() == null) {
                    return 0;
                }
                return exam.getQuestionList().size();
            }
        };
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Hides the previous button on the first page and relabels next as submit on the
                // last, so with a single question both happen on page 0.
                if (i <= 0) {
                    prevButton.setVisibility(View.GONE);
                } else {
                    prevButton.setVisibility(View.VISIBLE);
                }
                if (i >= exam.getQuestionList().size() - 1) {
                    nextButton.setText("提交试卷");
                } else {
                    nextButton.setText("下一题");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoPrevPage(viewPager.getCurrentItem());
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoNextPageOrSubmit(viewPager.getCurrentItem());
            }
        });
        // The toolbar back icon is routed to the same confirmation dialog as the hardware back
        // key, and when the icon is null only the back key shows the dialog.
        if (toolbarLeftIcon != null) {
            toolbarLeftIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showExitDialog();
                }
            });
        }
        switch (examType) {
            case TYPE_BY_ID:
                // A by-id launch with an empty examId sends no request and shows no loading,
                // leaving the pager empty.
                if (!TextUtils.isEmpty(examId)) {
                    showLoading("");
                    ((ExamPresenter) presenter).loadExamById(examId);
                }
                break;
            case TYPE_VISIT:
                showLoading("");
                ((ExamPresenter) presenter).loadVisitExam();
                break;
            case TYPE_DEFAULT:
                showLoading("");
                ((ExamPresenter) presenter).loadDefaultExam();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lotus_activity_exam;
    }

    @Override
    public ExamPresenter createPresenter() {
        return new ExamPresenter();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so the activity only closes through the dialog. Confirming calls
        // onBackPressed directly, which does not pass through onKeyDown, so the dialog does not
        // reappear.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showExitDialog() {
        showTwoButtonDialog("提示", "你确定要退出当前考试吗？", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
    }

    /**
     * Does nothing on the first page, and otherwise pages back one with animation.
     */
    public void gotoPrevPage(int pos) {
        if (pos <= 0) {
            return;
        }
        viewPager.setCurrentItem(pos - 1, true);
    }

    public void gotoNextPageOrSubmit(final int pos) {
        // Stops next from acting before an exam has loaded, while the question list is still
        // unknown.
        if (exam == null || exam.getQuestionList() == null) {
            showToast("试题异常");
            return;
        }
        if (pos < exam.getQuestionList().size() - 1) {
            viewPager.setCurrentItem(pos + 1, true);
        } else {
            // 提交
            if (exam == null) {
                showToast("考试编号为空,不能提交");
                return;
            }
            // Grading starts from a full count and subtracts one for each answered question whose
            // selection differs from getAnswerIndex. The first question with a negative selection
            // stops grading and opens the unfinished-questions dialog instead, so nothing is
            // submitted while any answer is missing.
            int correctCount = exam.getQuestionList().size();
            for (int i=0; i<exam.getQuestionList().size(); i++) {
                if (exam.getQuestionList().get(i).getSelected() < 0) {
                    // 提示有题目没做完
                    firstUnansweredIndex = i;
                    showDialog("提示", "您当前考试还有题目未完成,是否前往完成考试？", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismissDialog();
                            try {
                                // Jumps to the first unanswered question found, falls back to page
                                // 0 if setting that page throws, and then refreshes the adapter.
                                viewPager.setCurrentItem(firstUnansweredIndex, true);
                            } catch (Exception ex) {
                                viewPager.setCurrentItem(0, true);
                            }
                            pagerAdapter.notifyDataSetChanged();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismissDialog();
                        }
                    }, "取消", "确定", true, Gravity.CENTER);
                    return;
                } else if (exam.getQuestionList().get(i).getSelected() != exam.getQuestionList().get(i).getAnswerIndex()) {
                    // 本题错误
                    correctCount--;
                }
            }
            int score;
            // The score is the percentage of correct answers rounded to the nearest integer. For
            // example, 7 of 9 correct gives round(700 / 9.0) = round(77.8) = 78, while a full
            // count skips the division and gives 100.
            if (correctCount != exam.getQuestionList().size()) {
                score = (int)Math.round(correctCount * 100 * 1.0 / exam.getQuestionList().size());
            } else {
                score = 100;
            }
            // Submits the id of the loaded exam together with the visit and teacher ids taken from
            // the intent.
            showLoading("");
            ((ExamPresenter) presenter).submitExam(exam.getId(), score, visitId, teacherId);
        }
    }

    @Override
    public void showExam(boolean success, ExamRst exam, String msg) {
        detachView();
        // A success with a null exam or null question list changes nothing and shows no message,
        // while on failure the server message is shown as a toast.
        if (success) {
            if (exam != null && exam.getQuestionList() != null) {
                this.exam = exam;
                pagerAdapter.notifyDataSetChanged();
                // Button state is set here as well because onPageSelected is not fired for the
                // page already shown when the data first arrives.
                if (viewPager.getCurrentItem() <= 0) {
                    prevButton.setVisibility(View.GONE);
                } else {
                    prevButton.setVisibility(View.VISIBLE);
                }
                if (viewPager.getCurrentItem() >= exam.getQuestionList().size() - 1) {
                    nextButton.setText("提交试卷");
                } else {
                    nextButton.setText("下一题");
                }
            }
        } else {
            showToast(msg);
        }
    }

    @Override
    public void showSubmitResult(boolean success, int score, String msg) {
        detachView();
        if (success) {
            // The last argument tells the result screen whether this was a default launch, and
            // examId is null unless an examId extra was supplied.
            ExamResultActivity.start(this, examId, score, REQUEST_CODE_EXAM_RESULT, examType == TYPE_DEFAULT);
        } else {
            showToast(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE_EXAM_RESULT == requestCode) {
            // RESULT_OK means a retake: every selection is reset to -1 so all questions count as
            // unanswered, and the adapter is set again so the pages are recreated from the cleared
            // questions. Any other result code, including a cancel, closes the exam.
            if (RESULT_OK == resultCode) {
                // 重做一遍
                if (exam == null || exam.getQuestionList() == null || exam.getQuestionList().size() <= 0) {
                    return;
                }
                for (ExamRst.Question q : exam.getQuestionList()) {
                    q.setSelected(-1);
                }
                viewPager.setAdapter(pagerAdapter);
                // Button state is refreshed for whichever page the pager lands on after the
                // adapter is reset.
                if (viewPager.getCurrentItem() <= 0) {
                    prevButton.setVisibility(View.GONE);
                } else {
                    prevButton.setVisibility(View.VISIBLE);
                }
                if (viewPager.getCurrentItem() >= exam.getQuestionList().size() - 1) {
                    nextButton.setText("提交试卷");
                } else {
                    nextButton.setText("下一题");
                }
            } else {
                // 退出
                onBackPressed();
            }
        }
    }

    @Override
    public ExamView getPresenterView() {
        return this;
    }
}
