/*
 * Feeds a RecyclerView with frame-contract rows for one status tab, optionally followed by a
 * load-more footer row. getItemCount and getItemViewType add that footer only while hasMore is
 * true, and bindItem routes each position to bindFooter or bindItemContent. Binding a row near the
 * end sets the shared loading flag and asks loadMoreListener for the next page; the owner must
 * call setHasMore or stopLoading when the page arrives to clear it. The status given at
 * construction decides which detail rows every item shows.
 */
package com.zallato.partner.home.mine.compact.frame;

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
import com.zallato.partner.home.mine.compact.frame.entity.CompactItem;
import com.zallato.partner.pub.adapter.AdapterBinder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * <p>
 * 框架合同列表适配器
 * </p>
 */

public class FrameCompactAdapter extends RecyclerView.Adapter {

    /**
     * View types returned by getItemViewType; createItemViewHolder checks only for the footer, so
     * any other value inflates a normal row.
     */
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_FOOTER = 1;

    /**
     * Fixed per adapter: 0, 1 and 2 select their own layouts in bindItemContent, and every other
     * value, such as 3, falls to the default case.
     */
    private int status;
    private LayoutInflater inflater;
    private List<CompactItem> items;
    /**
     * Parses the full timestamp text from an item; dateFormat then reformats the parsed Date to
     * the day alone, dropping the time part.
     */
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    private boolean hasMore;
    /**
     * True from the moment a preload is requested until stopLoading or setHasMore runs; while set,
     * further preloads are suppressed and the footer shows its progress state.
     */
    private boolean loading;
    private AdapterBinder loadMoreListener;
    private Activity activity;
    private ItemClickListener itemClickListener;

    public FrameCompactAdapter(Activity activity, int status, ItemClickListener itemClickListener) {
        this.inflater = LayoutInflater.from(activity);
        this.items = new ArrayList<>();
        this.activity = activity;
        this.status = status;
        this.itemClickListener = itemClickListener;
    }

    public AdapterBinder getLoadMoreListener() {
        return loadMoreListener;
    }

    public void setLoadMoreListener(AdapterBinder loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void stopLoading() {
        loading = false;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    /**
     * Clears loading before updating hasMore, so one call both ends the current fetch and decides
     * whether the footer row stays.
     */
    public void setHasMore(boolean hasMore) {
        stopLoading();
        this.hasMore = hasMore;
    }

    public List<CompactItem> getItems() {
        return items;
    }

    /**
     * Replaces the list reference without notifying the RecyclerView; callers must call a notify
     * method afterward for the change to be drawn.
     */
    public void setItems(List<CompactItem> items) {
        this.items = items;
    }

    /**
     * FooterViewHolder subclasses ItemViewHolder, so both kinds fit this return type and the cast
     * in onBindViewHolder.
     */
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int type) {
        if (type == VIEW_TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.item_footer, parent, false);
            return new FooterViewHolder(view);
        }
        View view = inflater.inflate(R.layout.item_frame_compact, parent, false);
        return new ItemViewHolder(view);
    }

    public void bindItem(ItemViewHolder h, int position) {
        // With hasMore, the extra last position, equal to items.size(), is the footer; without it
        // every position is a data row.
        if (hasMore) {
            if (position >= items.size()) {
                bindFooter(h, position);
            } else {
                bindItemContent(h, position);
            }
        } else {
            bindItemContent(h, position);
        }
    }

    private void bindFooter(ItemViewHolder h, int position) {
        FooterViewHolder holder = (FooterViewHolder) h;
        // The holder keeps any listener it already had when the adapter's listener is null.
        if (loadMoreListener != null) {
            holder.loadMoreListener = loadMoreListener;
        }
        holder.adapter = this;
        // Spinner and text reflect the loading flag at bind time and only change when this
        // position is bound again.
        if (loading) {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.titleView.setText("正在加载更多...");
        } else {
            holder.progressBar.setVisibility(View.GONE);
            holder.titleView.setText("点击加载更多");
        }
    }

