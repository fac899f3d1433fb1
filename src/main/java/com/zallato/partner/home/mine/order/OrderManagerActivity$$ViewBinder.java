/*
 * Wires OrderManagerActivity's view fields and click handlers to its layout. bind looks up each
 * required view by id, casts it to the field's type and stores it on the target. The two arrow
 * images and the product area also get a click listener that forwards to onViewClicked, which
 * tells them apart by view id. unbind clears every field that bind set. The ids, field names and
 * handler here must stay in step with the @Bind and @OnClick annotations in the activity.
 */
package com.zallato.partner.home.mine.order;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallato.partner.R;

public class OrderManagerActivity$$ViewBinder<T extends OrderManagerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The description string names the field and method, so the library's error says what is
        // missing if the id is absent from the layout.
        View view = (View) finder.findRequiredView(source, R.id.iv_to_left_sku, "field 'ivToLeftSku' and method 'onViewClicked'");
        target.ivToLeftSku = (ImageView) finder.castView(view, R.id.iv_to_left_sku, "field 'ivToLeftSku'");
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before
        // passing the view on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSkuName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sku_name, "field 'tvSkuName'"), R.id.tv_sku_name, "field 'tvSkuName'");
        target.tvSkuBarCode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sku_bar_code, "field 'tvSkuBarCode'"), R.id.tv_sku_bar_code, "field 'tvSkuBarCode'");
        View view2 = (View) finder.findRequiredView(source, R.id.iv_to_right_sku, "field 'ivToRightSku' and method 'onViewClicked'");
        target.ivToRightSku = (ImageView) finder.castView(view2, R.id.iv_to_right_sku, "field 'ivToRightSku'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tablayout = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'"), R.id.tablayout, "field 'tablayout'");
        target.viewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
        View view3 = (View) finder.findRequiredView(source, R.id.rl_sku_area, "field 'rlSkuArea' and method 'onViewClicked'");
        target.rlSkuArea = (RelativeLayout) finder.castView(view3, R.id.rl_sku_area, "field 'rlSkuArea'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvNumDyq = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_num_dyq, "field 'tvNumDyq'"), R.id.tv_num_dyq, "field 'tvNumDyq'");
        target.tvNumDgb = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_num_dgb, "field 'tvNumDgb'"), R.id.tv_num_dgb, "field 'tvNumDgb'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here. The click listeners set in bind stay on the views.
        target.ivToLeftSku = null;
        target.tvSkuName = null;
        target.tvSkuBarCode = null;
        target.ivToRightSku = null;
        target.tablayout = null;
        target.viewPager = null;
        target.rlSkuArea = null;
        target.tvNumDyq = null;
        target.tvNumDgb = null;
    }
}
