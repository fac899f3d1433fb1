/*
 * Screen hosting the frame-contract list: it supplies its layout, an empty permission set and a
 * fixed toolbar title to IBaseActivity, and obtains its presenter and view from two public factory
 * methods.
 */
package com.zallato.partner.home.mine.compact.frame;

import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.compact.frame.entity.CompactItem;
import com.zallato.core.base.ui.IBaseActivity;

public class FrameCompactActivity extends IBaseActivity implements FrameCompactAdapter.ItemClickListener,
        FrameCompactView {

    @Bind(R.id.rv_list)
    RecyclerView rvList;
    private FrameCompactAdapter adapter;

    @Override
    protected String[] getRequiredPermissions() {
        // Empty array, so no runtime permissions are requested.
        return new String[0];
    }

    @Override
    public BasePresenter createPresenter() {
        return getFrameCompactPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return getFrameCompactView();
    }

    /**
     * Public and overridable; as written both factories return null, so createPresenter and
     * getPresenterView pass null to the base class unless a subclass supplies real objects.
     */
    public FrameCompactPresenter getFrameCompactPresenter() {
        return null;
    }

    public FrameCompactView getFrameCompactView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_frame_compact;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected void onReady() {
        setToolbarTitle("框架合同");
    }

    @Override
    public void onItemClick(CompactItem item) {

    }
}
