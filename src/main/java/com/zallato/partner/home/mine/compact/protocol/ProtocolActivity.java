/*
 * Hosts the supplementary-protocol screen: it supplies the layout holding rvList, sets the toolbar
 * title once ready, requests no runtime permissions and, as the protocol row click listener, opens
 * the detail screen for a tapped protocol.
 */
package com.zallato.partner.home.mine.compact.protocol;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.zallato.partner.R;
import com.zallato.partner.home.mine.compact.protocol.protocoldetail.ProtocolDetailActivity;
import com.zallato.core.base.ui.IBaseActivity;

public class ProtocolActivity extends IBaseActivity<ProtocolView, ProtocolPresenter> implements ProtocolView, ProtocolAdapter.OnProtocolClickListener{
    @Bind(R.id.rv_list)
    RecyclerView rvList;
    private ProtocolAdapter adapter;
    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void onReady() {
        setToolbarTitle("补充协议");
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    public ProtocolPresenter createPresenter() {
        return null;
    }

    @Override
    public ProtocolView getPresenterView() {
        return null;
    }

    @Override
    public void onProtocolClick(String protocolId) {
        // Passes the tapped protocol's id to ProtocolDetailActivity under the extra key "id".
        startActivity(new Intent(ProtocolActivity.this, ProtocolDetailActivity.class ).putExtra("id", protocolId));
    }
}
