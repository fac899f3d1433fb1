/*
 * Runs a multiple-choice exam with one question per page. The launching intent chooses how the
 * exam is loaded, the presenter reports back through onExamLoaded, and the pager then builds one
 * ExamFragment per question. The previous and next labels move between pages; on the last page the
 * next label submits instead. Submitting first sends the user to the first unanswered question,
 * otherwise it computes a percentage score and hands it to the presenter. A successful submit
 * opens the result screen, whose result either clears all answers for a retake or leaves this
 * screen, and leaving always goes through a confirm dialog.
 */
package com.zallato.partner.icac.exam;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.zallato.partner.R;
import com.zallato.partner.icac.exam.entity.ExamRst;
import com.zallato.partner.icac.exam.exam_result.ExamResultActivity;
import com.zallato.partner.pub.BaseActivity;
import com.zallato.partner.pub.BasePresenter;
import com.zallato.partner.pub.BaseView;
import com.zallato.partner.pub.widget.CommonDialog;

public class ExamActivity extends BaseActivity implements ExamView {

    /**
     * Exam source codes stored under the examType extra; onPermissionsGranted switches on them to
     * choose which presenter load to run.
     */
    public static final int TYPE_BY_ID = 0;

    public static final int TYPE_VISIT = TYPE_BY_ID + 1;

    public static final int TYPE_SELF = TYPE_VISIT + 1;

    /**
     * Request code for the result screen, matched again in onActivityResult.
     */
    public static final int REQUEST_CODE_RESULT = 0x1000;

    @Bind(R.id.vp_exam)
    ViewPager mViewPager;

    @Bind(R.id.tv_pre)
    TextView mPreTv;

    @Bind(R.id.tv_next)
    TextView mNextTv;

    /**
     * Loaded exam, null until onExamLoaded accepts one with a question list; the pager shows no
     * pages until then.
     */
    private ExamRst exam;

    private String examId;

    /**
     * visitId and teacherId come only from the visit launch, default to 0 otherwise, and are
     * passed unchanged to submitExam.
     */
    private int visitId;

    private int teacherId;

    private int examType;

    private FragmentStatePagerAdapter pagerAdapter;

    private CommonDialog closeDialog;

    private CommonDialog answerCardDialog;

    /**
     * Each start overload writes the examType extra that onPermissionsGranted reads back to pick
     * the load.
     */
    public static void start(Activity activity) {
        Intent it = new Intent(activity, ExamActivity.class);
        it.putExtra("examType", TYPE_SELF);
        activity.startActivity(it);
    }

    public static void start(Activity activity, int visitId, int teacherId) {
        Intent it = new Intent(activity, ExamActivity.class);
        it.putExtra("examType", TYPE_VISIT);
        it.putExtra("VisitId", visitId);
        it.putExtra("TeacherId", teacherId);
        activity.startActivity(it);
    }

    public static void start(Activity activity, String examId) {
        Intent it = new Intent(activity, ExamActivity.class);
        it.putExtra("examType", TYPE_BY_ID);
        it.putExtra("examId", examId);
        activity.startActivity(it);
    }

    @Override
    protected void onPermissionsGranted() {
        setToolbarTitle("在线考试");
        // A missing examType extra falls back to TYPE_VISIT.
        examType = getIntent().getIntExtra("examType", TYPE_VISIT);
        examId = getIntent().getStringExtra("examId");
        visitId = getIntent().getIntExtra("VisitId", 0);
        teacherId = getIntent().getIntExtra("TeacherId", 0);
        pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // getItem is only asked for positions below getCount, which is 0 while exam or its
                // list is null, so both are set here.
                return ExamFragment.newInstance(exam.getTitle(), exam.getQuestionList().get(position), position, exam.getQuestionList().size());
            }

