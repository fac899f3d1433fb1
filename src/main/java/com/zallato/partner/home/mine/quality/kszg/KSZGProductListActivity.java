/*
 * onReady builds the list, adapter and search button, then paging runs on three fields:
 * searchContent, currentPage and noMoreData. reload resets them and asks for page 1, and the
 * adapter's loadMore asks for currentPage + 1. onProductListLoaded merges each answer and is the
 * only place that advances currentPage or ends paging. A KszgDraft event also goes through reload.
 */
package com.zallato.partner.home.mine.quality.kszg;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.core.widget.BaseAdapter;
import com.zallato.core.widget.GRecyclerView;
import com.zallato.core.widget.ViewHolder;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.quality.kszg.draft.KszgDraft;
import com.zallato.partner.pub.entity.KSZGInfo;
import com.zallato.partner.pub.entity.KSZGSku;
import com.zallato.partner.pub.widget.DividerDecoration;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 客诉整改 - 有客诉的商品列表
 * Lists the products that have customer complaints, searched by bar code and loaded page by page.
 * Tapping a product opens its complaints. Started with a productGuid (from a push message), it
 * opens that product's complaints right away.
 */
public class KSZGProductListActivity extends IBaseActivity<KSZGListView, KSZGListPresenter> implements KSZGListView {
    /**
     * Sent as the page size and also used as the last-page test: a page with fewer rows than this
     * ends paging.
     */
    private static final int PAGE_SIZE = 20;

    private GRecyclerView grKszgSku;
    private EditText etSearchContent;
    private BaseAdapter<KSZGSku> adapter;
    /**
     * Keyword of the list on screen; load-more keeps using it even if the field has changed since.
     */
    private String searchContent = "";
    /**
     * Last page that loaded successfully; a failed load leaves it unchanged, so the next load-more
     * asks for the same page again.
     */
    private int currentPage = 1;
    /**
     * Cleared only by reload; set when an answer is null or short.
     */
    private boolean noMoreData;

    /**
     * productGuid may be empty; then only the product list shows.
     */
    public static void start(Activity activity, String productGuid) {
        Intent intent = new Intent(activity, KSZGProductListActivity.class);
        // The key must match the one read in onReady.
        intent.putExtra("productGuid", productGuid);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kszg_product_list;
    }

    @Override
    public KSZGListPresenter createPresenter() {
        return new KSZGListPresenter();
    }

    @Override
    public KSZGListView getPresenterView() {
        return this;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    protected void onReady() {
        setToolbarTitle("客诉整改");
        grKszgSku = (GRecyclerView) findViewById(R.id.gr_kszg_sku);
        etSearchContent = (EditText) findViewById(R.id.et_search_content);
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword is copied when search is tapped, so typing without tapping does not
                // change what load-more sends.
                searchContent = etSearchContent.getText().toString();
                reload();
            }
        });

        adapter = new BaseAdapter<KSZGSku>(this, R.layout.item_kszg_sku, new ArrayList<KSZGSku>()) {
            @Override
            public void convert(ViewHolder holder, KSZGSku item, int position) {
                holder.setText(R.id.tv_sku_name, item.getProductName());
                holder.setText(R.id.tv_69_code, item.getProductBarCode());
                holder.setText(R.id.tv_no_review_num, "待解决：" + item.getNoReviewNum());
                holder.setText(R.id.tv_in_review_num, "待验证：" + item.getInReviewNum());
                holder.setText(R.id.tv_rectified_num, "已整改：" + item.getRectifiedNum());
            }

            @Override
            public boolean loadMore() {
                // An empty page ends paging until the next reload.
                if (noMoreData) {
                    return false;
                }
                showLoading("");
                // Example: with pages 1 and 2 shown, currentPage is 2 and this asks for 3;
                // currentPage stays 2 until the answer arrives.
                presenter.loadProductList(searchContent, PAGE_SIZE, currentPage + 1);
                return true;
            }
        };
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<KSZGSku>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, KSZGSku item, int position) {
                // The name goes along to the next screen; the push path below has no name and
                // passes an empty string.
                KSZGIssueListActivity.start(KSZGProductListActivity.this, item.getProductGuid(), item.getProductName());
            }
        });
        grKszgSku.setLayoutManager(new LinearLayoutManager(this));
        grKszgSku.addItemDecoration(new DividerDecoration(getResources().getDimensionPixelSize(R.dimen.list_v_space)));
        grKszgSku.setAdapter(adapter);
        grKszgSku.setEmptyView(findViewById(R.id.empty_view));
        grKszgSku.setLoadMoreEnabled(true);

        reload();

        // A push names the product whose complaints changed: its complaint list opens on top.
        String productGuid = getIntent() != null ? getIntent().getStringExtra("productGuid") : null;
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string.
        if (!TextUtils.isEmpty(productGuid)) {
            KSZGIssueListActivity.start(this, productGuid, "");
        }
    }

    private void reload() {
        // Paging state is reset before the request, so page 1's answer is treated as a fresh list;
        // the old rows stay visible until it arrives.
        noMoreData = false;
        currentPage = 1;
        showLoading("");
        presenter.loadProductList(searchContent, PAGE_SIZE, 1);
    }

    /**
     * A submitted rectification changes the counts, so the list is loaded again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKszgDraft(KszgDraft event) {
        // ThreadMode.MAIN delivers the event on the main thread, where reload may touch the
        // adapter and show loading.
        reload();
    }

    @Override
    public void onProductListLoaded(boolean success, String msg, int page, ArrayList<KSZGSku> list) {
        detachView();
        if (success) {
            // Page 1 replaces the rows; later pages are appended.
            if (page == 1) {
                // Rows are cleared only after page 1 succeeds; a failed reload keeps the old rows.
                adapter.clear();
            }
            if (list != null && list.size() > 0) {
                adapter.addAll(list);
            }
            // Example: 20 rows leave paging on and 7 rows end it. If the total is an exact
            // multiple of 20, one more request comes back empty or null and ends it then.
            if (list == null || list.size() < PAGE_SIZE) {
                noMoreData = true;
            }
            // Set from the page the answer reports rather than incremented, so it matches what was
            // actually loaded.
            currentPage = page;
        } else {
            // On failure only the message shows; currentPage and noMoreData keep their values.
            showToast(msg);
        }
    }

    /**
     * Left empty: this screen never calls loadIssueList, but the shared view interface requires
     * the method.
     */
    @Override
    public void onIssueListLoaded(boolean success, String msg, int status, int page, ArrayList<KSZGInfo> list) {
    }
}
