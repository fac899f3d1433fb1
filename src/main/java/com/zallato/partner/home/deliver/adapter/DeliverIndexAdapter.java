/*
 * Shows a paged list of warehouse summaries in a RecyclerView, with one footer row after the items
 * while hasMore is true. getItemCount, getItemViewType and bindViewHolder all use the same test,
 * position >= items.size(), so the footer position gets a footer holder. Binding a row near the
 * end, or tapping the footer, hands this adapter to the AdapterBinder so it can load the next
 * page. loadingMore blocks repeat automatic requests until stopLoading or setHasMore clears it.
 * Tapping a row passes its warehouse code and name to the OnWarehouseClickListener.
 */
package com.zallato.partner.home.deliver.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zallato.partner.R;
import com.zallato.partner.home.deliver.entity.DeliverIndexItem;
import com.zallato.partner.pub.adapter.AdapterBinder;

import java.util.ArrayList;
import java.util.List;

public class DeliverIndexAdapter extends RecyclerView.Adapter {

    /**
     * setItems replaces the reference and getItems returns that same list, so changes made through
     * either show up on the next bind.
     */
    private List<DeliverIndexItem> items;

    private LayoutInflater inflater;

    private static final int TYPE_ITEM = 0;

    private static final int TYPE_FOOTER = 1;

    /**
     * Adds the footer position and enables the near-end trigger in bindItem.
     */
    private boolean hasMore;

    /**
     * Set when a page request starts and cleared only by stopLoading or setHasMore; it also
     * switches the footer between its loading and tap-to-load text.
     */
    private boolean loadingMore;

    private AdapterBinder loadMoreListener;

    public AdapterBinder getLoadMoreListener() {
        return loadMoreListener;
    }

