/*
 * Lists title and value pairs from string maps and, when load more is enabled, adds one footer row
 * after the data. A load starts in two ways: binding a row near the end of the list, or tapping
 * the footer. Both set the shared loading flag and hand the adapter to the AdapterBinder, and that
 * flag blocks any further trigger until resetLoading or setLoadMoreEnabled clears it. The footer
 * holder subclasses the row holder, so one holder type serves both view types.
 */
package com.zallato.partner.home.data.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zallato.partner.R;
import com.zallato.partner.pub.adapter.AdapterBinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataAnalyzeAdapter extends RecyclerView.Adapter<DataAnalyzeAdapter.DataAnalyzeHolder> {
    /**
     * Rows use TYPE_ITEM; the single trailing position uses TYPE_FOOTER only while load more is
     * enabled.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private AdapterBinder loadMoreListener;  // 加载更多触发器
    private boolean loading;  // 是否正在加载更多
    private boolean loadMoreEnabled;  // 是否启用加载更多

    private LayoutInflater inflater;
    /**
     * Each map is read through its "title" and "value" keys; a missing key yields null, which
     * bindItem passes straight to setText.
     */
    private List<Map<String, String>> dataList;
    private Activity activity;
    private ActionCallback listener;

    public static interface ActionCallback {
        void onAction();
    }

    public AdapterBinder getLoadMoreListener() {
        return loadMoreListener;
    }

    public void setLoadMoreListener(AdapterBinder loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Both triggers stay blocked while loading is true, so this must be called once a load
     * finishes.
     */
    public void resetLoading(){
        this.loading = false;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    /**
     * Clears loading first so the new mode never starts with a leftover in-progress flag.
     */
    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        resetLoading();
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public DataAnalyzeAdapter(Activity activity, ActionCallback listener) {
        inflater = LayoutInflater.from(activity);
        dataList = new ArrayList<>();
        this.activity = activity;
        this.listener = listener;
    }

    public List<Map<String, String>> getDataList() {
        return dataList;
    }

    /**
     * Replaces the list reference without notifying; getItemCount and binding read the new list
     * from then on.
     */
    public void setDataList(List<Map<String, String>> dataList) {
        this.dataList = dataList;
    }

    @Override
    public DataAnalyzeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DataAnalyzeHolder holder;
        // Footer rows get LoadMoreFooterHolder, a subtype, which lets bindFooter cast the holder
        // back to it.
        if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.item_footer, parent, false);
            holder = new LoadMoreFooterHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_data_analyze_list, parent, false);
            holder = new DataAnalyzeHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(DataAnalyzeHolder holder, int position) {
        if (loadMoreEnabled) {
            // Positions at or past the data size are the footer; with 10 items, the footer is
            // position 10.
            if (position >= dataList.size()) {
                bindFooter(holder, position); // 底部
            } else {
                bindItem(holder, position); // 列表
            }
        } else {
            bindItem(holder, position); // 没有启动加载更多功能呢，一切都是列表
        }
    }

    private void bindFooter(DataAnalyzeHolder h, int position) {
        LoadMoreFooterHolder holder = (LoadMoreFooterHolder) h;
        // A null listener keeps the holder's earlier listener rather than clearing it.
        if (loadMoreListener != null) {
            holder.loadMoreListener = loadMoreListener;
        }
        holder.adapter = this;
        // The spinner and text are set only when the footer is bound, so they change only on a
        // rebind.
        if (loading) {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.titleView.setText("正在加载更多...");
        } else {
            holder.progressBar.setVisibility(View.GONE);
            holder.titleView.setText("点击加载更多");
        }
    }

    private void bindItem(final DataAnalyzeHolder holder, int position) {
        if (loadMoreEnabled && !loading) { // 加载更多
            // Prefetches when fewer than four rows remain. With 10 items, binding position 7 gives
            // 10 - 7 = 3 and starts a load; position 6 gives 4 and does not.
            if ((dataList.size() - position) < 4){
                // loading is set even when no listener is attached, and it then blocks both
                // triggers until resetLoading.
                loading = true;
                if (loadMoreListener != null) {
                    loadMoreListener.bindAdapter(this);
                }
            }
        }
        Map<String,String> map = dataList.get(position);
        holder.skuNameView.setText(map.get("title"));
        holder.commentNumView.setText(map.get("value"));
    }


    @Override
    public int getItemCount() {
        // Adds one position for the footer when enabled: 10 items give a count of 11.
        return loadMoreEnabled ? dataList.size() + 1 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (loadMoreEnabled) {
            if (position >= dataList.size()) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        }
        return TYPE_ITEM;
    }

    public class DataAnalyzeHolder extends RecyclerView.ViewHolder {
        TextView skuNameView;
        TextView commentNumView;

        public DataAnalyzeHolder(View itemView) {
            super(itemView);
            skuNameView = (TextView) itemView.findViewById(R.id.tv_sku_name);
            commentNumView = (TextView) itemView.findViewById(R.id.tv_comment_num);
        }
    }

    /**
     * Keeps its own listener and adapter references, filled in by bindFooter, because the click
     * handler runs outside any bind call.
     */
    public class LoadMoreFooterHolder extends DataAnalyzeHolder implements View.OnClickListener {
        AdapterBinder loadMoreListener;
        ProgressBar progressBar;
        TextView titleView;
        DataAnalyzeAdapter adapter;
        boolean disabled;

        LoadMoreFooterHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress);
            titleView = (TextView) itemView.findViewById(R.id.txt_title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reads and sets the adapter's shared loading flag, so a tap is ignored while a load
            // started by a row bind is still running.
            if (loadMoreListener != null && !disabled && !adapter.loading) {
                adapter.loading = true;
                loadMoreListener.bindAdapter(adapter);
            }
        }
    }

}
