package com.zallato.partner.home.mine.partners.qualitytrain;

import com.zallato.partner.R;
import com.zallato.partner.pub.base.BaseActivity;

/**
 * 质量培训
 */

public class QualityTrainActivity extends BaseActivity<QualityTrainPresenter,QualityTrainView> implements QualityTrainView {
    @Override
    public QualityTrainPresenter createPresenter() {
        return null;
    }

    @Override
    public QualityTrainView createView() {
        return null;
    }

    @Override
    protected void initView() {
        // Only the title is set; everything else comes from the static layout.
        setTitleText("质量培训");
    }

    @Override
    protected String[] getPermissions() {
        return new String[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quality_train;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }
}
