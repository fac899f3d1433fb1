/*
 * Shows the SKUs in cooperation as a searchable list, with each row linking to the product
 * standard list and to the company standards for that SKU. createPresenter and getPresenterView
 * supply a SkuListPresenter and this activity as its view. onReady then sets up the list and
 * starts the first load. Both that load and the search button call loadSkuList on the same
 * presenter. onSkuListLoaded replaces the adapter's rows on success or shows the message as a
 * toast on failure.
 */
package com.zallato.partner.home.mine.quality.standard;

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
import com.zallato.partner.home.mine.product.standard.StandardListActivity;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.entity.SkuInCooperation;
import com.zallato.partner.pub.widget.DividerDecoration;

import java.util.ArrayList;

public class ProductStandardActivity extends IBaseActivity implements SkuListView{

    @Bind(R.id.gr_standard_sku)
    GRecyclerView grStandardSku;
    @Bind(R.id.empty_view)
    LinearLayout emptyView;
    @Bind(R.id.et_search_condition)
    EditText etSearchCondition;
    @Bind(R.id.tv_search)
    TextView tvSearch;

    /**
     * Starts empty and is refilled on every successful load in onSkuListLoaded.
     */
    private BaseAdapter<SkuInCooperation> skuAdapter;

    /**
     * Must return a SkuListPresenter, because onReady and the search click cast presenter to that
     * type.
     */
    @Override
    public BasePresenter createPresenter() {
        return getSkuPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return getSkuView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_standard_product;
    }

    @Override
    protected int getPermissionRequestCode() {
        // Goes with the empty array below: this screen asks for no permissions.
        return 0;
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    protected void onReady() {
        setToolbarTitle("产品质量标准");
        setupSkuList();

        // The first load sends an empty keyword, the same as searching with a blank box.
        showLoading("");
        ((SkuListPresenter) presenter).loadSkuList("");
    }

    private void setupSkuList(){
        skuAdapter = new BaseAdapter<SkuInCooperation>(this, R.layout.item_standard_sku, new ArrayList<SkuInCooperation>()){

            @Override
            public void convert(final ViewHolder holder, final SkuInCooperation item, int position) {
                // Each row shows the product name and its bar code.
                holder.setText(R.id.tv_sku_name, item.getProductName());
                holder.setText(R.id.tv_69_code, item.getProductBarCode());

                holder.setOnClickListener(R.id.tv_product_standard, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the product standard list for this SKU, passing its name and guid.
                        StandardListActivity.start(ProductStandardActivity.this, item.getProductName(), item.getProductGuid(), 2);
                    }
                });

                holder.setOnClickListener(R.id.tv_company_standard, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the company standards for this SKU, keyed by its product guid.
                        CompanyStandardActivity.start(ProductStandardActivity.this, item.getProductGuid());
                    }
                });
            }
        };

        skuAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<SkuInCooperation>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, SkuInCooperation skuInCooperation, int position) {

            }
        });

        grStandardSku.setLayoutManager(new LinearLayoutManager(this));
        grStandardSku.addItemDecoration(new DividerDecoration(getResources().getDimensionPixelSize(R.dimen.list_v_space)));
        grStandardSku.setAdapter(skuAdapter);
        // The empty-state view is registered with the recycler alongside the adapter.
        grStandardSku.setEmptyView(emptyView);
    }

    public SkuListPresenter getSkuPresenter() {
        // Returns a new presenter on each call; createPresenter relies on it.
        return new SkuListPresenter();
    }

    public SkuListView getSkuView() {
        // The activity is its own SkuListView, so onSkuListLoaded receives the presenter's
        // results.
        return this;
    }

    @OnClick(R.id.tv_search)
    public void onViewClicked() {
        // Searches with whatever is typed, including an empty string; the result replaces the
        // current list.
        showLoading("");
        ((SkuListPresenter) presenter).loadSkuList(etSearchCondition.getText().toString());
    }

    @Override
    public void onSkuListLoaded(boolean isSuccess, String data, ArrayList<SkuInCooperation> skuList) {
        detachView();;
        if(isSuccess){
            // The list is cleared before adding so a search shows only its own results; a null
            // list on success leaves the adapter empty.
            skuAdapter.clear();
            if(skuList != null){
                skuAdapter.addAll(skuList);
            }
        }else{
            // On failure the second argument holds the presenter's message, shown as a toast, and
            // the current rows are kept.
            showToast(data);
        }
    }
}
