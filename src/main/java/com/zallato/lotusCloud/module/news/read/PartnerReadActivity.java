/*
 * Shows the sub-categories of one fixed parent category as a two-column grid, and opens
 * NewsListActivity for the one tapped. onReady builds the adapter over the categories list, shows
 * loading and asks PartnerReadPresenter for the children. showCategories then refills that same
 * list and refreshes the adapter.
 */
package com.zallato.lotusCloud.module.news.read;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.util.ImageLoader2;
import com.zallato.lotusCloud.R;
import com.zallato.partner.icac.news.entity.SonCategoryRst;
import com.zallato.lotusCloud.module.news.news_list.NewsListActivity;
import com.zallato.lotusCloud.pub.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PartnerReadActivity extends BaseActivity implements PartnerReadView {

    private BaseQuickAdapter adapter;
    /**
     * This list backs the adapter directly, so changes to it appear only after
     * notifyDataSetChanged.
     */
    private List<SonCategoryRst> categories = new ArrayList<>();

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return asView();
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lotus_activity_partner_read;
    }

    public PartnerReadPresenter newPresenter() {
        return new PartnerReadPresenter();
    }

    public PartnerReadView asView() {
        return this;
    }

    public static void start(Activity context) {
        Intent intent = new Intent(context, PartnerReadActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onReady() {
        setToolbarTitle("伙伴必读");

        // Each grid cell shows the item's image and its name.
        adapter = new BaseQuickAdapter<SonCategoryRst, BaseViewHolder>(R.layout.lotus_item_partner_read, categories) {

            @Override
            protected void convert(BaseViewHolder helper, SonCategoryRst item) {
                ImageView imgView = helper.getView(R.id.iv_img);
                ImageLoader2.loadImage(mContext, imgView, item.getImage());
                helper.setText(R.id.tv_title, item.getName());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Any exception here, such as one from a stale position, is printed and
                    // swallowed. The tapped name becomes the list screen's category, with an empty
                    // title.
                    SonCategoryRst rst = (SonCategoryRst) PartnerReadActivity.this.adapter.getData().get(position);
                    NewsListActivity.start(PartnerReadActivity.this, rst.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        RecyclerView.LayoutManager lm = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(lm);
        recyclerView.setAdapter(adapter);

        // The same string serves as the toolbar title and as the parent category requested.
        showLoading("");
        ((PartnerReadPresenter) presenter).loadCategories("伙伴必读");
    }

    @Override
    public void showCategories(boolean success, List<SonCategoryRst> data, String msg) {
        detachView();
        if (success) {
            // A successful reply with null data keeps the current grid. On failure the toast shows
            // the error text and the grid is left unchanged.
            if (data != null) {
                categories.clear();
                categories.addAll(data);
                adapter.notifyDataSetChanged();
            }
        } else {
            showToast(msg);
        }
    }
}
