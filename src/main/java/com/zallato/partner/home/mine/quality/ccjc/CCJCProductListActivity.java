/*
 * Lists products and opens CCJCReportListActivity for a tapped one. onReady sets up the adapter
 * and requests the list with an empty keyword, and the search button requests again with the typed
 * text. SkuListPresenter answers both through onSkuListResult, which replaces the list contents on
 * success.
 */
package com.zallato.partner.home.mine.quality.ccjc;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.widget.BaseAdapter;
import com.zallato.core.widget.GRecyclerView;
import com.zallato.core.widget.ViewHolder;
import com.zallato.partner.R;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.entity.SkuInCooperation;
import com.zallato.partner.pub.widget.DividerDecoration;

import java.util.ArrayList;

public class CCJCProductListActivity extends IBaseActivity implements SkuListView{

    @Bind(R.id.gr_zz)
    GRecyclerView grZz;
    @Bind(R.id.empty_view)
    LinearLayout emptyView;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.et_search_content)
    EditText etSearchContent;

    /**
     * Starts empty, and its contents are replaced on each successful result.
     */
    private BaseAdapter<SkuInCooperation> skuAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ccjc_product;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected void onReady() {
        setToolbarTitle("出厂检测");

        skuAdapter = new BaseAdapter<SkuInCooperation>(this, R.layout.item_ccjc_sku, new ArrayList<SkuInCooperation>()) {
            @Override
            public void convert(ViewHolder holder, SkuInCooperation record, int position) {
                // Each row shows the product name and its bar code.
                holder.setText(R.id.tv_sku_name, record.getProductName());
                holder.setText(R.id.tv_69_code, record.getProductBarCode());
            }
        };
        skuAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<SkuInCooperation>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, SkuInCooperation data, int position) {
                CCJCReportListActivity.start(CCJCProductListActivity.this, data);
            }
        });
        grZz.setLayoutManager(new LinearLayoutManager(this));
        // Uses the single-argument DividerDecoration spaced by R.dimen.list_v_space, with no
        // colour given, unlike the quality menu.
        grZz.addItemDecoration(new DividerDecoration(getResources().getDimensionPixelSize(R.dimen.list_v_space)));
        grZz.setAdapter(skuAdapter);
        grZz.setEmptyView(emptyView);

        // The first fetch uses an empty keyword, and the search button calls the same
        // fetchSkuList, so both paths end in onSkuListResult.
        showLoading("");
        ((SkuListPresenter) presenter).fetchSkuList("");
    }

    public SkuListPresenter createPresenter() {
        return new SkuListPresenter();
    }

    public SkuListView getMvpView() {
        return this;
    }

    public BasePresenter onCreatePresenter() {
        return createPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return getMvpView();
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @OnClick(R.id.tv_search)
    public void onViewClicked() {
        // The keyword is sent exactly as typed, without trimming, so an empty box repeats the
        // initial request.
        showLoading("");
        ((SkuListPresenter) presenter).fetchSkuList(etSearchContent.getText().toString());
    }

    @Override
    public void onSkuListResult(boolean suc, String msg, ArrayList<SkuInCooperation> data) {
        // detachView runs before either branch.
        detachView();
        if(suc){
            // Clearing comes before the null check, so a successful response with null data leaves
            // the list empty.
            skuAdapter.clear();
            if(data != null){
                skuAdapter.addAll(data);
            }
        } else {
            // On failure the current rows are kept and the message is toasted.
            showToast(msg);
        }
    }
}
