package com.zallato.partner.login;

import com.zallato.partner.R;
import com.zallato.partner.login.presenter.EmptyPresenter;
import com.zallato.partner.login.view.EmptyView;
import com.zallato.partner.pub.base.BaseActivity;

/**
 * Static screen with no presenter or view of its own. Both factories return null, and it asks for
 * no menu (0) and no permissions.
 */
public class PrivacyProtocolActivity extends BaseActivity<EmptyView, EmptyPresenter> implements EmptyView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_protocol;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void initView() {
        setToolbarTitle("隐私政策");
    }

    @Override
    protected String[] getPermissions() {
        return new String[0];
    }

    @Override
    public EmptyPresenter createPresenter() {
        return null;
    }

    @Override
    public EmptyView createView() {
        return null;
    }
}
