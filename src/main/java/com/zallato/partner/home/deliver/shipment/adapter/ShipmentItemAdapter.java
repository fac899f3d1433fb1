/*
 * Lists shipment bills in a RecyclerView in one of two row styles fixed at construction: itemType
 * 2 gives completed rows and any other value gives pending inbound rows. When hasFooter is set,
 * the single position past items.size() is a footer row. Binding one of the last three item rows
 * sets isLoading and asks the AdapterBinder for more data, until stopLoading or setHasFooter
 * clears the flag. Pending rows format the arrival date with a morning or afternoon suffix and
 * show a timeout tag from comparing that slot's deadline with the current time. Completed rows
 * show a coloured status label. Row taps go to the ItemClickListener together with this adapter.
 */
package com.zallato.partner.home.deliver.shipment.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvitia.lib.snt_calendar_chooser.DateUtil;
import com.zallato.partner.R;
import com.zallato.partner.home.deliver.shipment.entity.ShipmentItem;
import com.zallato.partner.pub.adapter.AdapterBinder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * ItemBaseHolder is the shared holder type, so the footer and both row styles fit one adapter.
 */
public class ShipmentItemAdapter extends RecyclerView.Adapter<ShipmentItemAdapter.ItemBaseHolder> {
	private LayoutInflater inflater;
	private List<ShipmentItem> items;
	private ItemClickListener itemClickListener;
	private Activity activity;
	private static final int TYPE_ITEM = 0;
	private static final int TYPE_FOOTER = 1;
	
	/**
	 * 1: 待入库
	 * 2: 已完成
	 */
	private int itemType = 1;
	
	/**
	 * Adds one footer row after the items while true; changed through setHasFooter, which also
	 * clears isLoading.
	 */
	private boolean hasFooter;
	private AdapterBinder loadMoreListener;
	/**
	 * Set by bindItem before requesting more data and cleared only by stopLoading or setHasFooter,
	 * so bindItem sends no second automatic request while it is set.
	 */
	private boolean isLoading;
	
	/**
	 * 是否处于选择模式
	 */
	private boolean selectionMode;
	
	/**
	 * Arrival dates are parsed with this full pattern. Their date part is then joined to a fixed
	 * time to build the deadline timestamps.
	 */
	private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
	
	/**
	 * onCreateViewHolder reads itemType, and nothing changes it after this, so the row layout
	 * stays fixed for the adapter's lifetime; items start empty until setItems.
	 */
	public ShipmentItemAdapter(Activity activity, ItemClickListener listener, int itemType) {
		this.inflater = LayoutInflater.from(activity);
		this.items = new ArrayList<>();
		this.activity = activity;
		this.itemClickListener = listener;
		this.itemType = itemType;
	}
	
	public AdapterBinder getLoadMoreListener() {
		return this.loadMoreListener;
	}
	
	public void setLoadMoreListener(AdapterBinder listener) {
		this.loadMoreListener = listener;
	}
	
	public boolean isSelectionMode() {
		return this.selectionMode;
	}
	
	public void setSelectionMode(boolean mode) {
		this.selectionMode = mode;
	}
	
	public void stopLoading() {
		this.isLoading = false;
	}
	
	public boolean hasFooter() {
		return this.hasFooter;
	}
	
	/**
	 * Changing the footer also resets isLoading, so the new list state can trigger its own load
	 * request.
	 */
	public void setHasFooter(boolean hasFooter) {
		this.stopLoading();
		this.hasFooter = hasFooter;
	}
	
	public List<ShipmentItem> getItems() {
		return this.items;
	}
	
	/**
	 * Replaces the list reference without notifying the view.
	 */
	public void setItems(List<ShipmentItem> items) {
		this.items = items;
	}
	
