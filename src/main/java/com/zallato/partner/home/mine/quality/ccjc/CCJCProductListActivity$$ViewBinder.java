/*
 * Wires the product-list screen's views into CCJCProductListActivity. bind finds each required
 * view by id, casts it and stores it in the matching field. It also makes a click on the search
 * text call onViewClicked, and unbind nulls the four fields again.
 */
package com.zallato.partner.home.mine.quality.ccjc;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallato.core.widget.GRecyclerView;
import com.zallato.partner.R;

public class CCJCProductListActivity$$ViewBinder<T extends CCJCProductListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.grZz = finder.castView(finder.<GRecyclerView>findRequiredView(source, R.id.gr_zz, "field 'grZz'"), R.id.gr_zz, "field 'grZz'");
    target.emptyView = finder.castView(finder.<LinearLayout>findRequiredView(source, R.id.empty_view, "field 'emptyView'"), R.id.empty_view, "field 'emptyView'");
    View view;
    // The search view is fetched once and serves as both the tvSearch field and the click source.
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    // Debouncing means a fast double tap starts a single search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.etSearchContent = finder.castView(finder.<EditText>findRequiredView(source, R.id.et_search_content, "field 'etSearchContent'"), R.id.et_search_content, "field 'etSearchContent'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's view references after unbinding.
    target.grZz = null;
    target.emptyView = null;
    target.tvSearch = null;
    target.etSearchContent = null;
  }
}
