/*
 * Shows the partner must-read categories as a two-column grid of image and title cards, and opens
 * the news list for the tapped category. onReady builds the adapter over the activity's own
 * categories list and shows a loading indicator. It then asks PartnerReadPresenter for the
 * children of the same category name that it uses as the toolbar title. The presenter's result
 * comes back through onCategoriesLoaded, which refills that list in place.
 */
package com.zallato.partner.icac.news.read;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zallato.core.util.ImageLoader2;
import com.zallato.core.widget.BaseAdapter;
import com.zallato.core.widget.ViewHolder;
import com.zallato.partner.R;
import com.zallato.partner.icac.news.entity.SonCategoryRst;
import com.zallato.partner.icac.news.news_list.AntiCorruptionNewListActivity;
import com.zallato.core.base.ui.IBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PartnerReadActivity extends IBaseActivity implements PartnerReadView {
    /**
     * Backing list handed to the adapter in onReady; it is refilled in place rather than replaced,
     * so the adapter keeps seeing the same object.
     */
    private List<SonCategoryRst> categories = new ArrayList<>();
    private BaseAdapter<SonCategoryRst> categoryAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partner_read;
    }

    /**
     * Needs no extras, because the category to load is fixed in onReady.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, PartnerReadActivity.class));
    }

    @Override
    public PartnerReadPresenter createPresenter() {
        return new PartnerReadPresenter();
    }

    @Override
    public PartnerReadView getPresenterView() {
        return this;
    }

    @Override
    protected void onReady() {
        setToolbarTitle("伙伴必读");
        categoryAdapter = new BaseAdapter<SonCategoryRst>(this, R.layout.item_partner_read, categories) {
            @Override
            public void convert(ViewHolder holder, final SonCategoryRst rst, int position) {
                ImageLoader2.loadImage(context, (ImageView) holder.getView(R.id.iv_img), rst.getImage());
                holder.setText(R.id.tv_title, rst.getName());
            }
        };
        categoryAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(ViewGroup parent, View view, Object item, int position) {
                // The news list receives the category name, not an id.
                AntiCorruptionNewListActivity.launch(PartnerReadActivity.this, ((SonCategoryRst) item).getName());
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(categoryAdapter);
        showLoading("");
        ((PartnerReadPresenter) presenter).loadCategories("伙伴必读");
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
    public void onCategoriesLoaded(boolean isSuccess, List<SonCategoryRst> categories, String message) {
        detachView();
        if (isSuccess) {
            if (categories != null) {
                this.categories.clear();
                this.categories.addAll(categories);
                categoryAdapter.notifyDataSetChanged();
            }
        } else {
            showToast(message);
        }
    }
}
