/*
 * Shows a static screen of upload examples. onReady only sets the toolbar title and the layout
 * supplies the content. The base-class hooks return an empty permission list, request code 0, and
 * null for both the presenter and the presenter view.
 */
package com.zallato.partner.home.mine.product.scpay;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.R;
import com.zallato.core.base.ui.IBaseActivity;

/**
 * 查看上传示例的activity
 */
public class SCUploadExampleActivity extends IBaseActivity {
    @Override
    protected void onReady() {
        setToolbarTitle("查看示例");
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sc_upload_example;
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
    protected int getPermissionRequestCode() {
        return 0;
    }
}