	/**
	 * Footer rows use the shared footer layout. For item rows the holder class comes from
	 * itemType, not viewType, and unknown values fall back to the pending layout.
	 */
	@Override
	public ItemBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == TYPE_FOOTER) {
			View view = this.inflater.inflate(R.layout.item_footer, parent, false);
			return new ItemFooterHolder(view);
		}
		
		View view = null;
		switch (this.itemType) {
			case 1:
				view = inflater.inflate(R.layout.item_shipment_type_item_drk, parent, false);
				return new InboundItemHolder(view);
				
			case 2:
				view = inflater.inflate(R.layout.item_shipment_type_item_ywc, parent, false);
				return new CompletedItemHolder(view);
				
			default:
				view = inflater.inflate(R.layout.item_shipment_type_item_drk, parent, false);
				return new InboundItemHolder(view);
		}
	}
	
	/**
	 * Sends the footer position to bindFooter and every other position to bindItem.
	 */
	@Override
	public void onBindViewHolder(ItemBaseHolder holder, int position) {
		if(hasFooter){
			if(position >= this.items.size()){
				bindFooter(holder, position);
			}else {
				bindItem(holder, position);
			}
		} else {
			bindItem(holder, position);
		}
	}
	
	/**
	 * Copies the AdapterBinder and this adapter into the footer so its tap can request more. Shows
	 * the progress bar and loading text while isLoading is set, and the tap prompt otherwise.
	 */
	private void bindFooter(ItemBaseHolder holder, int position) {
		ItemFooterHolder footer = (ItemFooterHolder) holder;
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
	
	private void bindItem(ItemBaseHolder holder, int position) {
		//---load more items if last 3 items visibles.
		if (hasFooter && !isLoading && (this.items.size() - position) < 4) {
			// With 20 items, positions 17 to 19 leave 3, 2 and 1 rows and trigger the request,
			// while position 16 leaves 4 and does not; the flag is set first so the following
			// binds skip it.
			isLoading = true;
			if (this.loadMoreListener != null) {
				this.loadMoreListener.bindAdapter(this);
			}
		}
		
		// When the footer is enabled, footer positions never reach here because onBindViewHolder
		// sends them elsewhere.
		ShipmentItem item = this.items.get(position);
		
		//待入库列表
		if (holder instanceof InboundItemHolder) {
			// Pending rows clear the warehouse name field and always hide the status view.
			InboundItemHolder itemHolder = (InboundItemHolder) holder;
			itemHolder.batchNoView.setText(item.getDeliveryBillCode());
			itemHolder.warehouseNameView.setText("");
			itemHolder.driverNoView.setText(item.getDeliveryPlateNumber());
			itemHolder.totalItemsView.setText(item.getDeliverTotalNum());
			itemHolder.totalBoxesView.setText(item.getDeliverTotalBox());
			itemHolder.storageItemsView.setText(item.getDeliverActualTotalNum());
			itemHolder.storageBoxesView.setText(item.getDeliverInBoundTotalBox());
			
			// Stays empty when the arrival date is null, which leaves the received time blank.
			String arrivalDate = "";
			if (null != item.getDeliveryArrivalDate()) {
				try {
					arrivalDate = this.dateFormat.format(this.dateTimeFormat.parse(item.getDeliveryArrivalDate()));
					// The slot defaults to morning with a deadline of that date at 12:00:00. Range
					// text containing the afternoon marker changes the label and moves the
					// deadline to 23:59:59 the same day.
					String rangeStr = "上午";
					Calendar rangeDate = Calendar.getInstance();
					if (null != item.getDeliveryArrivalDateRange() && item.getDeliveryArrivalDateRange().contains("下午")) {
						rangeStr = "下午";
						rangeDate.setTime(this.dateTimeFormat.parse(arrivalDate+" 23:59:59"));
					} else {
						rangeDate.setTime(this.dateTimeFormat.parse(arrivalDate+ " 12:00:00"));
					}
					// The slot label follows the formatted date after two spaces. A zero or
					// positive result from DateUtil.compareDays of the deadline against now hides
					// the timeout tag, and a negative result shows it.
					arrivalDate = arrivalDate + "  " + rangeStr;
					
					//比较日期
					if (DateUtil.compareDays(rangeDate, Calendar.getInstance()) >= 0) {
						((InboundItemHolder) holder).timeoutTagView.setVisibility(View.GONE);
					} else {
						((InboundItemHolder) holder).timeoutTagView.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					// After a parse failure the received time shows whatever arrivalDate held so
					// far: empty if the first parse failed, or the bare date if a later step
					// failed. The timeout tag's visibility is not changed.
					e.printStackTrace();
				}
			} else {
				// With no arrival date there is no timeout tag.
				itemHolder.timeoutTagView.setVisibility(View.GONE);
			}
			
			itemHolder.receiveTimeView.setText(arrivalDate);
			itemHolder.arriveWarehouseView.setText(item.getEntityWarehouseName());
			itemHolder.statusView.setVisibility(View.GONE);
			
			// The holder keeps the bound item so the row click reports it.
			itemHolder.item = item;
		} else if (holder instanceof CompletedItemHolder) {
			// Completed rows fill both the shipped and the stored totals and show the storage date
			// as received.
			CompletedItemHolder itemHolder = (CompletedItemHolder) holder;
			itemHolder.batchNoView.setText(item.getDeliveryBillCode());
			itemHolder.warehouseNameView.setText("");
			itemHolder.arriveWarehouseView.setText(item.getEntityWarehouseName());
			itemHolder.driverNoView.setText(item.getDeliveryPlateNumber());
			itemHolder.shipmentTotalsView.setText(item.getDeliverTotalNum());
			itemHolder.shipmentBoxesView.setText(item.getDeliverTotalBox());
			itemHolder.storageTotalsView.setText(item.getDeliverActualTotalNum());
			itemHolder.storageBoxesView.setText(item.getDeliverInBoundTotalBox());
			itemHolder.storageTimeView.setText(item.getStorageDate());
			itemHolder.item = item;
			
			//--- 完成状态：4 已质检 5 待入库 6 已完成 7 质检不合格 9 已入库 10 结算中 11 已结算 12 已出库 13 入库中
			//8 发货失败
			if ("4".equals(item.getDeliveryBillStatus())) {
				itemHolder.billStatusView.setText("已质检");
				itemHolder.billStatusView.setTextColor(Color.parseColor("#7C808D"));
			} else if ("5".equals(item.getDeliveryBillStatus())) {
				itemHolder.billStatusView.setText("待入库");
				itemHolder.billStatusView.setTextColor(Color.parseColor("#7C808D"));
			} else if ("6".equals(item.getDeliveryBillStatus())) {
				itemHolder.billStatusView.setText("已完成");
				itemHolder.billStatusView.setTextColor(Color.parseColor("#7C808D"));
			} else if ("7".equals(item.getDeliveryBillStatus())) {
				itemHolder.billStatusView.setText("质检不合格");
				itemHolder.billStatusView.setTextColor(Color.parseColor("#F3768F"));
			} else if ("8".equals(item.getDeliveryBillStatus())) {
				itemHolder.billStatusView.setText("发货失败");
				itemHolder.billStatusView.setTextColor(Color.parseColor("#F3768F"));
			} else if ("9".equals(item.getDeliveryBillStatus())) {
				itemHolder.billStatusView.setText("已入库");
				itemHolder.billStatusView.setTextColor(Color.parseColor("#7C808D"));
			} else if ("10".equals(item.getDeliveryBillStatus())) {
				itemHolder.billStatusView.setText("结算中");
				itemHolder.billStatusView.setTextColor(Color.parseColor("#7C808D"));
			} else if ("11".equals(item.getDeliveryBillStatus())) {
				itemHolder.billStatusView.setText("已结算");
				itemHolder.billStatusView.setTextColor(Color.parseColor("#7C808D"));
			} else if ("12".equals(item.getDeliveryBillStatus())) {
				itemHolder.billStatusView.setText("已出库");
				itemHolder.billStatusView.setTextColor(Color.parseColor("#7C808D"));
			} else if ("13".equals(item.getDeliveryBillStatus())) {
				itemHolder.billStatusView.setText("入库中");
				itemHolder.billStatusView.setTextColor(Color.parseColor("#7C808D"));
			} else {
				// An unlisted status code clears the label and keeps the current text colour.
				itemHolder.billStatusView.setText("");
			}
		}
	}
	
	/**
	 * Adds one row for the footer when it is enabled.
	 */
	@Override
	public int getItemCount() {
		return this.hasFooter ? (this.items.size() + 1) : this.items.size();
	}
	
	/**
	 * Item rows all share TYPE_ITEM because the row style comes from itemType, not from the view
	 * type.
	 */
	@Override
	public int getItemViewType(int position) {
		if (this.hasFooter) {
			if (position >= this.items.size()) {
				return TYPE_FOOTER;
			}
		}
		
		return TYPE_ITEM;
	}
	
	/**
	 * A common base, so onCreateViewHolder can return either row holder or the footer.
	 */
	public class ItemBaseHolder extends RecyclerView.ViewHolder {
		public ItemBaseHolder(View itemView) {
			super(itemView);
		}
	}
	
	/**
	 * 待入库商品
	 */
	public class InboundItemHolder extends ItemBaseHolder {
		
		//到仓仓库
		TextView arriveWarehouseView;
		//超时标签
		TextView timeoutTagView;
		//提货单批次编号
		TextView batchNoView;
		//提货仓库名称
		TextView warehouseNameView;
		//司机车牌号
		TextView driverNoView;
		//发货商品总数
		TextView totalItemsView;
		//运输总箱数
		TextView totalBoxesView;
		//实际入库商品数
		TextView storageItemsView;
		//实际入库箱数
		TextView storageBoxesView;
		//收货时间
		TextView receiveTimeView;
		//详情状态
		TextView statusView;
		ShipmentItem item;
		
		public InboundItemHolder(View view) {
			super(view);
			
			//到仓仓库
			this.arriveWarehouseView = view.findViewById(R.id.txt_arrive_warehouse);
			//超时标签
			this.timeoutTagView = view.findViewById(R.id.txt_timeout_tag);
			//提货单批次编号
			this.batchNoView = view.findViewById(R.id.txt_batch_no);
			//提货仓库名称
			this.warehouseNameView = view.findViewById(R.id.txt_warehouse_name);
			//司机车牌号
			this.driverNoView = view.findViewById(R.id.txt_driver_no);
			//发货商品总数
			this.totalItemsView = view.findViewById(R.id.txt_total_items);
			//运输总箱数
			this.totalBoxesView = view.findViewById(R.id.txt_total_boxes);
			//实际入库商品数
			this.storageItemsView = view.findViewById(R.id.txt_storage_items);
			//实际入库箱数
			this.storageBoxesView = view.findViewById(R.id.txt_storage_boxes);
			//收货时间
			this.receiveTimeView = view.findViewById(R.id.txt_receive_time);
			//状态
			this.statusView = view.findViewById(R.id.txt_status);
			
			// Reads item at click time, so a recycled row reports the item bound most recently;
			// the adapter is passed along with it.
			view.findViewById(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					itemClickListener.onItemClick(ShipmentItemAdapter.this, item);
				}
			});
		}
	}
	
	/**
	 * Row for completed bills, used when itemType is 2.
	 */
	public class CompletedItemHolder extends ItemBaseHolder {
		//到仓仓库
		TextView arriveWarehouseView;
		//提货单批次编号
		TextView batchNoView;
		//提货仓库名称
		TextView warehouseNameView;
		//司机车牌号
		TextView driverNoView;
		//发货商品总数
		TextView shipmentTotalsView;
		//发货箱数
		TextView shipmentBoxesView;
		//入库商品总数
		TextView storageTotalsView;
		//入库箱数
		TextView storageBoxesView;
		//入库时间
		TextView storageTimeView;
		//运营单状态
		TextView billStatusView;
		
		//司机车牌号layout
		LinearLayout driverNoLayout;
		//入库时间layout
		LinearLayout storageDateLayout;
		
		ShipmentItem item;
		
		public CompletedItemHolder(View view) {
			super(view);
			
			//到仓仓库
			this.arriveWarehouseView = view.findViewById(R.id.txt_arrive_warehouse);
			//提货单批次编号
			this.batchNoView = view.findViewById(R.id.txt_batch_no);
			//司机车牌号layout
			this.driverNoLayout = view.findViewById(R.id.ll_driver_no);
			//入库时间layout
			this.storageDateLayout = view.findViewById(R.id.ll_storage_date);
			//运营单状态
			this.billStatusView = view.findViewById(R.id.txt_bill_status);
			//提货仓库
			this.warehouseNameView = view.findViewById(R.id.txt_warehouse_name);
			//司机车牌号
			this.driverNoView = view.findViewById(R.id.txt_driver_no);
			//发货商品总数
			this.shipmentTotalsView = view.findViewById(R.id.txt_shipment_totals);
			//发货箱数
			this.shipmentBoxesView = view.findViewById(R.id.txt_shipment_boxes);
			//入库总数
			this.storageTotalsView = view.findViewById(R.id.txt_storage_totals);
			//入库箱数
			this.storageBoxesView = view.findViewById(R.id.txt_storage_boxes);
			//入库时间
			this.storageTimeView = view.findViewById(R.id.txt_storage_time);
			
			// Same click handling as the pending row.
			view.findViewById(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					itemClickListener.onItemClick(ShipmentItemAdapter.this, item);
				}
			});
		}
	}
	
	/**
	 * Footer row; a tap asks the AdapterBinder for more data unless clickDisabled is set, whatever
	 * the isLoading state. It does nothing if bindFooter never supplied a binder.
	 */
	public class ItemFooterHolder extends ItemBaseHolder implements View.OnClickListener {
		ProgressBar progressBar;
		TextView titleView;
		AdapterBinder loadMoreListener;
		boolean clickDisabled;
		ShipmentItemAdapter adapter;
		
		ItemFooterHolder(View view) {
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
	 * Receives the adapter together with the tapped bill, so one listener can tell which list the
	 * tap came from.
	 */
	public interface ItemClickListener {
		void onItemClick(RecyclerView.Adapter adapter, ShipmentItem shipmentItem);
	}
}
