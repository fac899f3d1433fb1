/*
 * Feedback-rejection screen that shows a suggestion text taken from the launching intent's tipMsg
 * extra. Its button opens CheckFactoryFeedbackActivity so the feedback can be submitted again.
 * Views are bound by the generated ViewBinder, and both presenter providers return null.
 */
package com.zallato.partner.home.mine.partners.feedback;

import android.content.Intent;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.product.screport.CheckFactoryFeedbackActivity;
import com.zallato.core.base.ui.IBaseActivity;

/**
 * 反馈驳回
 */

public class SCFeedbackRejectActivity extends IBaseActivity {

    @Bind(R.id.tv_sc_feedback_result)
    TextView tvScFeedbackResult;
    @Bind(R.id.tv_value_suggest)
    TextView tvValueSuggest;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sc_reject;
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
    protected void onReady() {
        if (getIntent() != null) {
            // A missing extra yields null, which TextView.setText shows as empty text.
            String tipMsg = getIntent().getStringExtra("tipMsg") ;
            tvValueSuggest.setText(tipMsg);
        }
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @OnClick(R.id.btn_submit_again)
    public void onViewClicked() {
        // An explicit intent with no extras; this activity is not finished, so returning from the
        // next screen lands back here.
        Intent toCheckFactoryFeedbackAct = new Intent();
        toCheckFactoryFeedbackAct.setClass(this, CheckFactoryFeedbackActivity.class);
        startActivity(toCheckFactoryFeedbackAct);
    }
}
