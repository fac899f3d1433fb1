/*
 * Adapts a list of ProtocolProductItem records into RecyclerView rows, each showing company,
 * contract number, validity span, product name and a remaining-over-total count, plus an optional
 * trailing footer row for paging. When load-more is enabled, getItemCount, getItemViewType and
 * onBindViewHolder all treat position items.size() as the footer. Binding a row near the end, or
 * tapping the footer, calls the AdapterBinder listener's bindAdapter with this adapter. The
 * loading flag blocks repeat preload calls until resetLoading or setLoadMoreEnabled clears it.
 * Tapping a row's content area reports its protocol id to the OnProductClickListener.
 */
package com.zallato.partner.home.mine.compact.protocol;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zallato.partner.R;
import com.zallato.partner.home.mine.compact.entity.ProtocolProductItem;
import com.zallato.partner.pub.adapter.AdapterBinder;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private List<ProtocolProductItem> items;
    private LayoutInflater inflater;
    /**
     * Receives bindAdapter(this) when more rows are wanted, either from the preload check in
     * bindItem or from a footer tap; while it is null, neither path calls out.
     */
    private AdapterBinder listener;

    private boolean loadMoreEnabled;
    /**
     * Set true when a preload call goes out and cleared only by resetLoading or
     * setLoadMoreEnabled; while true, bindItem sends no further calls and the footer shows its
     * progress state.
     */
    private boolean loading;
    //状态
    private int status;

    private Activity activity;

    private OnProductClickListener clickListener;

    public AdapterBinder getListener() {
        return listener;
    }

    public void setListener(AdapterBinder listener) {
        this.listener = listener;
    }

    /**
     * Call once a requested page has been handled; until then bindItem sends no further preload
     * call.
     */
    public void resetLoading() {
        this.loading = false;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    /**
     * Also clears loading, so turning paging on or off starts fresh; the caller must notify the
     * adapter, since the row count changes by one.
     */
    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        resetLoading();
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public ProductAdapter(Activity activity, int status, OnProductClickListener listener) {
        this.inflater = LayoutInflater.from(activity);
        this.items = new ArrayList<>();
        this.activity = activity;
        this.status = status;
        this.clickListener = listener;
    }

    public List<ProtocolProductItem> getItems() {
        return items;
    }

    /**
     * Swaps the backing list reference without notifying the RecyclerView, so the caller has to
     * trigger the refresh.
     */
    public void setItems(List<ProtocolProductItem> items) {
        this.items = items;
    }

    @Override
    public ProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.item_footer, parent, false);
            return new ProductAdapter.FooterHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_compact_protocol_product, parent, false);
            return new ProductAdapter.ProductHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(ProductHolder holder, int position) {
        if (loadMoreEnabled) {
            // With load-more on, the row at items.size() is the footer: 10 items give 11 rows, and
            // position 10 binds the footer.
            if (position >= items.size()) {
                bindFooter(holder, position);
            } else {
                bindItem(holder, position);
            }
        } else {
            bindItem(holder, position);
        }
    }

    private void bindFooter(ProductHolder holder, int position) {
        // The cast holds because getItemViewType returned TYPE_FOOTER for this position, so the
        // holder was built as a FooterHolder.
        FooterHolder footer = (FooterHolder) holder;
        if (listener != null) {
            // Hands the holder the current listener and this adapter so its own tap can request
            // the next page.
            footer.listener = listener;
        }
        footer.adapter = this;
        // The footer text and spinner only reflect the loading flag at bind time; a footer already
        // on screen changes only when it is rebound.
        if (loading) {
            footer.progressBar.setVisibility(View.VISIBLE);
            footer.titleText.setText("正在加载更多...");
        } else {
            footer.progressBar.setVisibility(View.GONE);
            footer.titleText.setText("点击加载更多");
        }
    }

    private void bindItem(ProductHolder holder, int position) {
        // Preloads once fewer than four rows remain below this one: with 20 items, position 17
        // gives 20 - 17 = 3 and triggers, while position 16 gives 4 and does not. Setting loading
        // before the call keeps the following binds from firing again.
        if (loadMoreEnabled && !loading && (items.size() - position < 4)) {
            loading = true;
            //预加载,马上到底了
            if (listener != null) {
                listener.bindAdapter(this);
            }
        }
        ProtocolProductItem item = items.get(position);
        // Resets recycled holders: rows here never show the close date or status icon and always
        // show the progress area.
        holder.closeDateArea.setVisibility(View.GONE);
        holder.progressArea.setVisibility(View.VISIBLE);
        holder.statusIcon.setVisibility(View.GONE);

        holder.companyName.setText(item.getCompanyName());
        holder.contractBillNo.setText(item.getOrderContractBillNo());
        holder.validityPeriod.setText(item.getEffectBeginDate() + " ~ " + item.getEffectEndDate());
        holder.productName.setText(item.getProductName());
        // Shows remaining over total exactly as the item returns them, with no number formatting.
        holder.progress.setText(item.getSurplusNum() + " / " + item.getNum());
        // Stored on the holder so the click handler reports the id of the item last bound to it.
        holder.protocolId = item.getProtocolId();
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, only while load-more is enabled.
        return loadMoreEnabled ? items.size() + 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (loadMoreEnabled) {
            if (position >= items.size()) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        } else {
            return TYPE_ITEM;
        }
    }

    public class ProductHolder extends RecyclerView.ViewHolder {
        TextView companyName;
        TextView contractBillNo;
        TextView validityPeriod;
        TextView productName;
        TextView closeDate;
        TextView progress;
        ImageView statusIcon;
        String protocolId;
        LinearLayout closeDateArea;
        LinearLayout progressArea;

        public ProductHolder(View view) {
            super(view);
            companyName = (TextView) view.findViewById(R.id.txt_company_name);
            contractBillNo = (TextView) view.findViewById(R.id.txt_contract_bill_no);
            validityPeriod = (TextView) view.findViewById(R.id.txt_period_validity);
            productName = (TextView) view.findViewById(R.id.txt_product_name);
            closeDate = (TextView) view.findViewById(R.id.txt_close_date);
            progress = (TextView) view.findViewById(R.id.txt_protocol_progress);
            closeDateArea = (LinearLayout) view.findViewById(R.id.ll_close_date);
            progressArea = (LinearLayout) view.findViewById(R.id.ll_protocol_progress);
            statusIcon = (ImageView)view.findViewById(R.id.iv_status_tag);
            View contentView = view.findViewById(R.id.ll_content);
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads protocolId at click time, so a recycled holder reports its current
                    // item.
                    clickListener.onProtocolClick(protocolId);
                }
            });
        }
    }

    /**
     * Footer row; it extends ProductHolder so the adapter's single holder type covers both kinds
     * of row.
     */
    public class FooterHolder extends ProductHolder implements View.OnClickListener {
        AdapterBinder listener;
        boolean clickable;
        ProductAdapter adapter;
        ProgressBar progressBar;
        TextView titleText;

        FooterHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress);
            titleText = (TextView) itemView.findViewById(R.id.txt_title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // Asks for the next page through the listener unless clickable is set; it does not
                // set the adapter's loading flag, so the footer text stays as last bound.
                if (!clickable) {
                    listener.bindAdapter(adapter);
                }
            }
        }
    }

    public interface OnProductClickListener {
        void onProtocolClick(String protocolId);
    }
}
