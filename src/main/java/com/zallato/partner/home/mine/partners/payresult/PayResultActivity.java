/*
 * Screen that only sets its toolbar title and inflates activity_pay_result; it binds no views and
 * reads no extras.
 */
package com.zallato.partner.home.mine.partners.payresult;

import com.zallato.partner.R;
import com.zallato.core.base.ui.IBaseActivity;

/**
 * 审厂反馈
 */

public class PayResultActivity extends IBaseActivity<PayResultView,PayResultPresenter> implements PayResultView {

    public PayResultActivity() {}

    @Override
    public PayResultPresenter createPresenter() {
        return null;
    }

    @Override
    public PayResultView getPresenterView() {
        return null;
    }

    @Override
    protected void onReady() {
        setToolbarTitle("审厂反馈");

    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    protected int getLayoutId() {
        // All visible content comes from this layout; nothing in this class fills or changes it.
        return R.layout.activity_pay_result;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }
}
