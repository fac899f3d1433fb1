/*
 * Shows a paged list of product chart items for a date held in a ChooserConfig2, loading each page
 * with ProductListRequest into a ProductChartAdapter. onViewStateChanged resets pageIndex to 1 and
 * replaces the list. bindAdapter advances pageIndex and appends the next page. Both paths send the
 * chooser's title as the query value, so the chooser must exist before either runs, which
 * initViews ensures. Tapping a product opens ProductDetailActivity with that product's name and
 * bar code.
 */
package com.zallato.partner.home.data.productchart;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.calvitia.lib.snt_calendar_chooser.ChooserConfig2;
import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.R;
import com.zallato.partner.home.data.adapter.ProductChartAdapter;
import com.zallato.partner.home.data.listener.DateSelectListener;
import com.zallato.partner.home.data.request.ProductListRequest;
import com.zallato.partner.home.data.entity.ProductChartItem;
import com.zallato.partner.home.data.productdetail.ProductDetailActivity;
import com.zallato.partner.pub.adapter.AdapterBinder;
import com.zallato.core.base.ui.IBaseRefreshFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ProductChartFragment extends IBaseRefreshFragment
        implements ProductChartAdapter.OnProductClickListener, DateSelectListener, AdapterBinder, ProductChartView {

    /**
     * Last page requested; refresh, load-more and the error rollback all read and write it.
     */
    private int pageIndex;

    @Bind(R.id.rv_list)
    RecyclerView recyclerView;

    private ProductChartAdapter chartAdapter;

    private ChooserConfig2 dateChooser;

    public static ProductChartFragment newInstance(){
        return new ProductChartFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_chart;
    }

    @Override
    protected int getRefreshLayoutId() {
        return R.id.swipe_refresh;
    }

    @Override
    protected void initViews(View root) {
        // A chooser already set, for example by onDateSelected, is kept when the views are
        // rebuilt. Only the first build defaults to today, titled as an eight-digit yyyyMMdd
        // string.
        if(null==dateChooser){
            dateChooser = new ChooserConfig2();
            dateChooser.setStartDate(Calendar.getInstance());
            dateChooser.setTitle((new SimpleDateFormat("yyyyMMdd", Locale.CHINA)).format(Calendar.getInstance().getTime()));
        }
        chartAdapter = new ProductChartAdapter(getActivity(), dateChooser, this);
        chartAdapter.setLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(chartAdapter);
    }

    @Override
    public BasePresenter createPresenter() {
        return createChartPresenter();
    }

    @Override
    public LoadView createViewContract() {
        return createChartView();
    }

    public ProductChartPresenter createChartPresenter() {
        return new ProductChartPresenter();
    }

    public ProductChartView createChartView() {
        return this;
    }

    @Override
    public void onDateSelected(ChooserConfig2 config) {
        this.dateChooser = config;
        onLoadStart();
    }

    private void loadChart(final String aim, final int page){
        (new ProductListRequest(aim, ("" + page))).send(new ResponseCallback<List<ProductChartItem>>() {
            @Override
            public void onSuccess(List<ProductChartItem> data, String msg) {
                onRefreshFinish();
                // A null body is treated as an empty page, so the append and the size check below
                // cannot throw.
                if(null==data){
                    data = new ArrayList<>();
                }
                // Page 1 replaces the adapter's list; later pages are added to the list the
                // adapter already holds.
                if(page > 1){
                    chartAdapter.getProducts().addAll(data);
                } else {
                    chartAdapter.setProducts(data);
                }
                //是否允许加载更多
                if(data.size() == 20) {
                    // Only an exactly full page of 20 keeps load-more on: 20 items enable it,
                    // while 7 or 0 turn it off.
                    chartAdapter.setLoadMoreEnabled(true);
                } else {
                    chartAdapter.setLoadMoreEnabled(false);
                }
                // Hands the adapter the chooser whose title was used for this load.
                chartAdapter.setCalendar(dateChooser);
                chartAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, boolean state, String errMsg) {
                onRefreshFinish();
                // A failed load-more gives its page back, so the next load-more asks for it again.
                if(page > 1 && pageIndex == page){
                    // The equality check skips the rollback when a refresh has since reset
                    // pageIndex. A failed page 3 with pageIndex still 3 drops it to 2, but if a
                    // refresh had set it to 1 it stays 1.
                    pageIndex--;
                    chartAdapter.resetLoading();
                    // Redraws the position one past the last product after resetLoading.
                    chartAdapter.notifyItemChanged(chartAdapter.getProducts().size());
                }
                showToast(errMsg);
            }
        });
    }

    @Override
    public void onProductClick(ProductChartItem item){
        Intent intent = new Intent(getContext(), ProductDetailActivity.class);
        // These extra keys must match the ones ProductDetailActivity.onReady reads.
        intent.putExtra("productname", item.getProductName());
        intent.putExtra("productcode", item.getProductBarCode());
        startActivity(intent);
    }

    @Override
    public void onViewStateChanged() {
        // Starting again from page 1 makes the success handler replace the list rather than append
        // to it.
        pageIndex = 1;
        loadChart(dateChooser.getTitle(), pageIndex);
    }

    @Override
    public void bindAdapter(RecyclerView.Adapter adapter) {
        // Advances before loading so the request asks for the next page; onError steps it back if
        // that load fails.
        pageIndex ++;
        loadChart(dateChooser.getTitle(), pageIndex);
    }

}
