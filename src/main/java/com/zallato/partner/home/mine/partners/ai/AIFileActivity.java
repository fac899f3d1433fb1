package com.zallato.partner.home.mine.partners.ai;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.R;
import com.zallato.partner.pub.base.BaseActivity;

/**
 * The activity implements AIFileView itself. q() and r() only delegate to the public factories
 * below.
 */
public class AIFileActivity extends BaseActivity implements AIFileView {

    @Override
    public BasePresenter q() {
        return createPresenter();
    }

    @Override
    public LoadView r() {
        return createView();
    }

    @Override
    protected void n() {
        e("AI稿件");
    }

    @Override
    protected String[] t() {
        return new String[0];
    }

    /**
     * Public and non-final, so a subclass can override it to change what q() returns.
     */
    public AIFilePresenter createPresenter() {
        return null;
    }

    public AIFileView createView() {
        return null;
    }

    @Override
    protected int o() {
        return R.layout.activity_aifile;
    }

    @Override
    protected int s() {
        return 0;
    }
}