            @Override
            public int getCount() {
                if (null == exam || null == exam.getQuestionList()) {
                    return 0;
                } else {
                    return exam.getQuestionList().size();
                }
            }
        };
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Hides the previous label on the first page and turns the next label into a
                // submit label on the last page; onExamLoaded and onActivityResult repeat this
                // because they change the pages without a page selection.
                if (position <= 0) {
                    mPreTv.setVisibility(View.GONE);
                } else {
                    mPreTv.setVisibility(View.VISIBLE);
                }
                if (position >= exam.getQuestionList().size() - 1) {
                    mNextTv.setText("提交试卷");
                } else {
                    mNextTv.setText("下一题");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mPreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToPrevious(mViewPager.getCurrentItem());
            }
        });
        mNextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToNextOrSubmit(mViewPager.getCurrentItem());
            }
        });
        // The toolbar button may be absent, so it is wired only when present; like the back key it
        // only asks for confirmation.
        if (null != ivToolbarLeft) {
            ivToolbarLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != closeDialog) {
                        closeDialog.show();
                    }
                }
            });
        }

        // The dialogs are built after the listeners that show them; those listeners null-check the
        // dialogs, so a click before this point does nothing.
        initDialogs();

        switch (examType) {
            case TYPE_BY_ID:
                // With an empty examId nothing is loaded and no loading indicator is shown, which
                // leaves the pager empty.
                if (!TextUtils.isEmpty(examId)) {
                    showLoading("");
                    ((ExamPresenter) presenter).loadExamById(examId);
                }
                break;
            case TYPE_SELF:
                showLoading("");
                ((ExamPresenter) presenter).loadSelfExam();
                break;
            case TYPE_VISIT:
                showLoading("");
                ((ExamPresenter) presenter).loadVisitExam();
                break;
        }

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
    protected int getLayoutId() {
        return R.layout.activity_exam;
    }

    @Override
    public BaseView createView() {
        return getView();
    }

    public ExamView getView() {
        return this;
    }

    @Override
    public BasePresenter createPresenter() {
        return createExamPresenter();
    }

    public ExamPresenter createExamPresenter() {
        return new ExamPresenter();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and only shows the close dialog; the actual exit happens from
        // that dialog's confirm button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (null != closeDialog) {
                closeDialog.show();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    protected void initDialogs() {
        int w = getResources().getDimensionPixelSize(R.dimen.dialog_w);
        closeDialog = new CommonDialog<String>(this, w, R.layout.dialog_exam_close);
        closeDialog.setHeaderText("提示");
        closeDialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog.dismiss();
            }
        });
        closeDialog.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls onBackPressed directly, which does not pass through the onKeyDown override
                // above, so the screen is actually left.
                onBackPressed();
            }
        });
        closeDialog.setButtonTexts("取消", "确定");

        answerCardDialog = new CommonDialog<Integer>(this, w, R.layout.dialog_exam_scroll);
        answerCardDialog.setHeaderText("提示");
        answerCardDialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerCardDialog.dismiss();
            }
        });
        // The data is the index of the first unanswered question, set by goToNextOrSubmit;
        // confirming jumps there, and if the data is missing or not an Integer the pager falls
        // back to page 0.
        answerCardDialog.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerCardDialog.dismiss();
                try {
                    Integer selectedPos = (Integer) answerCardDialog.getData();
                    mViewPager.setCurrentItem(selectedPos.intValue(), true);
                } catch (Exception e) {
                    mViewPager.setCurrentItem(0, true);
                }
                pagerAdapter.notifyDataSetChanged();
            }
        });
        answerCardDialog.setButtonTexts("取消", "确定");
    }

    /**
     * Does nothing on the first page, so the index never goes below 0.
     */
    public void goToPrevious(int current) {
        if (current <= 0) {
            return;
        }
        mViewPager.setCurrentItem(current - 1, true);
    }

    /**
     * On any page but the last this only advances; on the last page it grades the exam and submits
     * it.
     */
    public void goToNextOrSubmit(int current) {
        if (null == exam || null == exam.getQuestionList()) {
            showToast("试题异常");
            return;
        }
        if (current >= exam.getQuestionList().size() - 1) {
            if (null == exam) {
                showToast("考试编号为空,不能提交");
                return;
            }
            // Starts from full marks and subtracts one for each wrong answer; a selection below 0
            // means unanswered, and the first such question stops grading and opens the answer
            // card at its index.
            int score = exam.getQuestionList().size();
            for (int i = 0; i < exam.getQuestionList().size(); i++) {
                if (exam.getQuestionList().get(i).getSelected() < 0) {
                    if (null != answerCardDialog) {
                        answerCardDialog.setData(Integer.valueOf(i));
                        answerCardDialog.show();
                    }
                    return;
                } else {
                    // The stored selection is compared directly with the answer index, so both
                    // must use the same numbering; ExamFragment stores 1 to 4.
                    if (exam.getQuestionList().get(i).getSelected() != exam.getQuestionList().get(i).getAnswerIndex()) {
                        score--;
                    }
                }
            }
            // Converts the correct count to a rounded percentage, for example 2 right of 3 gives
            // round(66.67) = 67; with every answer right the score is set to 100 without dividing.
            if (score != exam.getQuestionList().size()) {
                score = (int) Math.round(100 * score * 1.0 / exam.getQuestionList().size());
            } else {
                score = 100;
            }
            showLoading("");
            ((ExamPresenter) presenter).submitExam(exam.getId(), score, visitId, teacherId);
        } else {
            mViewPager.setCurrentItem(current + 1, true);
        }
    }

    @Override
    public void onExamLoaded(boolean success, ExamRst exam1, String msg) {
        // A successful load without a question list is ignored and keeps any earlier exam.
        dismissLoading();
        if (success) {
            if (null != exam1 && null != exam1.getQuestionList()) {
                this.exam = exam1;
                // notifyDataSetChanged makes getCount see the new list, and then the labels are
                // set for the current page.
                pagerAdapter.notifyDataSetChanged();
                if (mViewPager.getCurrentItem() <= 0) {
                    mPreTv.setVisibility(View.GONE);
                } else {
                    mPreTv.setVisibility(View.VISIBLE);
                }
                if (mViewPager.getCurrentItem() >= exam1.getQuestionList().size() - 1) {
                    mNextTv.setText("提交试卷");
                } else {
                    mNextTv.setText("下一题");
                }
            }
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onSubmitResult(boolean success, int score, String msg) {
        dismissLoading();
        if (success) {
            // The result screen is started for a result so onActivityResult can choose between a
            // retake and an exit.
            ExamResultActivity.start(this, String.valueOf(exam.getId()), score, REQUEST_CODE_RESULT);
        } else {
            showToast(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE_RESULT == requestCode) {
            if (RESULT_OK == resultCode) {
                // RESULT_OK means a retake: every selection goes back to -1 (unanswered) and the
                // adapter is set again so the pages are rebuilt with cleared options.
                if (null != exam && null != exam.getQuestionList() && exam.getQuestionList().size() > 0) {
                    for (ExamRst.Question question : exam.getQuestionList()) {
                        question.setSelected(-1);
                    }
                    mViewPager.setAdapter(pagerAdapter);

                    if (mViewPager.getCurrentItem() <= 0) {
                        mPreTv.setVisibility(View.GONE);
                    } else {
                        mPreTv.setVisibility(View.VISIBLE);
                    }
                    if (mViewPager.getCurrentItem() >= exam.getQuestionList().size() - 1) {
                        mNextTv.setText("提交试卷");
                    } else {
                        mNextTv.setText("下一题");
                    }
                }
            } else {
                // Any other result, including a cancelled result screen, leaves the exam.
                onBackPressed();
            }
        }
    }
}
