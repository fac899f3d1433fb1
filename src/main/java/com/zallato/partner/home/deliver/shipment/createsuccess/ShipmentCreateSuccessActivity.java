/*
 * Shows the screen reached after a shipment is submitted. It supplies its layout id and declares
 * no permissions; onReady sets a fixed title and makes the continue button close the screen. The
 * presenter and view factories both return null, so getPresenter and getPresenterView pass null to
 * the base class.
 */
package com.zallato.partner.home.deliver.shipment.createsuccess;

import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.R;
import com.zallato.core.base.ui.IBaseActivity;

public class ShipmentCreateSuccessActivity extends IBaseActivity implements
        ShipmentCreateSuccessView{

    @Bind(R.id.btn_continue)
    Button continueBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shipment_create_success;
    }

    @Override
    protected String[] getRequiredPermissions() {
        // An empty array: this screen asks for no permissions.
        return new String[0];
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected void onReady() {
        setToolbarTitle("提交成功");
        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen without setting any result.
                finish();
            }
        });
    }

    public BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return createLoadView();
    }

    public ShipmentCreateSuccessPresenter createPresenter() {
        return null;
    }

    public ShipmentCreateSuccessView createLoadView() {
        return null;
    }
}
