package com.zallato.partner.home.mine.partners.payresult;

import com.zallato.partner.R;
import com.zallato.partner.pub.base.BaseActivity;

/**
 * 审厂反馈
 */

public class PayResultActivity extends BaseActivity<PayResultPresenter,PayResultView> implements PayResultView {

    /**
     * A public no-argument constructor lets the system create the activity.
     */
    public PayResultActivity() {}

    @Override
    public PayResultPresenter createPresenter() {
        return null;
    }

    @Override
    public PayResultView createView() {
        return null;
    }

    @Override
    protected void initView() {
        // Only the title is set; everything else comes from the static layout.
        setTitleText("审厂反馈");

    }

    @Override
    protected String[] getPermissions() {
        return new String[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }
}
