/*
 * Screen that shows layout activity_aifile under a fixed toolbar title and asks for no runtime
 * permissions. Its presenter and presenter view come from the public factories createPresenter and
 * createView, both of which currently return null.
 */
package com.zallato.partner.home.mine.partners.ai;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.R;
import com.zallato.core.base.ui.IBaseActivity;

/**
 * The activity implements AIFileView itself. q() and getPresenterView() only delegate to the public
 * factories below.
 */
public class AIFileActivity extends IBaseActivity implements AIFileView {

    public BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return createView();
    }

    @Override
    protected void onReady() {
        setToolbarTitle("AI稿件");
    }

    @Override
    protected String[] getRequiredPermissions() {
        // An empty array means no runtime permissions are requested, which makes the request code
        // below irrelevant.
        return new String[0];
    }

    /**
     * Returns null, so providePresenter also yields null.
     */
    public AIFilePresenter createPresenter() {
        return null;
    }

    public AIFileView createView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aifile;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }
}
