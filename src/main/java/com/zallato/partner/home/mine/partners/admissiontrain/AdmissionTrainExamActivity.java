/*
 * Runs an online exam: the intent gives an exam type and name, the presenter loads the exam, and a
 * ViewPager shows one AdmissionTrainExamFragment per question. Each fragment records its answer
 * with setSelected on the Question it was given, and the next button on the last page scores those
 * answers per paper id and hands them to the presenter. The presenter answers through
 * showExamResult and showExamError; the latter opens the result screen, whose reply in
 * onActivityResult either resets all answers for a retake or closes the exam. The toolbar icon and
 * back key only open a confirmation dialog.
 */
package com.zallato.partner.home.mine.partners.admissiontrain;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.core.widget.ConfirmDialog;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.partners.entity.AdmissionTrainExamRet;
import com.zallato.partner.home.mine.partners.entity.AdmissionTrainExamRst;
import com.zallato.core.base.ui.IBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdmissionTrainExamActivity extends IBaseActivity implements AdmissionTrainExamView {

    @Bind(R.id.vp_exam)
    ViewPager mViewPager;
    @Bind(R.id.tv_pre)
    TextView mPreTv;
    @Bind(R.id.tv_next)
    TextView mNextTv;

    /**
     * 1 << 12 = 4096; onActivityResult ignores results that arrive under any other code.
     */
    public static final int EXAM_REQUEST_CODE = 1 << 12;

    /**
     * Shown by the back key and toolbar icon; OK leaves the exam, Cancel only dismisses.
     */
    private ConfirmDialog closeDialog;
    /**
     * Its data holds the index of the first unanswered question found at submit time, used as the
     * jump target.
     */
    private ConfirmDialog questionJumpDialog;
    private FragmentStatePagerAdapter pagerAdapter;

    private String examType;
    private String examName;
    /**
     * Null until showExamResult stores an exam with at least one question; the adapter and footer
     * read the question list from it.
     */
    private AdmissionTrainExamRst exam;


    /**
     * Started without a result request; the extras are read back in onReady.
     */
    public static void launch(Activity context, String examType, String examName) {
        Intent intent = new Intent(context, AdmissionTrainExamActivity.class);
        intent.putExtra("examType", examType);
        intent.putExtra("examName", examName);
        context.startActivity(intent);
    }
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return asView();
    }


    @Override
    protected void onReady() {
        setToolbarTitle("在线考试");

        if (getIntent() != null) {
            examType = getIntent().getStringExtra("examType");
            examName = getIntent().getStringExtra("examName");
        }

        // getCount is 0 while exam or its list is null, so getItem is never asked for a page
        // before an exam is stored.
        pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return AdmissionTrainExamFragment.newInstance(exam.getTestQuestions().get(position), exam.getName(), position, exam.getTestQuestions().size());
            }

            @Override
            public int getCount() {
                if (null == exam || null == exam.getTestQuestions()) {
                    return 0;
                }

                return exam.getTestQuestions().size();
            }
        };
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The footer follows the page: index 0 hides previous, and the last index relabels
                // next as submit, e.g. index 4 of 5 questions.
                if (position <= 0) {
                    mPreTv.setVisibility(View.GONE);
                } else {
                    mPreTv.setVisibility(View.VISIBLE);
                }
                if (position >= exam.getTestQuestions().size() - 1) {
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
            public void onClick(View v) {

                goPrevious(mViewPager.getCurrentItem());
            }
        });
        mNextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                goNextOrSubmit(mViewPager.getCurrentItem());
            }
        });

        // The listener reads closeDialog at click time, after initDialogs has created it.
        if (toolbarLeftIcon != null) {
            toolbarLeftIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (closeDialog != null) {
                        closeDialog.show();
                    }
                }
            });
        }

        // Dialogs are built before the load request because the back key, toolbar icon and submit
        // path all show them; the extras passed to loadExam are null if they were absent.
        initDialogs();

        ((AdmissionTrainExamPresenter)presenter).loadExam(examType, examName);
    }

    public AdmissionTrainExamPresenter createPresenter() {

        return new AdmissionTrainExamPresenter();
    }

    public AdmissionTrainExamView asView() {

        return this;
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_exam;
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true keeps the activity open and leaves closing to the dialog, even when
        // closeDialog is null.
        if (KeyEvent.KEYCODE_BACK == keyCode) {

            if (null != closeDialog) {
                closeDialog.show();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void initDialogs() {
        closeDialog = new ConfirmDialog(this, getResources().getDimensionPixelSize(R.dimen.dialog_w), R.layout.dialog_exam_close);
        closeDialog.setTitleText("提示");
        closeDialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                closeDialog.dismiss();
            }
        });
        closeDialog.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Calling onBackPressed directly does not go through onKeyDown, so the dialog does
                // not reopen.
                onBackPressed();
            }
        });
        closeDialog.setButtonTexts("取消", "确定");

        questionJumpDialog = new ConfirmDialog(this, getResources().getDimensionPixelSize(R.dimen.dialog_w), R.layout.dialog_exam_scroll);
        questionJumpDialog.setTitleText("提示");
        questionJumpDialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                questionJumpDialog.dismiss();
            }
        });
        questionJumpDialog.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                questionJumpDialog.dismiss();
                // A null or non-Integer data value makes the unboxing or cast throw, and the pager
                // falls back to the first page.
                try {
                    Integer rst = (Integer) questionJumpDialog.getData();
                    mViewPager.setCurrentItem(rst, true);
                } catch (Exception e) {
                    mViewPager.setCurrentItem(0, true);
                }
                pagerAdapter.notifyDataSetChanged();
            }
        });
        questionJumpDialog.setButtonTexts("取消", "确定");
    }


    /**
     * Does nothing on the first page.
     */
    public void goPrevious(int cur) {
        if (cur <= 0) return;

        mViewPager.setCurrentItem(cur - 1, true);
    }

    /**
     * Before the last page this only advances. On the last page it stops at the first question
     * whose getSelected() is below 0, showing the jump dialog with that index and submitting
     * nothing. Otherwise it sums the scores of correct answers per paper id: two questions of
     * paper 7 worth 50 each, with one correct, give 7 → 50, and a paper with no correct answer
     * still gets 0.
     */
    public void goNextOrSubmit(int cur) {
        if (null == exam || null == exam.getTestQuestions()) {
            showToast("试题异常");
            return;
        }
        List<AdmissionTrainExamRst.Question> questions = exam.getTestQuestions();
        if (cur >= questions.size() - 1) {

            if (exam == null) {
                showToast("考试编号为空,不能提交");
                return;
            }

            Map<Integer, Integer> questionIdScoreMap = new HashMap<>();
            for (int i = 0; i < questions.size(); i++) {
                AdmissionTrainExamRst.Question question = questions.get(i);
                if (question.getSelected() < 0) {
                    if (questionJumpDialog != null) {
                        questionJumpDialog.setData(i);
                        questionJumpDialog.show();
                    }
                    return;
                }
                if (!questionIdScoreMap.containsKey(question.getPaperId())) {
                    questionIdScoreMap.put(question.getPaperId(), 0);
                }
                if (exam.getTestQuestions().get(i).isTrueAnswer()) {
                    int score = questionIdScoreMap.get(question.getPaperId()) + question.getScore();
                    questionIdScoreMap.put(question.getPaperId(), score);
                }
            }
            AdmissionTrainExamRet info = new AdmissionTrainExamRet();
            // The loop key is a paper id; one TestScore is added per paper in HashMap order, which
            // is unspecified.
            String partnerId = PreferenceUtil.getInstance().getCompanyId();
            info.setPartnerId(partnerId);
            List<AdmissionTrainExamRet.TestScore> testScores = new ArrayList<>();

            for (int questionId : questionIdScoreMap.keySet()) {
                AdmissionTrainExamRet.TestScore testScore = new AdmissionTrainExamRet.TestScore();
                testScore.setPaperId(questionId);
                testScore.setTestScore(questionIdScoreMap.get(questionId));
                testScores.add(testScore);
            }
            info.setTestScore(testScores);
            ((AdmissionTrainExamPresenter)presenter).submitExam(info);
            return;
        }

        mViewPager.setCurrentItem(cur + 1, true);
    }

    /**
     * RESULT_OK means retake: answers are reset to -1, and setting the adapter again makes the
     * pager ask getItem for fresh pages without the old highlights. The footer is then set by
     * hand, since no page selection fires. Any other code, such as the one the result screen's
     * finish() sets, closes the exam.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (EXAM_REQUEST_CODE == requestCode) {

            if (Activity.RESULT_OK == resultCode) {

                if (exam == null || exam.getTestQuestions() == null || exam.getTestQuestions().size() <= 0) {
                    return;
                }
                for (AdmissionTrainExamRst.Question question: exam.getTestQuestions()) {
                    question.setSelected(-1);
                }

                mViewPager.setAdapter(pagerAdapter);
                if (mViewPager.getCurrentItem() <= 0) {
                    mPreTv.setVisibility(View.GONE);
                } else {
                    mPreTv.setVisibility(View.VISIBLE);
                }
                if (mViewPager.getCurrentItem() >= exam.getTestQuestions().size() - 1) {
                    mNextTv.setText("提交试卷");
                } else {
                    mNextTv.setText("下一题");
                }
            } else {

                AdmissionTrainExamActivity.this.onBackPressed();
            }
        }
    }

    /**
     * Only the first exam in the list is used; a null exam or an empty question list hides both
     * footer buttons so nothing can be submitted.
     */
    @Override
    public void showExamResult(boolean result, List<AdmissionTrainExamRst> data, String msg) {
        if (result) {
            AdmissionTrainExamRst exam = data.get(0);
            if (null == exam || null == exam.getTestQuestions() || exam.getTestQuestions().size() <= 0) {
                mPreTv.setVisibility(View.GONE);
                mNextTv.setVisibility(View.GONE);
                showToast("未查询到相应考试");
                return;
            }
            this.exam = exam;
            // Storing exam first lets getCount turn non-zero on this notify; the footer is set
            // here because onPageSelected does not fire for the first page shown.
            pagerAdapter.notifyDataSetChanged();
            if (mViewPager.getCurrentItem() <= 0) {
                mPreTv.setVisibility(View.GONE);
            } else {
                mPreTv.setVisibility(View.VISIBLE);
            }
            if (mViewPager.getCurrentItem() >= exam.getTestQuestions().size() - 1) {
                mNextTv.setText("提交试卷");
            } else {
                mNextTv.setText("下一题");
            }
        } else {
            mPreTv.setVisibility(View.GONE);
            mNextTv.setVisibility(View.GONE);
            showToast(msg);
        }

    }

    /**
     * A true result opens the result screen for both passing and failing scores, using
     * EXAM_REQUEST_CODE so its reply reaches onActivityResult; false only shows the message.
     */
    @Override
    public void showExamError(boolean result, int score, String msg) {
        if (result) {

            AdmissionTrainExamResultActivity.start(this, examType, score, EXAM_REQUEST_CODE, false);
        } else {
            showToast(msg);
        }
    }
}
