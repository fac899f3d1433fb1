package com.zallato.partner.login;

import com.zallato.partner.R;
import com.zallato.partner.login.presenter.EmptyPresenter;
import com.zallato.partner.login.view.EmptyView;
import com.zallato.core.base.ui.IBaseActivity;

/**
 * Static screen with no presenter or view of its own. Both factories return null, and it asks for
 * no permissions (request code 0).
 */
public class PrivacyProtocolActivity extends IBaseActivity<EmptyView, EmptyPresenter> implements EmptyView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_protocol;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected void onReady() {
        setToolbarTitle("隐私政策");
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    public EmptyPresenter createPresenter() {
        return null;
    }

    @Override
    public EmptyView getPresenterView() {
        return null;
    }
}
