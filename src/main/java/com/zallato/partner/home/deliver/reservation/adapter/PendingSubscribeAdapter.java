/*
 * Shows a paged list of pending subscription rows in a RecyclerView, with an optional footer row
 * after the last item that loads further pages. Whenever showFooter is set, getItemViewType,
 * getItemCount and bindViewHolder all treat the position after the last item as the footer.
 * Binding a row near the end, or tapping the footer, hands this adapter to the AdapterBinder. The
 * loadingMore flag blocks repeat requests until resetLoading or setShowFooter clears it. In check
 * mode a row tap toggles that row's selection and keeps selectedItems in step, and button and row
 * taps go out through PendingSubscribeListener.
 */
package com.zallato.partner.home.deliver.reservation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zallato.partner.R;
import com.zallato.partner.home.deliver.reservation.entity.PendingSubscribeItem;
import com.zallato.partner.pub.adapter.AdapterBinder;

import java.util.ArrayList;
import java.util.List;

public class PendingSubscribeAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;

    private List<PendingSubscribeItem> items;

    /**
     * View type codes: 0 marks item rows and 1 marks the footer. createHolder and getItemViewType
     * must agree on them.
     */
    private static final int viewTypeItem = 0;
    private static final int viewTypeFooter = 1;

    private Context context;
    private PendingSubscribeListener listener;

    /**
     * Receives this adapter whenever more rows are wanted, from bindItem's prefetch and from
     * footer taps.
     */
    private AdapterBinder loadMoreListener;

    /**
     * Set when a prefetch fires. While it is true, bindItem sends no further requests and the
     * footer shows its progress bar. Only resetLoading and setShowFooter clear it.
     */
    private boolean loadingMore;

    private boolean showFooter;

    /**
     * Swaps the subscribe button for the checkbox icon and makes row taps toggle selection.
     */
    private boolean checkMode;

    /**
     * Holds the items whose selected flag was switched on by row taps in check mode. The getter
     * returns this same list object.
     */
    private List<PendingSubscribeItem> selectedItems;

    public AdapterBinder getLoadMoreListener() {
        return loadMoreListener;
    }

    public void setLoadMoreListener(AdapterBinder loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public boolean isCheckMode() {
        return checkMode;
    }

    /**
     * Only changes the flag and sends no notification, so rows already on screen keep their old
     * look until they are rebound.
     */
    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
    }

    public void resetLoading() {
        loadingMore = false;
    }

    public boolean isShowFooter() {
        return showFooter;
    }

    /**
     * Clears loadingMore first, so once a page has arrived and the footer is shown again, the next
     * near-end bind can ask for another page.
     */
    public void setShowFooter(boolean showFooter) {
        this.resetLoading();
        this.showFooter = showFooter;
    }

    public List<PendingSubscribeItem> getSelectedItems() {
        return selectedItems;
    }

    public PendingSubscribeAdapter(Context context, PendingSubscribeListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList<>();
        this.selectedItems = new ArrayList<>();
        this.context = context;
        this.listener = listener;
    }


    public List<PendingSubscribeItem> getItems() {
        return items;
    }

    /**
     * Keeps the given list reference and sends no change notification. The caller must notify the
     * RecyclerView before the new rows appear, and later edits to the list show up at the next
     * bind.
     */
    public void setItems(List<PendingSubscribeItem> items) {
        this.items = items;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // FooterViewHolder extends ItemViewHolder, so this cast holds for both view types.
        bindViewHolder((ItemViewHolder) viewHolder, position);
    }

    public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == viewTypeFooter) {
            view = inflater.inflate(R.layout.item_footer, parent, false);
            return new FooterViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.item_reservation, parent, false);
            return new ItemViewHolder(view);
        }
    }

    /**
     * Without a footer every position is an item. With one, position items.size() is the footer,
     * the same test that getItemViewType uses.
     */
    public void bindViewHolder(ItemViewHolder holder, int position) {
        if (!showFooter) {
            bindItem(holder, position);
            return;
        }

        if (position >= items.size()) {
            bindFooter(holder, position);
        } else {
            bindItem(holder, position);
        }

    }

    /**
     * Gives the footer holder the adapter's listener and a reference back to the adapter, so its
     * own click handler can request a page. The label and progress bar reflect loadingMore at the
     * moment of binding.
     */
    private void bindFooter(ItemViewHolder holder, int position) {
        FooterViewHolder footerViewHolder = (FooterViewHolder) holder;

        if (this.loadMoreListener != null) {
            footerViewHolder.loadMoreListener = this.loadMoreListener;
        }

        footerViewHolder.adapter = this;

        if (this.loadingMore) {
            footerViewHolder.progressBar.setVisibility(View.VISIBLE);
            footerViewHolder.titleView.setText("正在加载更多...");
        } else {
            footerViewHolder.progressBar.setVisibility(View.GONE);
            footerViewHolder.titleView.setText("点击加载更多");
        }

    }

    private void bindItem(ItemViewHolder holder, int position) {
        // With the footer on and no load in flight, binding any of the last three items starts a
        // load. Example: with 20 items, position 17 gives 20 - 17 = 3 < 4 and fires, but position
        // 16 gives 4 and does not. loadingMore is set even when no listener is attached.
        if (showFooter && !loadingMore) {
            if ((items.size() - position) < 4) {
                loadingMore = true;
                if (loadMoreListener != null) {
                    loadMoreListener.bindAdapter(this);
                }
            }
        }

        PendingSubscribeItem item = this.items.get(position);

        // Both branches set the visibility of both views because a holder is reused across rows
        // and across modes.
        if (checkMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            if (item.isSelected()) {
                holder.checkBox.setImageResource(R.drawable.ic_checked);
            } else {
                holder.checkBox.setImageResource(R.drawable.ic_uncheck);
            }
            holder.subscribeButton.setVisibility(View.GONE);
        } else {
            holder.subscribeButton.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.GONE);
        }

        // The holder's click handlers read position and item, so a click acts on the row last
        // bound to that holder.
        holder.position = position;

        holder.productNameView.setText(item.getProductName());
        holder.warehouseNameView.setText(item.getWarehouseName());
        // Shows the delay date when it is non-empty, otherwise the purchase arrival date.
        holder.createTimeView.setText(TextUtils.isEmpty(item.getDelayDate()) ? item.getPurchaseArriveDate() : item.getDelayDate());
        holder.totalView.setText(item.getPurchaseNumTotal());

        holder.item = item;
    }

    @Override
    public int getItemCount() {
        // Example: 10 items with the footer on give 11 rows, and position 10 is the footer.
        return showFooter ? items.size() + 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (showFooter) {
            if (position >= items.size()) {
                return viewTypeFooter;
            } else {
                return viewTypeItem;
            }
        } else {
            return viewTypeItem;
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView productNameView;
        TextView warehouseNameView;
        TextView createTimeView;
        TextView totalView;
        ImageView checkBox;
        Button subscribeButton;

        int position;
        PendingSubscribeItem item;

        /**
         * Listeners are attached once per holder and read the item and position fields at click
         * time, not values captured here.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);

            productNameView = (TextView) itemView.findViewById(R.id.txt_product_name);
            warehouseNameView = (TextView) itemView.findViewById(R.id.txt_warehouse_name);
            createTimeView = (TextView) itemView.findViewById(R.id.txt_create_time);
            totalView = (TextView) itemView.findViewById(R.id.txt_reservation_total);
            View contentView = (View) itemView.findViewById(R.id.ll_content);
            checkBox = (ImageView) itemView.findViewById(R.id.iv_checkbox);
            subscribeButton = (Button) itemView.findViewById(R.id.btn_subscribe);

            subscribeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSubscribeClick(PendingSubscribeAdapter.this, item);
                }
            });

            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap in check mode flips the item's flag and adds the item to selectedItems
                    // or removes it to match. It then rebinds the row so the checkbox icon
                    // updates.
                    if (checkMode) {
                        item.setSelected(!item.isSelected());

                        if (item.isSelected()) {
                            selectedItems.add(item);
                        } else {
                            selectedItems.remove(item);
                        }

                        notifyItemChanged(position);
                    }

                    // Runs on every row tap, whether or not check mode is on.
                    listener.onLoadMore(PendingSubscribeAdapter.this);
                }
            });

        }
    }

    /**
     * Its super constructor runs the item-row view lookups and listener setup on the footer layout
     * first. Only then does it find the progress bar and title. The whole footer view is the click
     * target.
     */
    public class FooterViewHolder extends ItemViewHolder implements View.OnClickListener {

        ProgressBar progressBar;
        TextView titleView;

        AdapterBinder loadMoreListener;

        boolean exhausted;

        PendingSubscribeAdapter adapter;

        FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress);
            titleView = (TextView) itemView.findViewById(R.id.txt_title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A tap asks for a page only when bindFooter has supplied a listener and exhausted is
            // false. It does not touch loadingMore.
            if (loadMoreListener != null && !exhausted) {
                loadMoreListener.bindAdapter(adapter);
            }
        }
    }

    /**
     * Both callbacks receive this adapter, and onSubscribeClick also gets the item bound to the
     * tapped row.
     */
    public interface PendingSubscribeListener {
        void onLoadMore(RecyclerView.Adapter adapter);

        void onSubscribeClick(RecyclerView.Adapter adapter, PendingSubscribeItem item);
    }
}
