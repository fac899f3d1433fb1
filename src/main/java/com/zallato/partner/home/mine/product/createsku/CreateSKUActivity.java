/*
 * Screen for creating an SKU: once ready, it titles the toolbar and empties the content container
 * under the add button, and it asks for no runtime permissions.
 */
package com.zallato.partner.home.mine.product.createsku;

import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.R;
import com.zallato.core.base.ui.IBaseActivity;

/**
 * 创建SKU
 */

public class CreateSKUActivity extends IBaseActivity implements CreateSKUView {

    @Bind(R.id.btn_add)
    Button addBtn;

    @Bind(R.id.ll_content)
    LinearLayout contentLL;


    /**
     * 视图ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_sku;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    /**
     * 处理控件逻辑
     */
    @Override
    protected void onReady() {
        setToolbarTitle("新增产品");
        // The container starts with no children, discarding whatever child views the layout itself
        // declares.
        contentLL.removeAllViews();
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    /**
     * Hands the base class whatever createPresenter returns, so changing the presenter only needs
     * createPresenter changed.
     */
    public BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return createView();
    }

    public CreateSKUPresenter createPresenter() {
        return null;
    }

    public CreateSKUView createView() {
        return null;
    }
}