    public void setLoadMoreListener(AdapterBinder loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * If this is never called after a request ends, the automatic trigger in bindItem stays
     * blocked until setHasMore is called.
     */
    public void stopLoading() {
        this.loadingMore = false;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    /**
     * Because this also clears loadingMore, one call can both end the loading state and decide
     * whether the footer stays.
     */
    public void setHasMore(boolean hasMore) {
        stopLoading();
        this.hasMore = hasMore;
    }

    private OnWarehouseClickListener warehouseClickListener;

    private Activity activity;

    public DeliverIndexAdapter(Activity context, OnWarehouseClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList<>();
        this.activity = context;
        this.warehouseClickListener = listener;
    }

    public List<DeliverIndexItem> getItems() {
        return items;
    }

    public void setItems(List<DeliverIndexItem> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((DeliverItemViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    /**
     * The footer holder subclasses DeliverItemViewHolder, so both view types fit this return type.
     */
    public DeliverItemViewHolder createHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.item_footer, parent, false);
            return new DeliverFooterViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_deliver_index, parent, false);
            return new DeliverItemViewHolder(view);
        }
    }

    /**
     * The footer holder was created for the position past the last item, so the cast in bindFooter
     * holds there.
     */
    public void bindViewHolder(DeliverItemViewHolder holder, int position) {
        if (hasMore) {
            if (position >= items.size()) {
                bindFooter(holder, position);
            } else {
                bindItem(holder, position);
            }
        } else {
            bindItem(holder, position);
        }
    }

    /**
     * Recycled footers are rewired to this adapter and its listener on every bind.
     */
    private void bindFooter(DeliverItemViewHolder holder, int position) {
        DeliverFooterViewHolder footer = ((DeliverFooterViewHolder)holder);
        if (loadMoreListener != null) {
            footer.loadMoreListener = loadMoreListener;
        }
        footer.adapter = this;
        if (loadingMore) {
            footer.progressBar.setVisibility(View.VISIBLE);
            footer.titleView.setText("正在加载更多...");
        } else {
            footer.progressBar.setVisibility(View.GONE);
            footer.titleView.setText("点击加载更多");
        }
    }

    private void bindItem(DeliverItemViewHolder holder, int position) {
        // start loading the next page once fewer than 4 items remain
        if (hasMore && !loadingMore && items.size() - position < 4) {
            // Example: with 20 items, position 17 gives 20 - 17 = 3 and starts a load, while
            // position 16 gives 4 and does not. The flag is set before the call, so binds during
            // the request do not fire again.
            loadingMore = true;
            if (loadMoreListener != null) {
                loadMoreListener.bindAdapter(this);
            }
        }
        DeliverIndexItem item = items.get(position);
        holder.warehouseNameView.setText(item.getWarehouseName());
        // Any value other than 1 shows the transfer tag.
        if (item.getIsDirectSend() == 1) {
            holder.modeTagView.setText("直发");
            holder.modeTagView.setTextColor(ContextCompat.getColor(activity, R.color.deliver_type_direct));
            holder.modeTagView.setBackgroundResource(R.drawable.deliver_type_direct_bg);
        } else {
            holder.modeTagView.setText("中转");
            holder.modeTagView.setTextColor(ContextCompat.getColor(activity, R.color.deliver_type_transfer));
            holder.modeTagView.setBackgroundResource(R.drawable.deliver_type_transfer_bg);
        }
        // Concatenation turns the count into a String, because setText with an int is read as a
        // resource id.
        holder.canSubscribeOrdersView.setText(item.getPromissoryWaitOrderNoNum() + "");
        holder.canSubscribeTotalView.setText(item.getPromissoryWaitOrderTotalNum() + "");
        holder.canUpdateItemsView.setText(item.getPromissoryReportNum() + "");
        holder.canApplyItemsView.setText(item.getPromissoryWaitAuditing() + "");
        // The row click listener is created once in the constructor, so it reads these fields to
        // report whichever item is bound now.
        holder.warehouseCode = item.getWarehouseCode();
        holder.warehouseName = item.getWarehouseName();
    }

    @Override
    public int getItemCount() {
        // For example, 20 items give 21 rows while hasMore is true.
        if (hasMore) {
            return items.size() + 1;
        } else {
            return items.size();
        }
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

    public class DeliverItemViewHolder extends RecyclerView.ViewHolder {
        TextView warehouseNameView;
        TextView modeTagView;
        TextView canSubscribeOrdersView;
        TextView canSubscribeTotalView;
        TextView canUpdateItemsView;
        TextView canApplyItemsView;
        String warehouseCode;
        String warehouseName;
        public DeliverItemViewHolder(View itemView) {
            super(itemView);
            warehouseNameView = itemView.findViewById(R.id.txt_warehouse_name);
            modeTagView = itemView.findViewById(R.id.txt_mode_tag);
            canSubscribeOrdersView = itemView.findViewById(R.id.txt_can_subscribe_orders);
            canSubscribeTotalView = itemView.findViewById(R.id.txt_can_subscribe_total_items);
            canUpdateItemsView = itemView.findViewById(R.id.txt_can_update_items);
            canApplyItemsView = itemView.findViewById(R.id.txt_can_apply_items);
            itemView.findViewById(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    warehouseClickListener.onWarehouseClick(warehouseCode, warehouseName);
                }
            });
        }
    }

    public class DeliverFooterViewHolder extends DeliverItemViewHolder implements View.OnClickListener {

        ProgressBar progressBar;

        TextView titleView;

        AdapterBinder loadMoreListener;

        DeliverIndexAdapter adapter;

        boolean disabled;

        DeliverFooterViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progress);
            titleView = view.findViewById(R.id.txt_title);
            view.setOnClickListener(this);
        }

        /**
         * This path neither checks nor sets loadingMore, so each tap calls the listener.
         */
        @Override
        public void onClick(View v) {
            if (loadMoreListener != null && !disabled) {
                loadMoreListener.bindAdapter(this.adapter);
            }
        }
    }

    public interface OnWarehouseClickListener {
        void onWarehouseClick(String warehouseCode, String warehouseName);
    }

}
