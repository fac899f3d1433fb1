/*
 * Lists punishment records in a RecyclerView and, when load-more is on, adds one footer row after
 * the records. Binding any of the last three records starts a load through
 * loadMoreListener.bindAdapter(this) and sets loading. No further load starts until stopLoading or
 * setLoadMoreEnabled clears the flag. The footer shows progress while loading and a tap-to-load
 * prompt otherwise. Tapping a record passes its id to the OnItemClickListener.
 */
package com.zallato.partner.home.mine.punish.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zallato.partner.R;
import com.zallato.partner.home.mine.punish.entity.PunishItem;
import com.zallato.partner.pub.adapter.AdapterBinder;

import java.util.ArrayList;
import java.util.List;

public class PunishListAdapter extends RecyclerView.Adapter<PunishListAdapter.ItemViewHolder> {

    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_FOOTER = 1;


    private LayoutInflater inflater;
    private List<PunishItem> items;
    private Activity activity;
    private OnItemClickListener itemClickListener;
    /**
     * When true, the list gains one extra position for the footer. With 10 records, getItemCount
     * returns 11 and position 10 is the footer.
     */
    private boolean loadMoreEnabled;
    /**
     * Set by bindItem when a load starts. While true, it blocks further automatic loads and makes
     * the footer show progress.
     */
    private boolean loading;
    private AdapterBinder loadMoreListener;


    public AdapterBinder getLoadMoreListener() {
        return loadMoreListener;
    }

    public void setLoadMoreListener(AdapterBinder loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void stopLoading() {
        // Only clears the flag. The footer text changes the next time the footer is bound.
        this.loading = false;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        // Switching load-more either way also ends any load in progress, so a later enable can
        // trigger again.
        this.stopLoading();
        this.loadMoreEnabled = loadMoreEnabled;
    }


    public PunishListAdapter(Activity activity, OnItemClickListener itemClickListener) {
        inflater = LayoutInflater.from(activity);
        items = new ArrayList<>();
        this.activity = activity;
        this.itemClickListener = itemClickListener;
    }

    public List<PunishItem> getItems() {
        return items;
    }

    public void setItems(List<PunishItem> items) {
        // Keeps the given list object itself rather than copying it, and getItems returns that
        // same list.
        this.items = items;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // FooterViewHolder extends ItemViewHolder, so one holder type serves both rows.
        if (viewType == VIEW_TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.item_footer, parent, false);
            return new FooterViewHolder(view);
        }
        View view = inflater.inflate(R.layout.item_punish_list, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        if (loadMoreEnabled) {
            // Positions past the last record can only be the footer, because getItemCount adds
            // exactly one slot.
            if (position >= items.size()) {
                bindFooter(holder, position);
                return;
            }
            bindItem(holder, position);

            return;
        }

        bindItem(holder, position);
    }

    private void bindFooter(ItemViewHolder holder, int position) {
        FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
        if (loadMoreListener != null) {
            // A null listener leaves any listener the holder already had in place.
            footerViewHolder.listener = loadMoreListener;
        }
        footerViewHolder.adapter = this;

        if (loading) {
            footerViewHolder.progressBar.setVisibility(View.VISIBLE);
            footerViewHolder.titleView.setText("正在加载更多...");
        } else {
            footerViewHolder.progressBar.setVisibility(View.GONE);
            footerViewHolder.titleView.setText("点击加载更多");
        }
    }

    private void bindItem(ItemViewHolder holder, int position) {
        // Triggers near the end of the list. With 20 records, position 17 gives 20 - 17 = 3, which
        // is below 4, so a load starts; position 16 gives 4 and does not.
        if (loadMoreEnabled && !loading && items.size() - position < 4) {
            loading = true;
            if (loadMoreListener != null) {
                loadMoreListener.bindAdapter(this);
            }
        }

        PunishItem item = items.get(position);
        holder.illegalTypeView.setText(item.getIllegalTypeStr());
        // Only a deal way of "1" shows as a fine; any other value, including null, shows as other.
        holder.dealTypeView.setText("1".equals(item.getDealWay()) ? "罚款" : "其他");
        // TextUtils.isEmpty treats null and "" alike, so both show "--". An amount of "200" shows
        // as "200 元".
        holder.dealAmountView.setText(TextUtils.isEmpty(item.getDealAmount()) ? "--" : item.getDealAmount() + " 元");
        holder.dealDateView.setText(item.getBillDate());
        // Stored so the click listener set in the constructor reports the record currently bound
        // to this holder.
        holder.itemId = item.getId();
    }

    @Override
    public int getItemCount() {
        return loadMoreEnabled ? items.size() + 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with onBindViewHolder and getItemCount on which position is the footer.
        if (loadMoreEnabled) {
            if (position >= items.size()) {
                return VIEW_TYPE_FOOTER;
            }

            return VIEW_TYPE_ITEM;
        }

        return VIEW_TYPE_ITEM;
    }

    /**
     * 处罚列表 cell
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView illegalTypeView;
        TextView dealTypeView;
        TextView dealAmountView;
        TextView dealDateView;
        String itemId;

        public ItemViewHolder(View itemView) {
            super(itemView);
            illegalTypeView = (TextView) itemView.findViewById(R.id.txt_illegal_type);
            dealTypeView = (TextView) itemView.findViewById(R.id.txt_deal_type);
            dealAmountView = (TextView) itemView.findViewById(R.id.txt_deal_amount);
            dealDateView = (TextView) itemView.findViewById(R.id.txt_deal_date);

            View llContent = itemView.findViewById(R.id.ll_content);
            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads itemId at click time, so a recycled holder reports its latest record.
                    itemClickListener.onItemClick(itemId);
                }
            });
        }
    }

    /**
     * 上啦加载footer
     */
    public class FooterViewHolder extends ItemViewHolder implements View.OnClickListener {
        ProgressBar progressBar;
        TextView titleView;
        boolean disabled;
        AdapterBinder listener;
        PunishListAdapter adapter;

        FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress);
            titleView = (TextView) itemView.findViewById(R.id.txt_title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A tap calls the listener whether or not the adapter's loading flag is set.
            if (listener == null || disabled) {
                return;
            }

            listener.bindAdapter(adapter);
        }
    }

    /**
     * 监听cell 点击事件
     */
    public interface OnItemClickListener {

        void onItemClick(String itemId);

    }
}
