/*
 * Screen that sets its toolbar title and shows the activity_quality_train layout; it binds no
 * views, reads no extras and starts no requests.
 */
package com.zallato.partner.home.mine.partners.qualitytrain;

import com.zallato.partner.R;
import com.zallato.core.base.ui.IBaseActivity;

/**
 * 质量培训
 */

public class QualityTrainActivity extends IBaseActivity<QualityTrainView,QualityTrainPresenter> implements QualityTrainView {
    @Override
    public QualityTrainPresenter createPresenter() {
        return null;
    }

    @Override
    public QualityTrainView getPresenterView() {
        return null;
    }

    @Override
    protected void onReady() {
        setToolbarTitle("质量培训");
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    protected int getLayoutId() {
        // All visible content comes from this layout; the class fills in nothing.
        return R.layout.activity_quality_train;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }
}
