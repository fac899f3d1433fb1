/*
 * Shows the score passed in, marked as passed or failed, and reports the outcome to the starting
 * activity. A failed score makes the button close with RESULT_OK. Every other close, including a
 * pass or back navigation, goes through the overridden finish(), which sets the result code 4097.
 * A pass also posts a MineFragment.RefreshEvent on the default EventBus.
 */
package com.zallato.partner.icac.exam.exam_result;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.zallato.partner.R;
import com.zallato.partner.home.mine.MineFragment;
import com.zallato.partner.pub.BaseActivity;
import com.zallato.partner.pub.BasePresenter;
import com.zallato.partner.pub.BaseView;
import com.zallato.core.util.PreferenceUtil;

import org.greenrobot.eventbus.EventBus;

public class ExamResultActivity extends BaseActivity {
  /**
   * The comparisons use equality, so only exactly 100 passes: 99 fails, and so would 101.
   */
  private static final int PASS_SCORE = 100;

  public static void start(Activity activity, String examId, int score, int requestCode) {
    Intent intent = new Intent(activity, ExamResultActivity.class);
    intent.putExtra("examId", examId);
    intent.putExtra("score", score);
    activity.startActivityForResult(intent, requestCode);
  }

  private String newsId;
  private int score;
  @Bind(R.id.tv_score)    TextView mScoreTv;
  @Bind(R.id.tv_owner)    TextView mOwnerTv;
  @Bind(R.id.tv_result)   TextView mResultTv;
  @Bind(R.id.btn_exam_result) Button mExamBt;
  @Bind(R.id.iv_exam_status) ImageView mExamStatus;

  @Override
  public BaseView createView() {
    return null;
  }

  @Override
  public BasePresenter createPresenter() {
    return null;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_exam_result;
  }

  @Override
  protected int getMenuResId() {
    return 0;
  }

  @Override
  protected void onPermissionsGranted() {
    setToolbarTitle("考试结果");
    // A missing extra defaults to 0, which is shown as a failed exam.
    score = getIntent().getIntExtra("score", 0);
    newsId = getIntent().getStringExtra("newsId");

    mExamBt.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // On a failed score the button returns RESULT_OK, and the starting activity can treat that
        // as a request to retake.
        if (score != PASS_SCORE) {
          setResult(RESULT_OK);
          // Bypasses this class's finish() so RESULT_OK is kept.
          ExamResultActivity.super.finish();
        } else {
          // On a pass, the overridden finish() runs and the result becomes 4097.
          finish();
        }
      }
    });

    // The result of this check is not used.
    TextUtils.isEmpty(getToken());
    // Green text and the success icon mark a pass, while the else branch uses red text and the
    // fail icon.
    if (score == PASS_SCORE) {
      mExamBt.setText("完成");
      mScoreTv.setText(score + "分");
      mResultTv.setText("考试通过");
      mExamStatus.setImageResource(R.drawable.ic_success);
      mResultTv.setTextColor(Color.parseColor("#67B788"));
      mScoreTv.setTextColor(Color.parseColor("#67B788"));
      // This event is posted only for a passing score, so a failed attempt triggers no refresh.
      EventBus.getDefault().post(new MineFragment.RefreshEvent(true));
    } else {
      mExamBt.setText("重新考试");
      mScoreTv.setText(score + "分");
      mResultTv.setText("考试未通过");
      mExamStatus.setImageResource(R.drawable.ic_fail);
      mResultTv.setTextColor(Color.parseColor("#EA3323"));
      mScoreTv.setTextColor(Color.parseColor("#EA3323"));
    }
  }

  @Override
  protected String[] getRequiredPermissions() {
    return new String[0];
  }

  private String getToken() {
    return PreferenceUtil.getInstance().getToken();
  }

  /**
   * Every close that calls this method reports 4097, including the default back handling, which
   * calls finish().
   */
  @Override
  public void finish() {
    setResult(4097);
    super.finish();
  }
}
