/*
 * Shows the product lines of one shipment bill in a RecyclerView, with an optional footer row
 * after them that loads more. Positions below products.size() are product rows. The single
 * position equal to it is the footer, which exists only while hasFooter is set; getItemCount,
 * getItemViewType and onBindViewHolder all apply this same split. Binding any of the last three
 * product rows sets isLoading and calls the AdapterBinder, and the footer shows a progress bar
 * until stopLoading or setHasFooter clears the flag. Taps on a product row pass that row's product
 * to the ProductClickListener.
 */
package com.zallato.partner.home.deliver.shipment.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zallato.partner.R;
import com.zallato.partner.home.deliver.shipment.entity.ShipmentBill;
import com.zallato.partner.pub.adapter.AdapterBinder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ShipmentBatchAdapter extends RecyclerView.Adapter<ShipmentBatchAdapter.BatchItemHolder> {
	private LayoutInflater inflater;
	private List<ShipmentBill.ProductDetail> products;
	private Activity activity;
	private static final int TYPE_ITEM = 0;
	private static final int TYPE_FOOTER = 1;
	
	/**
	 * When true the list has one extra row after the products; setHasFooter also clears isLoading
	 * whenever it changes this.
	 */
	private boolean hasFooter;
	private AdapterBinder loadMoreListener;
	/**
	 * Set in bindItem before asking the AdapterBinder for more, and cleared only by stopLoading or
	 * setHasFooter, so bindItem sends no second automatic request while it is set.
	 */
	private boolean isLoading;
	
	/**
	 * Production dates are parsed with this full pattern and shown again through dateFormat as the
	 * date part only.
	 */
	private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
	private ProductClickListener listener;
	
	/**
	 * Starts with an empty list, so the adapter reports zero rows, or just the footer row, until
	 * setProducts is called.
	 */
	public ShipmentBatchAdapter(Activity activity, ProductClickListener listener) {
		this.inflater = LayoutInflater.from(activity);
		this.products = new ArrayList<>();
		this.activity = activity;
		this.listener = listener;
	}
	
	public AdapterBinder getLoadMoreListener() {
		return this.loadMoreListener;
	}
	
	public void setLoadMoreListener(AdapterBinder listener) {
		this.loadMoreListener = listener;
	}
	
	/**
	 * Until this runs after a load, bindItem makes no further automatic load request.
	 */
	public void stopLoading() {
		this.isLoading = false;
	}
	
	public boolean hasFooter() {
		return this.hasFooter;
	}
	
	public void setHasFooter(boolean hasFooter) {
		this.stopLoading();
		this.hasFooter = hasFooter;
	}
	
	public List<ShipmentBill.ProductDetail> getProducts() {
		return this.products;
	}
	
	/**
	 * Replaces the list reference only; no notify call happens here.
	 */
	public void setProducts(List<ShipmentBill.ProductDetail> products) {
		this.products = products;
	}
	
	/**
	 * The footer type gets the shared footer layout in a BatchFooterHolder; every other type gets
	 * a product row.
	 */
	@Override
	public BatchItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == TYPE_FOOTER) {
			View view = this.inflater.inflate(R.layout.item_footer, parent, false);
			return new BatchFooterHolder(view);
		}
		
		View view = inflater.inflate(R.layout.layout_item_shipment_batch, parent, false);
		return new BatchItemHolder(view);
	}
	
	/**
	 * Sends a position to bindFooter only when the footer is enabled and the position is past the
	 * last product.
	 */
	@Override
	public void onBindViewHolder(BatchItemHolder holder, int position) {
		if(hasFooter){
			if(position >= products.size()){
				bindFooter(holder, position);
			}else {
				bindItem(holder, position);
			}
		} else {
			bindItem(holder, position);
		}
	}
	
	/**
	 * The footer keeps this adapter so its click can pass it to the AdapterBinder; its label and
	 * progress bar show the isLoading state at bind time.
	 */
	private void bindFooter(BatchItemHolder holder, int position) {
		BatchFooterHolder footer = (BatchFooterHolder) holder;
		if (loadMoreListener != null) {
			footer.loadMoreListener = this.loadMoreListener;
		}
		
		footer.adapter = this;
		
		if (isLoading) {
			footer.progressBar.setVisibility(View.VISIBLE);
			footer.titleView.setText("正在加载更多...");
		} else {
			footer.progressBar.setVisibility(View.GONE);
			footer.titleView.setText("点击加载更多");
		}
	}
	
	private void bindItem(BatchItemHolder holder, int position) {
		//---load more items if last 3 items visibles.
		if (hasFooter && !isLoading && (this.products.size() - position) < 4) {
			// Fires when fewer than four products remain from this position. With 20 products,
			// positions 17, 18 and 19 leave 3, 2 and 1 and trigger a load, while position 16
			// leaves 4 and does not. The flag is set before the call so the following binds skip
			// the request.
			isLoading = true;
			if (this.loadMoreListener != null) {
				this.loadMoreListener.bindAdapter(this);
			}
		}
		
		ShipmentBill.ProductDetail product = products.get(position);
		// Stored on the holder so the row's click handler reports the product bound most recently.
		holder.product = product;
		holder.productNameView.setText(product.getProductName());
		holder.barCodeView.setText(product.getProductBarCode());
		holder.promissoryView.setText(product.getPromissoryId());
		holder.purchaseCodeView.setText(product.getPurchaseCode());
		holder.deliveryNumView.setText(""+product.getDeliveryNum());
		holder.deliveryBoxNumView.setText(""+product.getDeliveryBoxNum());
		holder.inboundNumView.setText(product.getDeliveryActualNum());
		holder.inboundBoxNumView.setText(product.getStorageBoxNum());
		// A value in the full date-time pattern is cut to its yyyy-MM-dd part; if parsing fails
		// the raw string is shown, and an empty or null value shows "--".
		if (!TextUtils.isEmpty(product.getDeliveryProductionDate())) {
			try {
				holder.productionTimeView.setText(this.dateFormat.format(this.dateTimeFormat.parse(product.getDeliveryProductionDate())));
			} catch (Exception e) {
				e.printStackTrace();
				holder.productionTimeView.setText(product.getDeliveryProductionDate());
			}
		} else {
			holder.productionTimeView.setText("--");
		}
		
		// The quality period gets the day suffix appended, and an empty value clears the field.
		holder.expirationDateView.setText(TextUtils.isEmpty(product.getQualityPeriod()) ? "" : product.getQualityPeriod()+"天");
		
		// Made visible first because a recycled holder may still have the label hidden from an
		// earlier row.
		holder.statusView.setVisibility(View.VISIBLE);
		// Delivery status "1" or "2" overrides any quality status; otherwise an empty quality
		// status hides the label.
		if ("1".equals(product.getDeliveryStatus()) || "2".equals(product.getDeliveryStatus())) {
			holder.statusView.setText("待到货");
		} else if(TextUtils.isEmpty(product.getQualityStatus())) {
			holder.statusView.setVisibility(View.GONE);
		} else {
			// Quality status codes "0" through "10" each set one label; any other code hides it.
			switch (product.getQualityStatus()) {
				case "0":
					holder.statusView.setText("待感官检测");
					break;
					
				case "1":
					holder.statusView.setText("待理化微生物检测");
					break;
					
				case "2":
					holder.statusView.setText("感官检测让步接收");
					break;
					
				case "3":
					holder.statusView.setText("感官检测不合格，返工");
					break;
					
				case "4":
					holder.statusView.setText("感官检测不合格，退货");
					break;
					
				case "5":
					holder.statusView.setText("返工合格");
					break;
					
				case "6":
					holder.statusView.setText("返工不合格");
					break;
					
				case "7":
					holder.statusView.setText("感官检测合格");
					break;
					
				case "8":
					holder.statusView.setText("理化检测合格");
					break;
					
				case "9":
					holder.statusView.setText("理化检测让步");
					break;
					
				case "10":
					holder.statusView.setText("理化检测不合格，退货");
					break;
					
					default:
						holder.statusView.setVisibility(View.GONE);
						break;
			}
		}
	}
	
	/**
	 * The extra row is the footer.
	 */
	@Override
	public int getItemCount() {
		return this.hasFooter ? (this.products.size() + 1) : this.products.size();
	}
	
	@Override
	public int getItemViewType(int position) {
		if (this.hasFooter) {
			if (position >= this.products.size()) {
				return TYPE_FOOTER;
			}
		}
		
		return TYPE_ITEM;
	}
	
	/**
	 * Holds the product row views; the footer holder extends it, so both run this constructor's
	 * view lookups.
	 */
	public class BatchItemHolder extends RecyclerView.ViewHolder {
		ShipmentBill.ProductDetail product;
		
		//入库数量
		TextView inboundNumView;
		//入库箱数
		TextView inboundBoxNumView;
		//商品名称
		TextView productNameView;
		//69码
		TextView barCodeView;
		//运营单编号
		TextView promissoryView;
		//采购单编号
		TextView purchaseCodeView;
		//发货数量
		TextView deliveryNumView;
		//发货箱数
		TextView deliveryBoxNumView;
		//生产日期
		TextView productionTimeView;
		//质保天数
		TextView expirationDateView;
		//详情状态
		TextView statusView;
		
		public BatchItemHolder(View itemView) {
			super(itemView);
			
			//入库数量
			this.inboundNumView = itemView.findViewById(R.id.txt_rk_num);
			//入库箱数
			this.inboundBoxNumView = itemView.findViewById(R.id.txt_rk_box_num);
			//商品名称
			this.productNameView = itemView.findViewById(R.id.txt_product_name);
			//69码
			this.barCodeView = itemView.findViewById(R.id.txt_69_code);
			//运营单编号
			this.promissoryView = itemView.findViewById(R.id.txt_yyd_code);
			//采购单编号
			this.purchaseCodeView = itemView.findViewById(R.id.txt_cgd_code);
			//发货数量
			this.deliveryNumView = itemView.findViewById(R.id.txt_delivery_num);
			//发货箱数
			this.deliveryBoxNumView = itemView.findViewById(R.id.txt_delivery_box_num);
			//生产日期
			this.productionTimeView = itemView.findViewById(R.id.txt_production_time);
			//质保期
			this.expirationDateView = itemView.findViewById(R.id.txt_expiration_date);
			//详情状态
			this.statusView = itemView.findViewById(R.id.txt_status);
			
			// Only the ll_content area is clickable, and it reads the product field at click time,
			// so a recycled holder reports its latest product.
			itemView.findViewById(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					listener.onProductClick(product);
				}
			});
		}
	}
	
	/**
	 * Footer row; a tap asks the AdapterBinder for more data unless clickDisabled is set, whatever
	 * the isLoading state.
	 */
	public class BatchFooterHolder extends BatchItemHolder implements View.OnClickListener {
		ProgressBar progressBar;
		TextView titleView;
		AdapterBinder loadMoreListener;
		boolean clickDisabled;
		ShipmentBatchAdapter adapter;
		
		BatchFooterHolder(View view) {
			super(view);
			progressBar = (ProgressBar) view.findViewById(R.id.progress);
			titleView = (TextView) view.findViewById(R.id.txt_title);
			view.setOnClickListener(this);
		}
		
		@Override
		public void onClick(View view) {
			if (loadMoreListener != null && !clickDisabled) {
				this.loadMoreListener.bindAdapter(this.adapter);
			}
		}
	}
	
	/**
	 * Receives the product bound to the tapped row.
	 */
	public interface ProductClickListener {
		/**
		 * 点击商品
		 *
		 * @param product
		 */
		void onProductClick(ShipmentBill.ProductDetail product);
	}
}
