/*
 * Shows the screen that follows a successful reservation. The base activity takes its layout from
 * getLayoutId. onReady then sets the toolbar title and makes the continue button close the
 * activity. onReady assumes continueBtn was already filled by the generated binder; otherwise
 * setOnClickListener throws NullPointerException. The presenter and view hooks only pass through
 * the two public getters below.
 */
package com.zallato.partner.home.deliver.reservation.createsuccess;

import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.R;
import com.zallato.core.base.ui.IBaseActivity;

public class SubscribeSuccessActivity extends IBaseActivity implements SubscribeSuccessView {

    @Bind(R.id.btn_continue)
    Button continueBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscribe_success;
    }

    @Override
    protected void onReady() {
        // The toolbar title means "reservation successful".
        setToolbarTitle("预约成功");
        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() closes only this screen, so the user returns to the activity beneath it
                // on the back stack.
                SubscribeSuccessActivity.this.finish();
            }
        });
    }

    /**
     * A zero code and the empty array below mean this screen lists no permissions.
     */
    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    public SubscribeSuccessPresenter getSubscribePresenter() {
        return null;
    }

    public SubscribeSuccessView getSubscribeSuccessView() {
        return null;
    }

    @Override
    public LoadView getPresenterView() {
        return getSubscribeSuccessView();
    }

    @Override
    public BasePresenter createPresenter() {
        return getSubscribePresenter();
    }
}
