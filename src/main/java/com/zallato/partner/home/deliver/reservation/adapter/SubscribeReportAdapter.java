/*
 * Shows a paged list of subscription report rows in a RecyclerView, using a footer and prefetch
 * scheme. With showFooter set, the position after the last item is a footer row. Binding one of
 * the last three items, or tapping the footer, hands this adapter to the AdapterBinder for the
 * next page. bindItem fills each row from its SubscribeItem and picks the status label, colours
 * and action buttons from the status code string. It also cuts the arrival and production
 * timestamps down to their date. Cancel, report, re-subscribe and row taps reach SubscribeListener
 * with the item last bound to the tapped holder.
 */
package com.zallato.partner.home.deliver.reservation.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zallato.partner.R;
import com.zallato.partner.home.deliver.reservation.entity.SubscribeItem;
import com.zallato.partner.pub.adapter.AdapterBinder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SubscribeReportAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;

    private List<SubscribeItem> items;

    /**
     * View type codes: 0 marks item rows and 1 marks the footer. createHolder and getItemViewType
     * must agree on them.
     */
    private static final int viewTypeItem = 0;
    private static final int viewTypeFooter = 1;

    private Activity activity;
    private SubscribeListener listener;

    private AdapterBinder loadMoreListener;

    /**
     * Set when a prefetch fires. While it is true, bindItem sends no further requests and the
     * footer shows its progress bar. Only resetLoading and setShowFooter clear it.
     */
    private boolean loadingMore;

    private boolean showFooter;

    /**
     * Every bind shares both formatters. dateTimeFormat parses stored timestamps that carry a time
     * of day, and dateFormat writes back only the year-month-day part.
     */
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * Fixed at construction. It is read when each holder is built and when a row with status code
     * "8" is bound.
     */
    private boolean showReSubscribe;

    public AdapterBinder getLoadMoreListener() {
        return loadMoreListener;
    }

    public void setLoadMoreListener(AdapterBinder loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void resetLoading() {
        loadingMore = false;
    }

    public boolean isShowFooter() {
        return showFooter;
    }

    /**
     * Clears loadingMore before changing the footer, so the next near-end bind can request another
     * page.
     */
    public void setShowFooter(boolean showFooter) {
        this.resetLoading();
        this.showFooter = showFooter;
    }

    public List<SubscribeItem> getItems() {
        return items;
    }

    /**
     * Keeps the given list reference and sends no change notification, so the caller must notify
     * the RecyclerView before the new rows appear.
     */
    public void setItems(List<SubscribeItem> items) {
        this.items = items;
    }

    public SubscribeReportAdapter(Activity activity, SubscribeListener listener, boolean showReSubscribe) {
        this.inflater = LayoutInflater.from(activity);
        this.items = new ArrayList<>();
        this.activity = activity;
        this.listener = listener;
        this.showReSubscribe = showReSubscribe;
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
            view = inflater.inflate(R.layout.item_reservation_subscrib_report, parent, false);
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
     * click handler can request a page. The label and progress bar show loadingMore as it stood at
     * bind time.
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
        // load. Example: with 15 items, position 12 gives 15 - 12 = 3 < 4 and fires, but position
        // 11 gives 4 and does not. The flag is set even when no listener is attached.
        if (showFooter && !loadingMore) {
            if ((items.size() - position) < 4) {
                loadingMore = true;
                if (loadMoreListener != null) {
                    loadMoreListener.bindAdapter(this);
                }
            }
        }

        SubscribeItem item = this.items.get(position);

        holder.billCodeView.setText(item.getPromissoryArrivalGoodsCode());
        holder.warehouseNameView.setText(item.getWarehouseName());
        holder.productNameView.setText(item.getProductName());
        holder.totalView.setText(item.getPromissoryNum());
        holder.boxView.setText(item.getPromissoryBoxNum());
        holder.arriveWarehouseView.setText(item.getEntityWarehouseName());

        // Hidden first because holders are reused; only status "8" brings it back, filled with the
        // item's surplus number.
        holder.availableAmountLayout.setVisibility(View.GONE);

        if ("8".equals(item.getPromissoryStatus())) {
            holder.availableAmountLayout.setVisibility(View.VISIBLE);
            holder.availableAmountView.setText(item.getPromissorySurplusNum());
        }

        // The status label is visible for codes 4, 6, 2 and 5 and hidden for any other code,
        // including null.
        if ("4".equals(item.getPromissoryStatus())
                || "6".equals(item.getPromissoryStatus())
                || "2".equals(item.getPromissoryStatus())
                || "5".equals(item.getPromissoryStatus())) {
            holder.reviewStatusView2.setVisibility(View.VISIBLE);
        } else {
            holder.reviewStatusView2.setVisibility(View.GONE);
        }

        // Cleared so a reused holder never keeps an earlier row's label text. The branches below
        // refill it for the codes that have a label.
        holder.reviewStatusView2.setText("");

        // All three buttons start hidden, and each branch shows only its own. Codes 4 and 2 show
        // cancel, 5 shows cancel and report, and 8 shows re-subscribe where the adapter offers it.
        // Code 6 and any other code show none.
        holder.cancelButton.setVisibility(View.GONE);
        holder.reportButton.setVisibility(View.GONE);
        holder.reSubscribeButton.setVisibility(View.GONE);

        // Each labelled code sets the text, text colour and background together, so all three
        // follow the row when a holder is reused for a row with another code.
        if ("4".equals(item.getPromissoryStatus())) {
            holder.cancelButton.setVisibility(View.VISIBLE);
            holder.reviewStatusView2.setText("待报告审核");
            holder.reviewStatusView2.setTextColor(Color.parseColor("#FFAB2E"));
            holder.reviewStatusView2.setBackgroundResource(R.drawable.bg_status_yellow);
        } else if ("6".equals(item.getPromissoryStatus())) {
            holder.reviewStatusView2.setText("待预约到货审核");
            holder.reviewStatusView2.setTextColor(Color.parseColor("#F85D5D"));
            holder.reviewStatusView2.setBackgroundResource(R.drawable.bg_status_red);
        } else if ("2".equals(item.getPromissoryStatus())) {
            holder.cancelButton.setVisibility(View.VISIBLE);
            holder.reviewStatusView2.setText("报告待上传");
            holder.reviewStatusView2.setTextColor(Color.parseColor("#AEAEAE"));
            holder.reviewStatusView2.setBackgroundResource(R.drawable.bg_status_gray);
        } else if ("5".equals(item.getPromissoryStatus())) {
            holder.cancelButton.setVisibility(View.VISIBLE);
            holder.reportButton.setVisibility(View.VISIBLE);
            holder.reviewStatusView2.setText("报告未通过");
            holder.reviewStatusView2.setTextColor(Color.parseColor("#FFAB2E"));
            holder.reviewStatusView2.setBackgroundResource(R.drawable.bg_status_yellow);
        } else if ("8".equals(item.getPromissoryStatus()) && showReSubscribe) {
            holder.reSubscribeButton.setVisibility(View.VISIBLE);
        }

        // arriveDate and productDate start empty and stay empty when parsing fails.
        String arriveDate = "";
        String arriveDateRange;
        String productDate = "";

        String nowArriveDate = item.getPromissoryNowArrivalDate();
        String nowArriveDateRange = item.getPromissoryNowArrivalDateRange();

        // The current arrival date and range fall back to the original ones only when they are
        // null or zero length.
        if (TextUtils.isEmpty(nowArriveDate)) {
            nowArriveDate = item.getPromissoryOriginalArrivalDate();
        }
        if (TextUtils.isEmpty(nowArriveDateRange)) {
            nowArriveDateRange = item.getPromissoryOriginalArrivalDateRange();
        }

        // Both parses share one try block. If the arrival date is null or does not match the full
        // date-time pattern, the exception also skips the production date, and both views show
        // empty text. A value with a date and a time of day comes out as its date part only.
        try {
            arriveDate = dateFormat.format(dateTimeFormat.parse(nowArriveDate));
            productDate = dateFormat.format(dateTimeFormat.parse(item.getPromissoryProductionDate()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Range text containing the afternoon marker shows the afternoon label. Null or any other
        // text shows the morning label.
        arriveDateRange = nowArriveDateRange != null && nowArriveDateRange.contains("下午") ? "下午" : "上午";

        holder.productDateView.setText(productDate);
        // Shown as the date, two spaces, then the half-day label. After a failed parse only the
        // label follows the spaces.
        holder.arriveDateView.setText(arriveDate + "  " + arriveDateRange);

        // The holder's click handlers read this field, so every button acts on the row currently
        // bound.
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

        TextView billCodeView;
        TextView warehouseNameView;
        TextView productNameView;
        TextView productDateView;
        TextView totalView;
        TextView boxView;
        TextView arriveDateView;
        TextView reviewStatusView;
        ViewGroup reviewStatusLayout;
        TextView arriveWarehouseView;

        Button reportButton;
        Button cancelButton;
        Button reSubscribeButton;

        TextView reviewStatusView2;

        LinearLayout availableAmountLayout;
        TextView availableAmountView;

        SubscribeItem item;

        /**
         * Looks up each view once per holder. Every listener attached below reads the item field
         * at click time, not a value captured here.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);

            availableAmountLayout = (LinearLayout) itemView.findViewById(R.id.ll_available_amount);
            availableAmountView = (TextView) itemView.findViewById(R.id.txt_available_amount);

            reviewStatusView2 = (TextView) itemView.findViewById(R.id.txt_review_status2);
            billCodeView = (TextView) itemView.findViewById(R.id.txt_reservation_bill_code);
            cancelButton = (Button) itemView.findViewById(R.id.btn_cancel);
            reportButton = (Button) itemView.findViewById(R.id.btn_report);
            warehouseNameView = (TextView) itemView.findViewById(R.id.txt_warehouse_name);
            productNameView = (TextView) itemView.findViewById(R.id.txt_product_name);
            productDateView = (TextView) itemView.findViewById(R.id.txt_product_date);
            totalView = (TextView) itemView.findViewById(R.id.txt_reservation_total);
            boxView = (TextView) itemView.findViewById(R.id.txt_reservation_box);
            arriveDateView = (TextView) itemView.findViewById(R.id.txt_arrive_date);
            reviewStatusView = (TextView) itemView.findViewById(R.id.txt_review_status);
            reviewStatusLayout = (ViewGroup) itemView.findViewById(R.id.ll_review_status);
            arriveWarehouseView = (TextView) itemView.findViewById(R.id.txt_arrive_warehouse);

            reSubscribeButton = (Button) itemView.findViewById(R.id.btn_re_subscribe);

            // showReSubscribe is read when each holder is built, and again by each bind.
            if (showReSubscribe) {
                reSubscribeButton.setVisibility(View.VISIBLE);
            } else {
                reSubscribeButton.setVisibility(View.GONE);
            }

            reSubscribeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onReSubscribeClick(SubscribeReportAdapter.this, item);
                }
            });

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCancelClick(SubscribeReportAdapter.this, item);
                }
            });

            reportButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onReportClick(SubscribeReportAdapter.this, item);
                }
            });

            View contentView = itemView.findViewById(R.id.ll_content);

            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onContentClick(SubscribeReportAdapter.this, item);
                }
            });

        }
    }

    /**
     * Its super constructor first runs the item-row view lookups and listener setup on the footer
     * layout, then finds the progress bar and title. The whole footer view is the click target.
     */
    public class FooterViewHolder extends ItemViewHolder implements View.OnClickListener {

        ProgressBar progressBar;
        TextView titleView;

        AdapterBinder loadMoreListener;

        boolean exhausted;

        SubscribeReportAdapter adapter;

        FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress);
            titleView = (TextView) itemView.findViewById(R.id.txt_title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A tap asks for a page only when bindFooter has supplied a listener and exhausted is
            // false. It leaves loadingMore unchanged.
            if (loadMoreListener != null && !exhausted) {
                loadMoreListener.bindAdapter(adapter);
            }
        }
    }

    /**
     * Each callback receives this adapter together with the item bound to the tapped row.
     */
    public interface SubscribeListener {
        void onContentClick(RecyclerView.Adapter adapter, SubscribeItem item);

        void onCancelClick(RecyclerView.Adapter adapter, SubscribeItem item);

        void onReSubscribeClick(RecyclerView.Adapter adapter, SubscribeItem item);

        void onReportClick(RecyclerView.Adapter adapter, SubscribeItem item);
    }
}