    private void bindItemContent(ItemViewHolder holder, int position) {
        // Preloads once the row is within three of the end: with 20 items, position 17 gives 20 -
        // 17 = 3 and triggers, while position 16 gives 4 and does not. Setting loading first keeps
        // the next few binds from requesting the same page again.
        if (hasMore && !loading && (items.size() - position) < 4) {
            //自动预加载
            loading = true;
            // loading is set even when no listener exists, so no request is made and no later
            // preload fires until stopLoading or setHasMore clears it.
            if (loadMoreListener != null) {
                loadMoreListener.bindAdapter(this);
            }
        }
        CompactItem item = items.get(position);


        // Every branch sets all five status-dependent views, because a recycled holder keeps
        // whatever visibility the previous item left.
        switch (status) {
            case 0:
                //待确认
                holder.ivStatusTag.setVisibility(View.GONE);
                holder.llCloseDate.setVisibility(View.GONE);
                holder.llSignDate.setVisibility(View.GONE);
                holder.llPartyBName.setVisibility(View.GONE);
                holder.llConfirmStatus.setVisibility(View.VISIBLE);
                holder.confirmStatusView.setText("待确认");
                break;
            case 1:
                //待关闭
                holder.ivStatusTag.setVisibility(View.GONE);
                holder.llCloseDate.setVisibility(View.GONE);
                holder.llSignDate.setVisibility(View.GONE);
                holder.llPartyBName.setVisibility(View.VISIBLE);
                holder.llConfirmStatus.setVisibility(View.GONE);
                break;
            case 2:
                //已完成
                holder.ivStatusTag.setVisibility(View.VISIBLE);
                holder.ivStatusTag.setImageResource(R.drawable.ic_ywc);
                holder.llCloseDate.setVisibility(View.GONE);
                holder.llSignDate.setVisibility(View.VISIBLE);
                holder.llPartyBName.setVisibility(View.VISIBLE);
                holder.llConfirmStatus.setVisibility(View.GONE);
                break;
            default:
                //已关闭
                holder.ivStatusTag.setVisibility(View.VISIBLE);
                holder.ivStatusTag.setImageResource(R.drawable.ic_ygb);
                holder.llCloseDate.setVisibility(View.VISIBLE);
                holder.llSignDate.setVisibility(View.GONE);
                holder.llPartyBName.setVisibility(View.VISIBLE);
                holder.llConfirmStatus.setVisibility(View.GONE);
                break;
        }

        holder.companyNameView.setText(item.getFirstPartyName());
        holder.contractBillNoView.setText(item.getFrameContractBillNo());
        holder.partyBNameView.setText(item.getCompanyName());
        // Shows both dates trimmed to the day; if either is null or not in yyyy-MM-dd HH:mm:ss
        // form, parse throws and the raw strings are shown instead, with a null appearing as the
        // text null.
        try {
            holder.periodView.setText(dateFormat.format(dateTimeFormat.parse(item.getEffectBeginDate())) + " ~ "
                    + dateFormat.format(dateTimeFormat.parse(item.getEffectEndDate())));
        } catch (Exception e) {
            holder.periodView.setText(item.getEffectBeginDate() + " ~ " + item.getEffectEndDate());
        }

        // Close and sign dates are formatted for every status, even when their rows are hidden,
        // with the same fallback to raw text on a parse failure.
        try {
            holder.closeDateView.setText(dateFormat.format(dateTimeFormat.parse(item.getCloseDate())));
        } catch (Exception e) {
            e.printStackTrace();
            holder.closeDateView.setText(item.getCloseDate());
        }

        try {
            holder.signDateView.setText(dateFormat.format(dateTimeFormat.parse(item.getSignDate())));
        } catch (Exception e) {
            holder.signDateView.setText(item.getSignDate());
        }

        // Stored so the row's click listener reports the item currently bound, not the one the
        // holder was first created for.
        holder.item = item;
    }

    @Override
    public int getItemCount() {
        // One extra position for the footer while more pages may exist: 20 items give a count of
        // 21.
        return hasMore ? items.size() + 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (hasMore) {
            if (position >= items.size()) {
                return VIEW_TYPE_FOOTER;
            } else {
                return VIEW_TYPE_ITEM;
            }
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    /**
     * Footer row whose tap requests the next page through the listener and adapter that bindFooter
     * copies in; both are null until the first bind, so a tap before that does nothing.
     */
    public class FooterViewHolder extends ItemViewHolder implements View.OnClickListener {
        ProgressBar progressBar;
        TextView titleView;

        boolean loading;
        AdapterBinder loadMoreListener;
        FrameCompactAdapter adapter;

        /**
         * Runs the ItemViewHolder constructor first, so its view lookups and the ll_content click
         * binding also run against the footer layout.
         */
        FooterViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progress);
            titleView = (TextView) view.findViewById(R.id.txt_title);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (loadMoreListener != null && !loading) {
                loadMoreListener.bindAdapter(adapter);
            }
        }
    }

    /**
     * Inner class so its click handler can reach the adapter's itemClickListener; that listener
     * must be non-null once rows can be tapped, since the click calls it without a check.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        CompactItem item;
        ImageView ivStatusTag;
        TextView companyNameView;  // 甲方公司名称
        TextView contractBillNoView; // 合同编号
        TextView partyBNameView; // 乙方名称
        TextView periodView; // 合同有效期
        TextView closeDateView; // 合同关闭时间
        TextView signDateView; // 合同签约时间
        TextView confirmStatusView; //待确认状态
        LinearLayout llPartyBName, llConfirmStatus, llCloseDate, llSignDate;


        public ItemViewHolder(View view) {
            super(view);
            companyNameView = (TextView) view.findViewById(R.id.txt_company_name);
            contractBillNoView = (TextView) view.findViewById(R.id.txt_contract_bill_no);
            partyBNameView = (TextView) view.findViewById(R.id.txt_party_b_name);
            periodView = (TextView) view.findViewById(R.id.txt_period_validity);
            closeDateView = (TextView) view.findViewById(R.id.txt_close_date);
            signDateView = (TextView) view.findViewById(R.id.txt_sign_date);
            confirmStatusView = (TextView) view.findViewById(R.id.txt_confirm_status);
            llPartyBName = (LinearLayout) view.findViewById(R.id.ll_party_b_name);
            llConfirmStatus = (LinearLayout) view.findViewById(R.id.ll_confirm_status);
            llCloseDate = (LinearLayout) view.findViewById(R.id.ll_close_date);
            llSignDate = (LinearLayout) view.findViewById(R.id.ll_sign_date);
            ivStatusTag = (ImageView) view.findViewById(R.id.iv_status_tag);
            view.findViewById(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(item);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder from createItemViewHolder is an ItemViewHolder, so this cast holds for both
        // view types.
        bindItem((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public interface ItemClickListener {
        void onItemClick(CompactItem item);
    }
}
