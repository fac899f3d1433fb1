/*
 * Shows function tiles in a RecyclerView and, when load-more is enabled, adds one footer row after
 * them. A load is started either automatically while binding one of the last three tiles or by
 * tapping the footer. Both paths set the adapter's loading flag and call the AdapterBinder, and
 * the flag stays set until finishLoadMore or setLoadMoreEnabled clears it. Tile taps go to the
 * OnFunctionClickListener with the holder's current item. FooterHolder subclasses FunctionHolder
 * so that one holder type covers both rows.
 */
package com.zallato.partner.home.mine.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zallato.partner.R;
import com.zallato.partner.home.mine.entity.MineFunctionItem;
import com.zallato.partner.pub.adapter.AdapterBinder;

import java.util.ArrayList;
import java.util.List;

public class MineFunctionAdapter extends RecyclerView.Adapter {

    /**
     * TYPE_FOOTER is returned only while loadMoreEnabled is true.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private List<MineFunctionItem> items;
    private Activity activity;
    private OnFunctionClickListener listener;
    private LayoutInflater inflater;

    private AdapterBinder loadMoreListener;
    /**
     * Set when a load starts and cleared only by finishLoadMore or setLoadMoreEnabled, so the
     * load-more callback must end by calling finishLoadMore or no further loads start.
     */
    private boolean loading;
    private boolean loadMoreEnabled;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds for both row types because FooterHolder extends FunctionHolder.
        FunctionHolder h = (FunctionHolder) holder;
        bindHolder(h, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public AdapterBinder getLoadMoreListener() {
        return loadMoreListener;
    }

    public void setLoadMoreListener(AdapterBinder loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Only clears the flag without notifying, so a footer already showing the loading text keeps
     * it until it is rebound.
     */
    public void finishLoadMore() {
        loading = false;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        // Clears any load in progress; toggling also changes getItemCount by one, which the caller
        // has to notify.
        finishLoadMore();
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public MineFunctionAdapter(Activity activity, OnFunctionClickListener listener){
        inflater = LayoutInflater.from(activity);
        items = new ArrayList<>();
        this.activity = activity;
        this.listener = listener;
    }
    /**
     * Returns the live list, so edits made through it bypass any notify call.
     */
    public List<MineFunctionItem> getItems() {
        return items;
    }

    /**
     * Removes the first equal item and redraws the whole list.
     */
    public void removeItem(MineFunctionItem item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    /**
     * Replaces the list by reference and does not notify the RecyclerView.
     */
    public void setItems(List<MineFunctionItem> items) {
        this.items = items;
    }

    public FunctionHolder createHolder(ViewGroup parent, int viewType){
        FunctionHolder holder ;
        if (viewType == TYPE_FOOTER) {
            View footView = inflater.inflate(R.layout.item_footer, parent, false);
            holder = new FooterHolder(footView);
        } else {
            View view = inflater.inflate(R.layout.item_mine_index_function, parent, false);
            holder = new FunctionHolder(view);
        }
        return holder;
    }

    public void bindHolder(FunctionHolder holder, int position){
        // With load-more on, position items.size() is the footer; for example, 5 tiles use
        // positions 0 to 4 and the footer uses 5.
        if (loadMoreEnabled) {
            if (position >= items.size()) {
                bindFooter(holder, position);
            } else {
                bindFunction(holder, position);
            }
        } else {
            bindFunction(holder, position);
        }
    }

    private void bindFooter(FunctionHolder holder, int position) {
        FooterHolder footer = (FooterHolder) holder;
        // A null listener leaves the holder's earlier listener in place.
        if (loadMoreListener != null) {
            footer.loadMoreListener =  loadMoreListener;
        }
        // The footer's click handler reads and sets loading on this adapter, not on its own field.
        footer.adapter = this;
        if(loading) {
            footer.progressBar.setVisibility(View.VISIBLE);
            footer.titleView.setText("正在加载更多...");
        } else {
            footer.progressBar.setVisibility(View.GONE);
            footer.titleView.setText("点击加载更多");
        }
    }

    private void bindFunction(FunctionHolder holder, int position) {
        //接近列表末尾时预加载更多
        if (loadMoreEnabled) {
            // Fires once the bound position is within three of the end: with 10 items, positions
            // 7, 8 and 9 give 3, 2 and 1, all below 4. The flag is set before the callback so
            // later binds don't fire again.
            if (!loading && (items.size() - position) < 4) {
                loading = true;
                if (loadMoreListener != null) {
                    loadMoreListener.bindAdapter(this);
                }
            }
        }

        MineFunctionItem item = items.get(position);
        holder.nameView.setText(item.getTitle());
        holder.iconView.setImageResource(item.getIconResource());
        // Disabled tiles get a grey tint and a non-clickable content view, so taps don't reach the
        // listener; enabled tiles reset both because holders are recycled.
        if (! item.isEnable()) {
            holder.iconView.setImageTintList(ColorStateList.valueOf(Color.parseColor("#B0B0B0")));
            holder.contentView.setClickable(false);
        } else {
            holder.iconView.setImageTintList(null);
            holder.contentView.setClickable(true);
        }
        // A badge of zero or below hides the corner label.
        if (item.getBadge() > 0) {
            holder.badgeView.setVisibility(View.VISIBLE);
            holder.badgeView.setText(""+item.getBadge());
        } else {
            holder.badgeView.setVisibility(View.GONE);
        }

        // The click listener reads this field at tap time, so a recycled holder reports the item
        // it currently shows.
        holder.item = item;
    }

    @Override
    public int getItemCount() {
        // Adds one row for the footer when load-more is on.
        return loadMoreEnabled ? items.size()+1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (loadMoreEnabled) {
            if ( position >= items.size()) {
                return  TYPE_FOOTER;
            }
            return TYPE_ITEM;
        } else {
            return TYPE_ITEM;
        }
    }

    public class FooterHolder extends FunctionHolder implements View.OnClickListener{

        TextView titleView;
        ProgressBar progressBar;
        AdapterBinder loadMoreListener;
        MineFunctionAdapter adapter;
        boolean loading;

        FooterHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progress);
            titleView = itemView.findViewById(R.id.txt_title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Ignores taps while a load is running or before a listener has been bound.
            if (loadMoreListener != null && !adapter.loading) {
                adapter.loading = true;
                loadMoreListener.bindAdapter(adapter);
            }
        }
    }

    public class FunctionHolder extends RecyclerView.ViewHolder {

        MineFunctionItem item;
        TextView nameView;
        ImageView iconView;
        TextView badgeView;
        LinearLayout contentView;

        public FunctionHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.txt_function_name);
            iconView = (ImageView) itemView.findViewById(R.id.iv_tag);
            badgeView = (TextView) itemView.findViewById(R.id.txt_badge_corner);
            contentView = itemView.findViewById(R.id.ll_content);
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onFunctionClick(item);
                }
            });
        }

    }

    /**
     * Receives the item of a tapped tile; disabled tiles are not clickable, so they never reach
     * it.
     */
    public interface OnFunctionClickListener{
        void onFunctionClick(MineFunctionItem item);
    }
}
