/*
 * Feeds a RecyclerView with SubscribeItem rows and, while hasMore is true, one extra footer row at
 * the end. RecyclerView calls getItemCount and getItemViewType, then onCreateViewHolder and
 * onBindViewHolder, which hand off to createReportViewHolder and bindReportViewHolder. Binding a
 * row near the end of the list, or tapping the footer, calls the AdapterBinder so the owner can
 * fetch the next page. The loading flag stays true until setHasMore or stopLoading clears it, and
 * while it is true no further automatic request is made. Row taps go to the ReportItemListener
 * with the item the holder was last bound to.
 */
package com.zallato.partner.home.deliver.history.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zallato.partner.R;
import com.zallato.partner.home.deliver.reservation.entity.SubscribeItem;
import com.zallato.partner.pub.adapter.AdapterBinder;
import com.zallato.partner.pub.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史上报列表
 */
public class HistoryReportAdapter extends RecyclerView.Adapter {
    /**
     * 正常元素
     */
    private static final int TYPE_ITEM = 0;
    /**
     * 底部展示项
     */
    private static final int TYPE_FOOTER = 1;
    /**
     * Backing rows. When the footer is shown it sits at index items.size() and has no entry in
     * this list.
     */
    private List<SubscribeItem> items;
    private LayoutInflater inflater;
    private ReportItemListener itemListener;
    /**
     * True adds the footer row and lets bindItem make automatic load-more requests.
     */
    private boolean hasMore;
    /**
     * Set by bindItem when it asks for more rows. While it is true, binding further rows does not
     * repeat the request.
     */
    private boolean loading;
    private Activity activity;
    private AdapterBinder loadMoreListener;

    public AdapterBinder getLoadMoreListener() {
        return loadMoreListener;
    }

    public void setLoadMoreListener(AdapterBinder loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void stopLoading() {
        this.loading = false;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        // Clears loading first, so once the owner reports the page result, the next bind near the
        // end can trigger another request.
        stopLoading();
        this.hasMore = hasMore;
    }

    public HistoryReportAdapter(Activity context, ReportItemListener itemListener) {
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList<>();
        this.activity = context;
        this.itemListener = itemListener;
    }

    public List<SubscribeItem> getItems() {
        return items;
    }

    public void setItems(List<SubscribeItem> items) {
        // Replaces the list reference without notifying RecyclerView, so the caller must call a
        // notify method afterwards.
        this.items = items;
    }

    public ReportViewHolder createReportViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // The footer layout also needs a view with id ll_content, because FooterViewHolder
            // runs the ReportViewHolder constructor, which attaches a click listener to that view.
            return new FooterViewHolder(inflater.inflate(R.layout.item_footer, parent, false));
        } else {
            return new ReportViewHolder(inflater.inflate(R.layout.item_history_report, parent, false));
        }
    }

    public void bindReportViewHolder(ReportViewHolder holder, int position) {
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
     * 绑定列表底部项
     */
    private void bindFooter(ReportViewHolder holder, int position) {
        FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
        if (this.loadMoreListener != null) {
            // If no load listener is set, the holder keeps whatever listener it received on an
            // earlier bind.
            footerViewHolder.listener = this.loadMoreListener;
        }
        footerViewHolder.adapter = this;

        // The footer text reflects loading only as of this bind. It changes only when RecyclerView
        // rebinds the footer.
        if (loading) {
            footerViewHolder.progressBar.setVisibility(View.VISIBLE);
            footerViewHolder.titleView.setText("正在加载更多...");
        } else {
            footerViewHolder.progressBar.setVisibility(View.GONE);
            footerViewHolder.titleView.setText("点击加载更多");
        }
    }

    /**
     * 绑定列表关联项
     */
    private void bindItem(ReportViewHolder holder, int position) {
        // Prefetch trigger. With 20 items, positions 17, 18 and 19 give 3, 2 and 1, all below 4,
        // so the first of them to bind starts a load. Setting loading before the call stops the
        // other two from repeating it.
        if (hasMore && !loading && items.size() - position < 4) {
            loading = true;
            if (this.loadMoreListener != null) {
                this.loadMoreListener.bindAdapter(this);
            }
        }
        SubscribeItem item = items.get(position);
        holder.productNameView.setText(item.getProductName());
        holder.productionTimeView.setText(DateUtil.convertDateFormat(item.getPromissoryProductionDate(), "yyyy-MM-dd"));

        // Kept on the holder so its click listener reports the row it was bound to last, not the
        // one it was created for.
        holder.item = item;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer, so with 0 items and hasMore true the footer is the only
        // row shown.
        return hasMore ? items.size() + 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Must match bindReportViewHolder's split, because bindFooter casts the holder to
        // FooterViewHolder.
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

    public class FooterViewHolder extends ReportViewHolder implements View.OnClickListener {
        ProgressBar progressBar;
        TextView titleView;
        AdapterBinder listener;
        HistoryReportAdapter adapter;
        boolean disabled;

        FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress);
            titleView = (TextView) itemView.findViewById(R.id.txt_title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Tapping the footer asks for more rows without checking or setting the adapter's
            // loading flag.
            if (listener != null && !disabled) {
                listener.bindAdapter(adapter);
            }
        }
    }

    public class ReportViewHolder extends RecyclerView.ViewHolder {
        TextView productNameView;
        TextView productionTimeView;
        SubscribeItem item;

        public ReportViewHolder(View view) {
            super(view);
            productNameView = (TextView) view.findViewById(R.id.txt_product_name);
            productionTimeView = (TextView) view.findViewById(R.id.txt_production_time);

            view.findViewById(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // item is null until the holder is first bound.
                    itemListener.onItemClick(HistoryReportAdapter.this, item);
                }
            });
        }
    }

    public interface ReportItemListener {
        void onItemClick(RecyclerView.Adapter adapter, SubscribeItem item);

        void onItemAction(RecyclerView.Adapter adapter, SubscribeItem item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createReportViewHolder only returns ReportViewHolder or its
        // FooterViewHolder subclass.
        bindReportViewHolder((ReportViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createReportViewHolder(parent, viewType);
    }
}
