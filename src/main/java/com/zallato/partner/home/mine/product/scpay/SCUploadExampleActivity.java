package com.zallato.partner.home.mine.product.scpay;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.R;
import com.zallato.partner.pub.base.BaseActivity;

/**
 * 查看上传示例的activity
 */
public class SCUploadExampleActivity extends BaseActivity {
    @Override
    protected void initView() {
        setToolbarTitle("查看示例");
    }

    @Override
    protected String[] getPermissions() {
        return new String[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sc_upload_example;
    }

    /**
     * There is no presenter or load view because this screen only shows the fixed example layout
     * under its title.
     */
    @Override
    public BasePresenter providePresenter() {
        return null;
    }

    @Override
    public LoadView provideView() {
        return null;
    }

    @Override
    protected int getExtraFlag() {
        return 0;
    }
}
