/*
 * Shows a screen that lists per-product risk scores. onReady builds the list, shows a loading
 * indicator and asks RiskLevelPresenter to fetch. The presenter answers through onRiskLevelLoaded,
 * which either replaces the adapter's rows or shows the error as a toast. providePresenter and
 * getPresenterView give the base activity the presenter and this activity as its view. onReady
 * casts the base class's presenter field to RiskLevelPresenter, so createPresenter must keep
 * returning that type.
 */
package com.zallato.partner.home.mine.quality.risk;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.widget.BaseAdapter;
import com.zallato.core.widget.GRecyclerView;
import com.zallato.core.widget.ViewHolder;
import com.zallato.partner.R;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.entity.RspRiskScoreInfo;
import com.zallato.partner.pub.util.CommonUtils;
import com.zallato.partner.pub.widget.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class RiskLevelActivity extends IBaseActivity implements RiskLevelView {

    @Bind(R.id.gr_sku)
    GRecyclerView grSku;
    @Bind(R.id.empty_view)
    LinearLayout emptyView;

    BaseAdapter<RspRiskScoreInfo.ProductRiskBean> adapter;

    public BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return asView();
    }

    @Override
    protected void onReady() {
        setToolbarTitle("风险等级评定");

        // The adapter and list must be set up before the request starts, because onRiskLevelLoaded
        // writes into the adapter.
        initList();
        // The loading indicator stays up until onRiskLevelLoaded calls detachView, which happens
        // on both success and failure.
        showLoading("");
        ((RiskLevelPresenter) presenter).loadRiskLevels();
    }

    private void initList() {
        // Each row shows the product name, total score and risk level name, and nullToEmpty turns
        // a missing value into empty text.
        adapter = new BaseAdapter<RspRiskScoreInfo.ProductRiskBean>(this, R.layout.item_sku_risk_level, new ArrayList<>()) {
            @Override
            public void convert(ViewHolder holder, RspRiskScoreInfo.ProductRiskBean item, int position) {
                holder.setText(R.id.tv_sku_name, CommonUtils.nullToEmpty(item.getProductName()));
                holder.setText(R.id.tv_risk_score, CommonUtils.nullToEmpty(item.getTotalScore()));
                holder.setText(R.id.tv_risk_level, CommonUtils.nullToEmpty(item.getRiskLevelName()));
            }
        };
        grSku.setLayoutManager(new LinearLayoutManager(this));
        grSku.addItemDecoration(new DividerDecoration(getResources().getDimensionPixelSize(R.dimen.list_v_space)));
        grSku.setAdapter(adapter);
        grSku.setEmptyView(emptyView);
    }

    public RiskLevelPresenter createPresenter() {
        return new RiskLevelPresenter();
    }

    public RiskLevelView asView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_risk_level;
    }

    @Override
    protected String[] getRequiredPermissions() {
        // No runtime permissions are requested, so the request code 0 below is never used to match
        // a result.
        return new String[0];
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    public void onRiskLevelLoaded(boolean success, String message, List<RspRiskScoreInfo.ProductRiskBean> riskBeans) {
        detachView();
        if (success) {
            // Clearing before adding makes a reload replace the rows instead of appending to them.
            // A successful response with a null list leaves the list empty.
            adapter.clear();
            if (riskBeans != null) {
                adapter.addAll(riskBeans);
            }
        } else {
            // On failure the rows already shown are kept and only the message appears.
            showToast(message);
        }
    }
}
