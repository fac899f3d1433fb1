/*
 * Adapts a list of ProtocolItem records into RecyclerView rows for one protocol status page, plus
 * an optional trailing footer row for paging. The status given to the constructor decides in
 * bindItem which optional areas a row shows: progress counts for 0, the statusText label for 1,
 * the status icon and close date for 3. Dates arrive as date-time strings and are shown as dates
 * only, falling back to the raw text when parsing fails. Paging works through the footer logic:
 * binding near the end or tapping the footer calls the AdapterBinder listener's bindAdapter,
 * guarded by a loading flag that resetLoading clears.
 */
package com.zallato.partner.home.mine.compact.protocol;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zallato.partner.R;
import com.zallato.partner.home.mine.compact.entity.ProtocolItem;
import com.zallato.partner.pub.adapter.AdapterBinder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ProtocolAdapter extends RecyclerView.Adapter<ProtocolAdapter.ItemHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private List<ProtocolItem> items;
    private LayoutInflater inflater;
    /**
     * Receives bindAdapter(this) from the preload check in bindItem or from a footer tap; while it
     * is null, neither path calls out.
     */
    private AdapterBinder listener;

    private boolean loadMoreEnabled;
    /**
     * Set when a preload call goes out and cleared only by resetLoading or setLoadMoreEnabled;
     * while true no further preload is sent and the footer shows its progress state.
     */
    private boolean loading;
    //状态
    private int status;

    private Activity activity;
    /**
     * Parses incoming date-time strings; dateFormat below renders the same instant with the time
     * part dropped. Both are used only from bindItem.
     */
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
            Locale.CHINA);
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    private OnProtocolClickListener clickListener;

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
     * Also clears loading; the caller must notify the adapter, since the row count changes by one.
     */
    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        resetLoading();
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public ProtocolAdapter(Activity activity, int status, OnProtocolClickListener listener) {
        this.inflater = LayoutInflater.from(activity);
        this.items = new ArrayList<>();
        this.activity = activity;
        this.status = status;
        this.clickListener = listener;
    }

    public List<ProtocolItem> getItems() {
        return items;
    }

    /**
     * Swaps the backing list reference without notifying the RecyclerView, so the caller has to
     * trigger the refresh.
     */
    public void setItems(List<ProtocolItem> items) {
        this.items = items;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.item_footer, parent, false);
            return new FooterHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_compact_protocol, parent, false);
            return new ItemHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        if (loadMoreEnabled) {
            // With load-more on, position items.size() is the footer: 10 items give 11 rows, and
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

    private void bindFooter(ItemHolder holder, int position) {
        // The cast holds because getItemViewType returned TYPE_FOOTER here, so the holder was
        // created as a FooterHolder.
        FooterHolder footer = (FooterHolder) holder;
        if (listener != null) {
            footer.listener = listener;
        }
        footer.adapter = this;
        if (loading) {
            footer.progressBar.setVisibility(View.VISIBLE);
            footer.titleText.setText("正在加载更多...");
        } else {
            footer.progressBar.setVisibility(View.GONE);
            footer.titleText.setText("点击加载更多");
        }
    }

    private void bindItem(ItemHolder holder, int position) {
        // Preloads once fewer than four rows remain below this one: with 20 items, position 17
        // gives 3 and triggers, while position 16 gives 4 and does not. Setting loading first
        // keeps the following binds from repeating the call.
        if (loadMoreEnabled && !loading && (items.size() - position < 4)) {
            loading = true;
            //预加载,马上到底了
            if (listener != null) {
                listener.bindAdapter(this);
            }
        }
        ProtocolItem item = items.get(position);
        // Every branch sets each optional view's visibility, so a recycled holder never keeps
        // state from a previous bind.
        switch (status) {
            case 0:
                holder.statusIcon.setVisibility(View.GONE);
                holder.closeDateArea.setVisibility(View.GONE);
                holder.productArea.setVisibility(View.VISIBLE);
                holder.progressArea.setVisibility(View.VISIBLE);
                // Drops the fractional part of the remaining count: "12.50" gives "12", "7" with
                // no dot stays "7", and an empty or null value shows "0". A leading dot as in ".5"
                // fails the greater-than-zero test, so that string is kept whole.
                String firstStr = !TextUtils.isEmpty(item.getTotalRemainNum()) ? item.getTotalRemainNum()
                        .substring
                        (0, item.getTotalRemainNum().indexOf(".") <= 0 ? item.getTotalRemainNum().length() :
                                item.getTotalRemainNum().indexOf(".")) : "0";
                // Same truncation for the total, so the row reads for instance "12 / 30".
                String secondStr = !TextUtils.isEmpty(item.getTotalNum()) ? item.getTotalNum().substring(0, item
                        .getTotalNum().indexOf(".") <= 0 ? item.getTotalNum().length() : item.getTotalNum
                        ().indexOf(".")) : "0";
                holder.progress.setText(firstStr + " / " + secondStr);
                holder.statusText.setVisibility(View.GONE);
                break;
            case 1:
                holder.statusIcon.setVisibility(View.GONE);
                holder.closeDateArea.setVisibility(View.GONE);
                holder.progressArea.setVisibility(View.GONE);
                holder.productArea.setVisibility(View.VISIBLE);
                // The statusText label is hidden only when the item's own status is "1"; any other
                // value, null included, shows it.
                if ("1".equals(item.getStatus())) {
                    holder.statusText.setVisibility(View.GONE);
                } else {
                    holder.statusText.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                holder.statusIcon.setVisibility(View.GONE);
                holder.closeDateArea.setVisibility(View.GONE);
                holder.progressArea.setVisibility(View.GONE);
                holder.productArea.setVisibility(View.VISIBLE);
                holder.statusText.setVisibility(View.GONE);
                break;
            // The only branch that shows the status icon and the close-date area.
            case 3:
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.statusIcon.setImageResource(R.drawable.ic_ygb);
                holder.closeDateArea.setVisibility(View.VISIBLE);
                holder.productArea.setVisibility(View.VISIBLE);
                holder.progressArea.setVisibility(View.GONE);
                holder.statusText.setVisibility(View.GONE);
                break;
            // Any status outside 0 to 3 renders like status 2.
            default:
                holder.statusIcon.setVisibility(View.GONE);
                holder.closeDateArea.setVisibility(View.GONE);
                holder.productArea.setVisibility(View.VISIBLE);
                holder.progressArea.setVisibility((View.GONE));
                holder.statusText.setVisibility(View.GONE);
                break;
        }

        holder.companyName.setText(item.getCompanyName());
        holder.contractBillNo.setText(item.getOrderContractBillNo());
        // Both dates are reformatted together; if either parse throws, for a null or a string not
        // matching the date-time pattern, both are shown raw.
        try {
            String startDate = dateFormat.format(dateTimeFormat.parse(item.getEffectBeginDate()));
            String endDate = dateFormat.format(dateTimeFormat.parse(item.getEffectEndDate()));
            holder.validityPeriod.setText(startDate + " ~ " + endDate);
        } catch (Exception e) {
            holder.validityPeriod.setText(item.getEffectBeginDate() + " ~ " + item.getEffectEndDate());
        }
        // An empty or null close date shows "--"; a value that fails to parse is logged and shown
        // unchanged.
        if (!TextUtils.isEmpty(item.getCloseDate())) {
            try {
                String closeDate = dateFormat.format(dateTimeFormat.parse(item.getCloseDate()));
                holder.closeDate.setText(closeDate);
            } catch (Exception e) {
                e.printStackTrace();
                holder.closeDate.setText(item.getCloseDate());
            }
        } else {
            holder.closeDate.setText("--");
        }
        holder.productName.setText(item.getProductNames());
        // The row click handler reads this id at click time, so a recycled holder reports its
        // current item.
        holder.productId = item.getId();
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

    public class ItemHolder extends RecyclerView.ViewHolder {
        TextView companyName;
        TextView contractBillNo;
        TextView validityPeriod;
        TextView productName;
        TextView closeDate;
        TextView progress;
        ImageView statusIcon;
        TextView statusText;
        String productId;
        LinearLayout productArea;
        LinearLayout closeDateArea;
        LinearLayout progressArea;

        public ItemHolder(View view) {
            super(view);
            companyName = (TextView) view.findViewById(R.id.txt_company_name);
            contractBillNo = (TextView) view.findViewById(R.id.txt_contract_bill_no);
            validityPeriod = (TextView) view.findViewById(R.id.txt_period_validity);
            productName = (TextView) view.findViewById(R.id.txt_product_name);
            closeDate = (TextView) view.findViewById(R.id.txt_close_date);
            progress = (TextView) view.findViewById(R.id.txt_protocol_progress);
            productArea = (LinearLayout) view.findViewById(R.id.ll_product_name_area);
            closeDateArea = (LinearLayout) view.findViewById(R.id.ll_close_date);
            progressArea = (LinearLayout) view.findViewById(R.id.ll_protocol_progress);
            statusIcon = (ImageView)view.findViewById(R.id.iv_status_tag);
            statusText = (TextView) view.findViewById(R.id.tv_status_shz);
            View contentView = view.findViewById(R.id.ll_content);
            // The null check lets a layout without ll_content skip the row click listener instead
            // of failing.
            if (contentView != null) {
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.onProtocolClick(productId);
                    }
                });
            }
        }
    }

    /**
     * Footer row; it extends ItemHolder so the adapter's single holder type covers both kinds of
     * row.
     */
    public class FooterHolder extends ItemHolder implements View.OnClickListener {
        AdapterBinder listener;
        boolean clickable;
        ProtocolAdapter adapter;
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
                // Asks for the next page unless clickable is set; it does not set the adapter's
                // loading flag, so the footer text stays as last bound.
                if (!clickable) {
                    listener.bindAdapter(adapter);
                }
            }
        }
    }

    /**
     * Implemented by ProtocolActivity, which opens the detail screen for the reported id.
     */
    public interface OnProtocolClickListener {
        void onProtocolClick(String productId);
    }
}
