/*
 * Shows the child categories loaded for the fixed name "伙伴必读" in a two-column grid. Tapping a cell
 * opens AntiCorruptionNewListActivity with that category's name. The presenter answers through
 * onLoadResult, which refills the one list that the adapter was given when it was built. That list
 * is created in the constructor and never replaced, so the grid always shows its current contents.
 */
package com.zallato.partner.icac.news;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zallato.partner.R;
import com.zallato.partner.icac.news.entity.SonCategoryRst;
import com.zallato.partner.icac.news.news_list.AntiCorruptionNewListActivity;
import com.zallato.partner.pub.BaseActivity;
import com.zallato.partner.pub.BasePresenter;
import com.zallato.partner.pub.BaseView;
import com.zallato.partner.pub.app.AppInit;
import com.zallato.partner.pub.widget.CommonAdapter;
import com.zallato.partner.pub.widget.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PartnerReadActivity extends BaseActivity
    implements PartnerReadView {
  private CommonAdapter<SonCategoryRst> categoryAdapter;
  /**
   * This list object is shared with categoryAdapter, so it must be changed in place and never
   * reassigned.
   */
  private List<SonCategoryRst> categories;

  public PartnerReadActivity() {
    categories = new ArrayList<>();
  }

  @Override
  public BaseView createView() {
    return asPartnerReadView();
  }

  @Override
  public BasePresenter createPresenter() {
    return newPartnerReadPresenter();
  }

  public static void start(Activity activity) {
    activity.startActivity(new Intent(activity, PartnerReadActivity.class));
  }

  @Override
  protected void onPermissionsGranted() {
    setToolbarTitle("伙伴必读");
    // Each cell shows the category image, loaded through AppInit, and the category name.
    categoryAdapter = new CommonAdapter<SonCategoryRst>(this, R.layout.item_partner_read, categories) {
      @Override
      public void convert(ViewHolder holder, SonCategoryRst sonCategoryRst, int position) {
        ImageView image = (ImageView) holder.getView(R.id.iv_img);
        AppInit.loadImage(context, image, sonCategoryRst.getImage());
        holder.setText(R.id.tv_title, sonCategoryRst.getName());
      }
    };
    categoryAdapter.setOnItemClickListener(new CommonAdapter.ItemClickListener() {
      @Override
      public void onItemClick(ViewGroup parent, View view, Object data, int position) {
        // The next screen receives the category name, not an id.
        AntiCorruptionNewListActivity.start(PartnerReadActivity.this, ((SonCategoryRst)data).getName());
      }
    });
    GridLayoutManager manager = new GridLayoutManager(this, 2);
    recyclerView.setLayoutManager(manager);
    recyclerView.setAdapter(categoryAdapter);
    // The loading indicator stays up until onLoadResult dismisses it.
    showLoading("");
    ((PartnerReadPresenter) presenter).loadCategories("伙伴必读");
  }

  public PartnerReadPresenter newPartnerReadPresenter() {
    return new PartnerReadPresenter();
  }

  @Override
  protected String[] getRequiredPermissions() {
    return new String[0];
  }

  @Override
  public void onLoadResult(boolean success, List<SonCategoryRst> categories, String message) {
    // The indicator is dismissed on both success and failure.
    dismissLoading();
    if (success) {
      // A successful result with a null list leaves the current cells unchanged.
      if (categories != null) {
        // Clearing and refilling the shared list keeps the adapter's reference valid before
        // notifyDataSetChanged redraws the grid.
        this.categories.clear();
        this.categories.addAll(categories);
        categoryAdapter.notifyDataSetChanged();
      }
    } else {
      // On failure the presenter's message is shown and the existing data is kept.
      showToast(message);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_partner_read;
  }

  public PartnerReadView asPartnerReadView() {
    return this;
  }

  @Override
  protected int getMenuResId() {
    return 0;
  }
}
