/*
 * Shows pending shipments in a paged list and, when selectable is on, lets the user pick several
 * of them as long as they share one arrival date key and one warehouse. Selection is kept in three
 * places that change together: each item's selected flag, the selectedItems list, and selectedDate
 * and selectedWarehouse taken from the first picked item; clearSelectedItems resets all three. The
 * detail, security-code and return buttons pass the bound item to PendingActionListener. A footer
 * row follows the items while hasMore is set, and a near-end bind or a footer click sets loading
 * and calls the AdapterBinder until setHasMore or finishLoading clears it.
 */
package com.zallato.partner.home.deliver.shipment.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zallato.partner.R;
import com.zallato.partner.home.deliver.shipment.entity.PendingShipmentItem;
import com.zallato.partner.pub.adapter.AdapterBinder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PendingShipmentAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;// 布局页面初始化
    private Activity activity;
    private PendingActionListener actionListener;
    private AdapterBinder listener;
    private List<PendingShipmentItem> items;
    private List<PendingShipmentItem> selectedItems; // 选中的项集合
    private boolean hasMore;
    private boolean loading; // 是否正在加载更多
    private boolean selectable; // 多选功能是否启用

    /**
     * Empty means nothing is selected; otherwise these hold the date key and warehouse id that
     * every further selection must match.
     */
    private String selectedDate = "";
    private String selectedWarehouse = "";
    /**
     * Arrival and production dates come in as full timestamps and are shown as dates only.
     */
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    private static final int TYPE_ITEM = 0;//普通Item View
    private static final int TYPE_FOOTER = 1; //底部FootView

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((PendingBaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public String getSelectedDate() {
        return this.selectedDate;
    }

    public AdapterBinder getListener() {
        return listener;
    }

    public interface PendingActionListener {
        void onDetailClick(RecyclerView.Adapter adapter, PendingShipmentItem item);
        void onSecurityClick(RecyclerView.Adapter adapter, PendingShipmentItem item);
        void onReturnClick(RecyclerView.Adapter adapter, PendingShipmentItem item);
    }

    public PendingShipmentAdapter(Activity activity,
                                  PendingActionListener actionListener) {
        inflater = LayoutInflater.from(activity);
        items = new ArrayList<>();
        selectedItems = new ArrayList<>();
        this.activity = activity;
        this.actionListener = actionListener;
    }

    public void setListener(AdapterBinder listener) {
        this.listener = listener;
    }

    /**
     * Returns the live list, so callers see later selection changes.
     */
    public List<PendingShipmentItem> getSelectedItems() {
        return this.selectedItems;
    }

    //清空选中项
    public void clearSelectedItems() {
        // Unmarks each selected item before emptying the list, so the items' flags agree with the
        // list; it then resets the date and warehouse so that any row may be picked again.
        if (selectedItems != null) {
            for (PendingShipmentItem selected : selectedItems) {
                selected.setSelected(false);
            }
            selectedItems.clear();
        }
        selectedDate = "";
        selectedWarehouse = "";
        notifyDataSetChanged();
    }

    public boolean isSelectable() {
        return selectable;
    }

    /**
     * Only changes the flag; rows take on the new mode at their next bind.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void finishLoading() {
        loading = false;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    /**
     * Clears loading first, so reporting the outcome of a page request also re-enables the next
     * one.
     */
    public void setHasMore(boolean hasMore) {
        finishLoading();
        this.hasMore = hasMore;
    }

    public List<PendingShipmentItem> getItems() {
        return items;
    }

    /**
     * Stores the list itself; selectedItems holds references to items, so swapping this list
     * leaves selectedItems as it was.
     */
    public void setItems(List<PendingShipmentItem> items) {
        this.items = items;
    }

    public PendingBaseViewHolder createHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.item_footer, parent, false);
            return new PendingShipmentAdapter.PendingFooterViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_shipment_type_item, parent, false);
            return new PendingShipmentAdapter.PendingShipmentViewHolder(view);
        }
    }

    public void bindViewHolder(PendingBaseViewHolder holder, int position) {
        if (hasMore) {
            if (position >= this.items.size()) {
                bindFooter(holder, position);
            } else {
                bindItem(holder, position);
            }
        } else {
            bindItem(holder, position);
        }
    }

    /**
     * Copies the adapter's loading flag into the footer at bind time; the footer's click handler
     * checks both flags.
     */
    private void bindFooter(PendingBaseViewHolder holder, int position) {
        PendingShipmentAdapter.PendingFooterViewHolder viewHolder = (PendingShipmentAdapter.PendingFooterViewHolder) holder;
        if (this.listener != null)
            viewHolder.listener = listener;

        viewHolder.parentAdapter = this;
        viewHolder.loading = loading;

        if (loading) {
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            viewHolder.titleView.setText("正在加载更多...");
        } else {
            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.titleView.setText("点击加载更多");
        }
    }

    private void bindItem(PendingBaseViewHolder holder, int position) {
        //滚动到倒数第4个Item且未在加载时，触发加载更多
        if (hasMore && !loading && items.size() - position < 4) {
            // With 20 items, binding position 17 leaves 3 rows and starts a load; the flag holds
            // off repeats until finishLoading.
            this.loading = true;
            if (listener != null) {
                listener.bindAdapter(this);
            }
        }
        final PendingShipmentItem item = items.get(position);

        // Only item rows are filled here; the check guards the cast below.
        if (holder instanceof PendingShipmentAdapter.PendingShipmentViewHolder) {

            // Both stay empty if a parse below throws before they are set; the exception is only
            // logged, so a bad timestamp leaves blank text instead of failing the bind.
            String dateKey = "";
            String productDate = "";

            try {
                // 有最新到货日期时：展示最新日期和到货时间区间
                if (!TextUtils.isEmpty(item.getPromissoryNowArrivalDate())) {
                    // The key is the date part, two spaces, and 下午 when the range text contains
                    // it, otherwise 上午; this key groups items for the same-date selection rule.
                    dateKey = dateFormat.format(dateTimeFormat.parse(item.getPromissoryNowArrivalDate()));
                    dateKey += "  " + (item.getPromissoryNowArrivalDateRange() != null &&
                            item.getPromissoryNowArrivalDateRange().contains("下午") ? "下午" : "上午");
                } else {
                    // 否则展示原始预约日期和原始时间区间
                    dateKey = dateFormat.format(dateTimeFormat.parse(item.getPromissoryOriginalArrivalDate()));
                    dateKey += "  " + (item.getPromissoryOriginalArrivalDateRange() != null &&
                            item.getPromissoryOriginalArrivalDateRange().contains("下午") ? "下午" : "上午");
                }

                productDate =  dateFormat.format(dateTimeFormat.parse(item.getPromissoryProductionDate()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            PendingShipmentViewHolder holderItem = (PendingShipmentViewHolder)holder;
            holderItem.productDateLayout.setVisibility(View.VISIBLE);
            holderItem.productDateView.setText(productDate);
            // In select mode the check icon replaces the detail button, and a shadow covers rows
            // whose date key or warehouse id differs from the current selection; with nothing
            // selected, both checks are skipped and no row is shadowed.
            if (selectable) {
                holderItem.checkIcon.setVisibility(View.VISIBLE);
                if (item.isSelected()) {
                    holderItem.checkIcon.setImageResource(R.drawable.ic_checked);
                } else {
                    holderItem.checkIcon.setImageResource(R.drawable.ic_uncheck);
                }
                holderItem.detailButton.setVisibility(View.GONE);

                // 仓库+日期
                if (!"".equals(selectedDate) && !selectedDate.equals(dateKey)) {
                    holderItem.disabledShadow.setVisibility(View.VISIBLE);
                } else if (!"".equals(selectedWarehouse) && !selectedWarehouse.equals(item.getWarehouseId())) {
                    holderItem.disabledShadow.setVisibility(View.VISIBLE);
                } else {
                    holderItem.disabledShadow.setVisibility(View.GONE);
                }
            } else {
                holderItem.detailButton.setVisibility(View.VISIBLE);
                holderItem.checkIcon.setVisibility(View.GONE);
                holderItem.disabledShadow.setVisibility(View.GONE);
            }

            // The security-code button appears only for items whose product property equals 原材料.
            if ("原材料".equals(item.getPlanProductDTO().getProductProperty())) {
                holderItem.securityButton.setVisibility(View.VISIBLE);
            } else {
                holderItem.securityButton.setVisibility(View.GONE);
            }

            // The return button is offered only for statuses 7 and 9.
            if (item.getPromissoryStatus() == 7
                    || item.getPromissoryStatus() == 9) {
                holderItem.returnButton.setVisibility(View.VISIBLE);
            } else {
                holderItem.returnButton.setVisibility(View.GONE);
            }

            holderItem.position = position;
            holderItem.batchNoView.setText(item.getPromissoryArrivalGoodsCode());
            holderItem.warehouseView.setText(item.getWarehouseName());
            holderItem.productNameView.setText(item.getProductName());
            holderItem.totalItemsView.setText(item.getPromissoryNum());
            holderItem.totalBoxesView.setText(item.getPromissoryBoxNum());
            // dateKey and item are stored on the holder because its click listeners are created
            // once in the constructor and must act on whichever item is currently bound.
            holderItem.dateKey = dateKey;
            holderItem.receiveTimeView.setText(dateKey);

            holderItem.item = item;

        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer while hasMore is true.
        return hasMore ? items.size() + 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (hasMore) {
            if (position >= items.size()) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * A common type for both holders, so createHolder and bindViewHolder can handle either.
     */
    public class PendingBaseViewHolder extends RecyclerView.ViewHolder {
        public PendingBaseViewHolder(View view) {
            super(view);
        }
    }

    public class PendingShipmentViewHolder extends PendingBaseViewHolder {

        int position;

        ImageView checkIcon;
        Button detailButton;
        Button securityButton;
        Button returnButton;
        View disabledShadow;
        TextView batchNoView;
        TextView warehouseView;
        TextView productNameView;
        TextView productDateView;
        View productDateLayout;
        TextView totalItemsView;
        TextView totalBoxesView;
        TextView receiveTimeView;

        PendingShipmentItem item;
        String dateKey;

        public PendingShipmentViewHolder(View view) {
            super(view);
            View contentView = view.findViewById(R.id.ll_content);

            checkIcon = view.findViewById(R.id.iv_checkbox);
            detailButton = view.findViewById(R.id.btn_shipment_item);
            securityButton = view.findViewById(R.id.btn_security_code);
            returnButton = view.findViewById(R.id.btn_return);
            disabledShadow = view.findViewById(R.id.disable_shadow_bg);
            batchNoView = view.findViewById(R.id.txt_batch_no);
            warehouseView = view.findViewById(R.id.txt_warehouse_name);
            productNameView = view.findViewById(R.id.txt_product_name);
            productDateView = view.findViewById(R.id.txt_product_date);
            productDateLayout = view.findViewById(R.id.ll_product_date);
            totalItemsView = view.findViewById(R.id.txt_total_items);
            totalBoxesView = view.findViewById(R.id.txt_total_boxes);
            receiveTimeView = view.findViewById(R.id.txt_receive_time);

            detailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    actionListener.onDetailClick(PendingShipmentAdapter.this, item);
                }
            });

            // These two buttons are null-checked, so a layout without them still works; the detail
            // button and the content view are not checked.
            if (null != securityButton)
                securityButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        actionListener.onSecurityClick(PendingShipmentAdapter.this, item);
                    }
                });
            if (null != returnButton)
                returnButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        actionListener.onReturnClick(PendingShipmentAdapter.this, item);
                    }
                });

            // Picking an unselected item is refused with a toast if its date key or warehouse id
            // differs from the current selection; otherwise it is added and becomes the reference
            // for both. Unselecting removes the item and, when it was the last one, clears both
            // references. Each change redraws all rows so the shadows follow. Clicks do nothing
            // unless selectable is on.
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectable) {
                        if (!item.isSelected()) {
                            if (!"".equals(selectedDate) && !dateKey.equals(selectedDate)) {
                                Toast.makeText(activity, "到货日期不一致", Toast.LENGTH_SHORT).show();
                            } else if (!"".equals(selectedWarehouse) && !selectedWarehouse.equals(item.getWarehouseId())) {
                                Toast.makeText(activity, "到货仓库不一致", Toast.LENGTH_SHORT).show();
                            } else {
                                selectedItems.add(item);
                                // In this branch the item was unselected, so the toggle marks it
                                // selected.
                                item.setSelected(!item.isSelected());

                                selectedDate = dateKey;
                                selectedWarehouse = item.getWarehouseId();
                                notifyDataSetChanged();
                            }
                        } else {
                            selectedItems.remove(item);
                            item.setSelected(!item.isSelected());

                            if (selectedItems.size() == 0) {
                                selectedDate = "";
                                selectedWarehouse = "";
                            }
                            notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    /**
     * Footer row; clicking anywhere on it asks the listener for the next page.
     */
    public class PendingFooterViewHolder extends PendingBaseViewHolder implements View.OnClickListener{

        TextView titleView;
        ProgressBar progressBar;

        AdapterBinder listener;

        boolean loading;
        PendingShipmentAdapter parentAdapter;

        PendingFooterViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar)view.findViewById(R.id.progress);
            titleView = (TextView)view.findViewById(R.id.txt_title);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Checks and sets both the footer's copy and the adapter's flag, so neither a repeated
            // click nor the prefetch in bindItem sends a second request; bindFooter refreshes the
            // copy at the next bind.
            if (listener != null && !loading && !parentAdapter.loading) {
                loading = true;
                parentAdapter.loading = true;
                listener.bindAdapter(parentAdapter);
            }
        }
    }

}
