/*
 * Connects the views of the order screen's layout to the fragment's fields and sends their clicks
 * to one handler. bind looks up each id in the given source and stores the view, cast to the
 * field's declared type where that type is narrower than View. For seven ids it also attaches a
 * debouncing listener that calls onViewClicked, which tells the clicks apart by view id. unbind
 * clears the stored references.
 */
package com.zallato.partner.home.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallato.core.widget.GRecyclerView;
import com.zallato.partner.R;
import com.zallato.partner.pub.widget.MyRelativeLayout;

public class OrderFragment$$ViewBinder<T extends OrderFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted description when the id is missing from the
		// layout, so every id in this method must exist in the inflated layout. The same view
		// object is then used for both the field and the listener.
		view = finder.findRequiredView(source, R.id.txt_type_choice_result, "field 'tvMonthValue' and method 'onViewClicked'");
		target.tvMonthValue = finder.castView(view, R.id.txt_type_choice_result, "field 'tvMonthValue'");
		// A DebouncingOnClickListener ignores a click that arrives while an earlier one is still
		// being dispatched, so a quick double tap triggers onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.tvOrderNumFlag2 = finder.castView(finder.findRequiredView(source, R.id.tv_order_num_flag2, "field 'tvOrderNumFlag2'"), R.id.tv_order_num_flag2, "field 'tvOrderNumFlag2'");
		target.llSkuInfoArea2 = finder.castView(finder.findRequiredView(source, R.id.ll_sku_info_area2, "field 'llSkuInfoArea2'"), R.id.ll_sku_info_area2, "field 'llSkuInfoArea2'");
		target.llSkuInfoAreaChild = finder.castView(finder.findRequiredView(source, R.id.ll_sku_info_area_child, "field 'llSkuInfoAreaChild'"), R.id.ll_sku_info_area_child, "field 'llSkuInfoAreaChild'");
		target.llSkuInfoAreaChild2 = finder.castView(finder.findRequiredView(source, R.id.ll_sku_info_area_child2, "field 'llSkuInfoAreaChild2'"), R.id.ll_sku_info_area_child2, "field 'llSkuInfoAreaChild2'");
		target.llDateChoice = finder.castView(finder.findRequiredView(source, R.id.ll_date_choice, "field 'llDateChoice'"), R.id.ll_date_choice, "field 'llDateChoice'");
		target.tvSkuName2 = finder.castView(finder.findRequiredView(source, R.id.tv_sku_name2, "field 'tvSkuName2'"), R.id.tv_sku_name2, "field 'tvSkuName2'");
		target.tvSkuBarcode2 = finder.castView(finder.findRequiredView(source, R.id.tv_sku_bar_code2, "field 'tvSkuBarcode2'"), R.id.tv_sku_bar_code2, "field 'tvSkuBarcode2'");
		target.iv717 = finder.castView(finder.findRequiredView(source, R.id.iv_717, "field 'iv717'"), R.id.iv_717, "field 'iv717'");
		target.tvOrderToTaken2 = finder.castView(finder.findRequiredView(source, R.id.tv_order_to_taken2, "field 'tvOrderToTaken2'"), R.id.tv_order_to_taken2, "field 'tvOrderToTaken2'");
		target.tvAmountToTaken2 = finder.castView(finder.findRequiredView(source, R.id.tv_amount_to_taken2, "field 'tvAmountToTaken2'"), R.id.tv_amount_to_taken2, "field 'tvAmountToTaken2'");
		target.tvSkuNumToTaken2 = finder.castView(finder.findRequiredView(source, R.id.tv_sku_to_taken2, "field 'tvSkuNumToTaken2'"), R.id.tv_sku_to_taken2, "field 'tvSkuNumToTaken2'");
		view = finder.findRequiredView(source, R.id.iv_to_left_sku2, "field 'ivToLeftSku2' and method 'onViewClicked'");
		// This field is declared as a plain View, so it is stored without a cast; the same holds
		// for ivToRightSku2 and tvBatchAcceptView.
		target.ivToLeftSku2 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_to_right_sku2, "field 'ivToRightSku2' and method 'onViewClicked'");
		target.ivToRightSku2 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_date_last, "field 'ivDateLast' and method 'onViewClicked'");
		target.ivDateLast = finder.castView(view, R.id.iv_date_last, "field 'ivDateLast'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_date_next, "field 'ivDateNext' and method 'onViewClicked'");
		target.ivDateNext = finder.castView(view, R.id.iv_date_next, "field 'ivDateNext'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_batch_accept, "field 'tvBatchAcceptView' and method 'onViewClicked'");
		target.tvBatchAcceptView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.rootView = finder.castView(finder.findRequiredView(source, R.id.my_root_view, "field 'rootView'"), R.id.my_root_view, "field 'rootView'");
		target.grHomeData = finder.castView(finder.findRequiredView(source, R.id.gr_home_data, "field 'grHomeData'"), R.id.gr_home_data, "field 'grHomeData'");
		// This area gets only a click listener; the fragment keeps no field for it, and
		// onViewClicked uses it to toggle the SKU popup.
		view = finder.findRequiredView(source, R.id.rl_sku_area2, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// unbind only sets each bound field back to null. Any code that reads these fields after
		// unbind gets null.
		target.tvMonthValue = null;
		target.tvOrderNumFlag2 = null;
		target.llSkuInfoArea2 = null;
		target.llSkuInfoAreaChild = null;
		target.llSkuInfoAreaChild2 = null;
		target.llDateChoice = null;
		target.tvSkuName2 = null;
		target.tvSkuBarcode2 = null;
		target.iv717 = null;
		target.tvOrderToTaken2 = null;
		target.tvAmountToTaken2 = null;
		target.tvSkuNumToTaken2 = null;
		target.ivToLeftSku2 = null;
		target.ivToRightSku2 = null;
		target.ivDateLast = null;
		target.ivDateNext = null;
		target.tvBatchAcceptView = null;
		target.rootView = null;
		target.grHomeData = null;
	}
}
