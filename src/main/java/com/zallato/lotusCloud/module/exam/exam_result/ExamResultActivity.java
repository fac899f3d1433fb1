/*
 * Shows a finished exam's score as pass or fail and reports the user's choice back to the screen
 * that started it. Each exit through finish() returns result code 4097, while the retake button
 * returns RESULT_OK, so the caller can tell "done" from "retake". A pass can also post an
 * ExamResultEntity on the default EventBus.
 */
package com.zallato.lotusCloud.module.exam.exam_result;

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
import com.zallato.lotusCloud.R;
import com.zallato.lotusCloud.module.exam.entity.ExamResultEntity;
import com.zallato.lotusCloud.pub.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/***
 * 考试结果
 **/
public class ExamResultActivity extends BaseActivity {
    /**
     * Only an exact score of 100 passes: a score of 95 takes the red "not passed" branch and
     * offers a retake.
     */
    private static final int PASS_SCORE = 100;

    private int score;//得分
    private String newsId;
    /**
     * Set from the intent; decides whether a pass is also broadcast on EventBus.
     */
    private boolean isEvent;
    TextView tvScore;
    TextView tvOwner;
    TextView tvResult;
    Button btnExamResult;
    ImageView ivExamStatus; //考试状态

    /**
     * Started for a result, so the caller's onActivityResult receives the RESULT_OK or 4097 code
     * chosen by the button or finish().
     */
    public static void start(Activity context, String examId, int score,
                             int requestCode, boolean isEvent) {
        Intent starter = new Intent(context, ExamResultActivity.class);
        starter.putExtra("examId", examId);
        starter.putExtra("score", score);
        starter.putExtra("isEvent", isEvent);
        context.startActivityForResult(starter, requestCode);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.lotus_activity_exam_result;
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
        setToolbarTitle("考试结果");

        tvScore = (TextView) findViewById(R.id.tv_score);
        tvOwner = (TextView) findViewById(R.id.tv_owner);
        tvResult = (TextView) findViewById(R.id.tv_result);
        btnExamResult = (Button) findViewById(R.id.btn_exam_result);
        ivExamStatus = (ImageView) findViewById(R.id.iv_exam_status);

        // A missing "score" extra defaults to 0, which shows as a fail.
        if (getIntent() != null) {
            score = getIntent().getIntExtra("score", 0);
            newsId = getIntent().getStringExtra("newsId");
            isEvent = getIntent().getBooleanExtra("isEvent",false); //用于EventBus
        }
        btnExamResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retake path calls super.finish() directly, skipping this class's finish()
                // override so that RESULT_OK is not replaced by 4097.
                if (score != PASS_SCORE) {//重新考试
                    setResult(Activity.RESULT_OK);
                    ExamResultActivity.super.finish();
                } else {
                    // The pass path goes through the override and so returns 4097.
                    finish();
                }

            }
        });




        String mSessionToken = getSessionToken();
        TextUtils.isEmpty(mSessionToken);


        // The same score test as the button decides the button text, icon and colours, so the
        // label always matches what a click will do.
        if (score == PASS_SCORE) {
            btnExamResult.setText("完成");
            tvScore.setText(score + "分");
            tvResult.setText("考试通过");
            ivExamStatus.setImageResource(R.drawable.ic_success_checked2);
            tvResult.setTextColor(getResources().getColor(R.color.common_theme));
            tvScore.setTextColor(getResources().getColor(R.color.common_theme));
            // The event is posted only on a pass and only when the caller asked for it.
            if (isEvent){
                EventBus.getDefault().post(new ExamResultEntity(score));
            }
        } else {
            //红色
            btnExamResult.setText("重新考试");
            tvScore.setText(score + "分");
            tvResult.setText("考试未通过");
            ivExamStatus.setImageResource(R.drawable.ic_fail);
            tvResult.setTextColor(Color.parseColor("#EA3323"));
            tvScore.setTextColor(Color.parseColor("#EA3323"));
        }
    }

    /**
     * Returns the user mobile stored in PreferenceUtil.
     */
    private String getSessionToken() {
        return PreferenceUtil.getInstance().getUserMobile();
    }


    /**
     * Any exit that reaches this method, including the default back press that calls finish(),
     * reports 4097 to the caller.
     */
    @Override
    public void finish() {
        setResult(4097);
        super.finish();
    }

    /**
     * The screen runs without a presenter; it only reads intent extras and shows them.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public LoadView getPresenterView() {
        return null;
    }

}
