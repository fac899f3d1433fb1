/*
 * Shows a score against a pass mark of 100 and lets the user either finish or retake. The screen
 * is opened for a result. The button returns RESULT_OK for a retake, while every other exit goes
 * through the finish override, which sets result code 4097. The exam screen resets its answers on
 * RESULT_OK and closes on anything else.
 */
package com.zallato.partner.home.mine.partners.admissiontrain;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.partner.R;
import com.zallato.core.base.ui.IBaseActivity;

/**
 * @description  Exam result
 */
public class AdmissionTrainExamResultActivity extends IBaseActivity {

    TextView scoreTv;
    TextView ownerTv;
    TextView resultTv;
    Button actionBtn;
    ImageView statusIv;

    private static final int PASS_SCORE = 100;

    private int score;
    private String examId;
    private boolean isEvent;

    /**
     * score drives the pass or fail display, and requestCode is echoed to the caller's
     * onActivityResult.
     */
    public static void start(Activity context, String examId, int score, int requestCode, boolean isEvent) {

        Intent intent = new Intent(context, AdmissionTrainExamResultActivity.class);
        intent.putExtra("examId", examId);
        intent.putExtra("score", score);
        intent.putExtra("isEvent", isEvent);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public BasePresenter createPresenter() {

        return null;
    }

    @Override
    public LoadView getPresenterView() {

        return null;
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_exam_result;
    }

    @Override
    protected void onReady() {

        setToolbarTitle("考试结果");

        // Views are looked up here by id rather than bound, so they exist only after onReady.
        scoreTv = (TextView) findViewById(R.id.tv_score);
        ownerTv = (TextView) findViewById(R.id.tv_owner);
        resultTv = (TextView) findViewById(R.id.tv_result);
        actionBtn = (Button) findViewById(R.id.btn_exam_result);
        statusIv = (ImageView) findViewById(R.id.iv_exam_status);

        if (getIntent() != null) {
            // A missing score defaults to 0, which shows as a fail.
            score = getIntent().getIntExtra("score", 0);
            examId = getIntent().getStringExtra("newsId");
            isEvent = getIntent().getBooleanExtra("isEvent", false);
        }

        actionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A fail sets RESULT_OK and calls super.finish() to skip this class's finish
                // override, which would otherwise replace the code with 4097 and make the exam
                // screen close instead of restarting.
                if (score != PASS_SCORE) { // 考试未通过

                    AdmissionTrainExamResultActivity.this.setResult(Activity.RESULT_OK);
                    AdmissionTrainExamResultActivity.super.finish();
                } else { // 考试通过

                    AdmissionTrainExamResultActivity.this.finish();
                }
            }
        });

        String userId = getUserMobile();
        TextUtils.isEmpty(userId);

        // Only an exact score of 100 counts as a pass; any other value, including a higher one,
        // gets the fail text and red color.
        if (score == PASS_SCORE) {
            actionBtn.setText("完成");
            scoreTv.setText(score + "分");
            resultTv.setText("考试通过");
            statusIv.setImageResource(R.drawable.ic_success_checked2);
            resultTv.setTextColor(getResources().getColor(R.color.common_theme));
            scoreTv.setTextColor(getResources().getColor(R.color.common_theme));
        } else {
            actionBtn.setText("重新考试");
            scoreTv.setText(score + "分");
            resultTv.setText("考试未通过");
            statusIv.setImageResource(R.drawable.ic_fail);
            resultTv.setTextColor(Color.parseColor("#EA3323"));
            scoreTv.setTextColor(Color.parseColor("#EA3323"));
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

    private String getUserMobile() {

        return PreferenceUtil.getInstance().getUserMobile();
    }

    /**
     * Every finish except the retake path sets 4097, which differs from RESULT_OK, so the exam
     * screen treats it as leaving.
     */
    @Override
    public void finish() {

        setResult(4097);
        super.finish();
    }


}
