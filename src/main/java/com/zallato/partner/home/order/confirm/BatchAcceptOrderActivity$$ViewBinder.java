/*
 * Connects the activity's layout views to its fields and sends clicks on four views to one
 * handler. bind looks up each view by id through the finder and casts it to the field's type.
 * ButterKnife's findRequiredView fails with an error that includes the description string when a
 * view is missing. Four views get debouncing click listeners that all call target.onViewClicked.
 * unbind sets the nine fields back to null, so bind must run before the fields are read.
 */
package com.zallato.partner.home.order.confirm;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallato.partner.R;

public class BatchAcceptOrderActivity$$ViewBinder<T extends BatchAcceptOrderActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// The view variable is reused for each view that needs both a field and a click listener,
		// so the cast result and the listener go to the same view.
		View view;
		view = finder.findRequiredView(source, R.id.ll_sku_info_area, "field 'llSkuArea' and method 'onViewClicked'");
		target.llSkuArea = finder.castView(view, R.id.ll_sku_info_area, "field 'llSkuArea'");
		// DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap does
		// not reach onViewClicked twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.cbSelectAll = finder.castView(finder.findRequiredView(source, R.id.cb_select_all, "field 'cbSelectAll'"), R.id.cb_select_all, "field 'cbSelectAll'");
		target.tvRequiredAllAmount = finder.castView(finder.findRequiredView(source, R.id.tv_required_all_amount, "field 'tvRequiredAllAmount'"), R.id.tv_required_all_amount, "field 'tvRequiredAllAmount'");
		view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
		target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// rlSkuArea is declared as a plain View, so it needs no cast.
		target.rlSkuArea = finder.findRequiredView(source, R.id.rl_sku_area, "field 'rlSkuArea'");
		target.vpOrderList = finder.castView(finder.findRequiredView(source, R.id.vp_order_list, "field 'vpOrderList'"), R.id.vp_order_list, "field 'vpOrderList'");
		target.tvSkuName = finder.castView(finder.findRequiredView(source, R.id.tv_sku_name, "field 'tvSkuName'"), R.id.tv_sku_name, "field 'tvSkuName'");
		target.tvSkuBarcode = finder.castView(finder.findRequiredView(source, R.id.tv_sku_bar_code, "field 'tvSkuBarcode'"), R.id.tv_sku_bar_code, "field 'tvSkuBarcode'");
		target.tvOrderNumFlag = finder.castView(finder.findRequiredView(source, R.id.tv_order_num_flag, "field 'tvOrderNumFlag'"), R.id.tv_order_num_flag, "field 'tvOrderNumFlag'");
		// The two arrow views have no field, only a listener, which is why unbind has nothing to
		// clear for them.
		view = finder.findRequiredView(source, R.id.iv_to_left_sku, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_to_right_sku, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.llSkuArea = null;
		target.cbSelectAll = null;
		target.tvRequiredAllAmount = null;
		target.btnSubmit = null;
		target.rlSkuArea = null;
		target.vpOrderList = null;
		target.tvSkuName = null;
		target.tvSkuBarcode = null;
		target.tvOrderNumFlag = null;
	}
}
