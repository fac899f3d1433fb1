/*
 * Binds a paged list of shipment lines where the user enters how much to ship, either in boxes or
 * in total pieces, and keeps the two entry fields and a seek bar in step. Each bound row writes
 * the entered box count and total back into its CreateShipmentItem, so the item list is the state
 * the caller reads after editing. While hasMore is set, one footer row follows the items. Binding
 * a row near the end, or clicking the footer, sets the loading flag and calls the AdapterBinder
 * listener; setHasMore or finishLoading must clear that flag before another page can be requested.
 * Two tags on each EditText hold its attached watcher and a one-shot flag that stops the watchers
 * from echoing each other's programmatic edits.
 */
package com.zallato.partner.home.deliver.shipment.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zallato.partner.R;
import com.zallato.partner.home.deliver.shipment.entity.CreateShipmentItem;
import com.zallato.partner.pub.adapter.AdapterBinder;
import com.zallato.partner.pub.util.CommonUtils;
import com.zallato.partner.pub.widget.DecimalInputFilter;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class CreateShipmentAdapter  extends RecyclerView.Adapter {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private LayoutInflater inflater;// 布局页面初始化
    private List<CreateShipmentItem> items; // 数据集

    private AdapterBinder listener;
    private CreateShipmentAdapter.LoadMoreCallback callback;
    private Activity activity;
    /**
     * hasMore adds the footer row; loading blocks a second load-more request until finishLoading
     * clears it.
     */
    private boolean hasMore;
    private boolean loading; // 是否正在加载更多

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CreateShipmentAdapter.CreateShipmentViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public boolean isHasMore() {
        return hasMore;
    }

    /**
     * Clears loading first, so reporting the outcome of a page request also re-enables the next
     * one.
     */
    public void setHasMore(boolean hasMore) {
        finishLoading();
        this.hasMore = hasMore;
    }

    public CreateShipmentAdapter(Activity activity, CreateShipmentAdapter.LoadMoreCallback callback) {
        inflater = LayoutInflater.from(activity);
        items = new ArrayList<>();
        this.activity = activity;
        this.callback = callback;
    }

    public List<CreateShipmentItem> getItems() {
        return items;
    }

    /**
     * Stores the given list itself, so later edits made in the rows land in the caller's item
     * objects.
     */
    public void setItems(List<CreateShipmentItem> items) {
        this.items = items;
    }

    public AdapterBinder getListener() {
        return listener;
    }

    public void setListener(AdapterBinder listener) {
        this.listener = listener;
    }

    public void finishLoading() {
        loading = false;
    }

    /**
     * Created lazily and shared by every row, so the identity check in withScale1Filter and
     * withScale3Filter can tell whether an EditText already carries it.
     */
    private DecimalInputFilter scale1Filter;
    private DecimalInputFilter scale3Filter;

    /**
     * The footer holder subclasses CreateShipmentViewHolder, so both kinds fit this return type
     * and bindViewHolder's parameter.
     */
    public CreateShipmentAdapter.CreateShipmentViewHolder createHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.item_footer, parent, false);
            return new CreateShipmentAdapter.CreateFooterViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_create_shipment, parent, false);
            return new CreateShipmentAdapter.CreateShipmentViewHolder(view);
        }
    }

    /**
     * Positions at or past items.size() exist only while hasMore is true, which matches
     * getItemCount and getItemViewType.
     */
    public void bindViewHolder(CreateShipmentAdapter.CreateShipmentViewHolder holder, int position) {
        if (hasMore) {
            if (position >= this.items.size()) {
                bindFooter(holder, position);
            } else {
                bindItem(holder, position);
            }
        } else {
            bindItem(holder, position);
        }
    }

    /**
     * The footer shows a spinner while a page is loading, and it gets the listener and this
     * adapter so that its click can request a page.
     */
    private void bindFooter(CreateShipmentAdapter.CreateShipmentViewHolder holder, int position) {
        CreateShipmentAdapter.CreateFooterViewHolder viewHolder = (CreateShipmentAdapter.CreateFooterViewHolder) holder;
        if (this.listener != null) {
            viewHolder.listener = listener;
        }
        viewHolder.parentAdapter = this;
        if (loading) {
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            viewHolder.titleView.setText("正在加载更多...");
        } else {
            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.titleView.setText("点击加载更多");
        }
    }

    private void bindItem(final CreateShipmentAdapter.CreateShipmentViewHolder holder, int position) {
        // Prefetch: with 20 items and hasMore set, binding position 17 gives 20 - 17 = 3 < 4 and
        // starts a load, while position 16 gives 4 and does not; the flag keeps later binds from
        // repeating the request.
        if (hasMore && !loading && items.size() - position < 4) {
            this.loading = true;
            if (listener != null) {
                listener.bindAdapter(this);
            }
        }

        final CreateShipmentItem item = items.get(position);

        holder.productNameView.setText(item.getProductName());
        holder.productDateView.setText(item.getProductDate());
        holder.reservationCodeView.setText(item.getPromissoryArrivalGoodsCode());
        holder.purchaseCodeView.setText(item.getPurchaseDetailCode());
        holder.reservationCountView.setText(item.getPromissoryNum() + "   （" + item.getNumOfBox() + "件/箱）");

        // Total pieces are rebuilt from the stored box count, e.g. 2.5 boxes at 12 per box shows
        // 30.
        double totalInput = item.getInputBoxNum() * item.getNumOfBox();

        // A recycled holder still carries the watcher from its previous row, and that watcher is
        // bound to the previous item; removing it first keeps edits from being written to the
        // wrong item or handled twice.
        if (holder.totalInput.getTag(R.id.tag_1) instanceof TextWatcher) {
            holder.totalInput.removeTextChangedListener((TextWatcher) holder.totalInput.getTag(R.id.tag_1));
        }

        // Near-zero totals show as an empty field rather than as zero.
        if (totalInput < 1e-05) {
            holder.totalInput.setText("");
        } else {
            holder.totalInput.setText(CommonUtils.formatThreeDecimals(totalInput));
        }
        // Adds the three-decimal filter only once, however often the holder is rebound.
        holder.totalInput.setFilters(withScale3Filter(holder.totalInput));

        TextWatcher totalTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // This flag is set just before the box field's watcher writes this field;
                // consuming it here stops a round trip back into the box field.
                if (holder.totalInput.getTag(R.id.tag_2) instanceof Boolean
                        && (Boolean) holder.totalInput.getTag(R.id.tag_2)) {
                    holder.totalInput.setTag(R.id.tag_2, false);
                    return;
                }

                try {
                    // Empty text counts as 0; for 25 pieces at 12 per box, the box count is 25 /
                    // 12 rounded half up to two places, which gives 2.08.
                    BigDecimal newTotal = new BigDecimal(TextUtils.isEmpty(editable) ? "0" : editable.toString());
                    BigDecimal newBoxNum = newTotal.divide(new BigDecimal(item.getNumOfBox()), 2, RoundingMode.HALF_UP);

                    // A total above the promised count is rejected by clearing the field, which
                    // re-runs this watcher with empty text and so stores 0 boxes; unparsable text,
                    // or a box size of zero that makes divide throw, is cleared the same way.
                    if (newTotal.doubleValue() - item.getPromissoryNum() > 1e-05) {
                        editable.clear();
                    } else {
                        item.setInputBoxNum(newBoxNum.doubleValue());
                        item.setInputTotalNum(newTotal.doubleValue());
                        // Flags the box field so its own watcher ignores the text written next.
                        holder.currentInput.setTag(R.id.tag_2, true);
                        holder.currentInput.setText(CommonUtils.formatOneDecimal(newBoxNum.doubleValue()));
                        holder.seekBar.setProgress(newBoxNum.floatValue());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    editable.clear();
                }
            }
        };
        holder.totalInput.addTextChangedListener(totalTextWatcher);
        holder.totalInput.setTag(R.id.tag_1, totalTextWatcher);

        holder.minLabel.setText("0");
        // The largest whole box count, e.g. a promised 100 at 12 per box labels 8.
        holder.maxLabel.setText((int) (item.getPromissoryNum()/item.getNumOfBox()) + "");
        // Same detachment as for the total field, this time for the box field's previous watcher.
        if (holder.currentInput.getTag(R.id.tag_1) instanceof TextWatcher) {
            holder.currentInput.removeTextChangedListener((TextWatcher) holder.currentInput.getTag(R.id.tag_1));
        }
        TextWatcher currentTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (holder.currentInput.getTag(R.id.tag_2) instanceof Boolean && (Boolean)holder.currentInput.getTag(R.id.tag_2)) {
                    holder.currentInput.setTag(R.id.tag_2, false);
                    return;
                }

                try {
                    // The box count is typed directly, and the total is the exact product with the
                    // box size, so 1.5 boxes at 12 per box gives 18.
                    BigDecimal newBoxNum = new BigDecimal(TextUtils.isEmpty(editable) ? "0" : editable.toString());
                    BigDecimal newTotal = newBoxNum.multiply(new BigDecimal(item.getNumOfBox()));

                    // Entries above the promised count divided by the box size are cleared, which
                    // re-enters this watcher with empty text and stores 0.
                    if (newBoxNum.compareTo(new BigDecimal(item.getPromissoryNum()/item.getNumOfBox())) > 0) {
                        editable.clear();
                    } else {
                        item.setInputBoxNum(newBoxNum.doubleValue());
                        item.setInputTotalNum(newTotal.doubleValue());
                        holder.totalInput.setTag(R.id.tag_2, true);
                        holder.totalInput.setText(CommonUtils.formatThreeDecimals(newTotal.doubleValue()));
                        holder.seekBar.setProgress(newBoxNum.floatValue());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    editable.clear();
                }
            }
        };
        // The box field accepts one decimal place, while the total field accepts three.
        holder.currentInput.setFilters(withScale1Filter(holder.currentInput));
        holder.currentInput.addTextChangedListener(currentTextWatcher);
        holder.currentInput.setTag(R.id.tag_1, currentTextWatcher);

        // The seek bar runs from 0 to the same whole-box maximum that maxLabel shows.
        holder.seekBar.setMax((int) (item.getPromissoryNum()/item.getNumOfBox()));
        // 拖动过程：成箱表示
        holder.seekBar.setProgress((float) item.getInputBoxNum());  // 此处展示成箱
        // The watcher is already attached; the one-shot flag makes it skip this setText, so the
        // item keeps its stored box count and total.
        holder.currentInput.setTag(R.id.tag_2, true);
        holder.currentInput.setText(CommonUtils.formatOneDecimal(item.getInputBoxNum()));
        // Puts the cursor after the text so that typing continues at the end.
        holder.currentInput.setSelection(holder.currentInput.length());

        holder.seekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

            }

            @Override
            public void onSeeking(SeekParams seekParams) {
                // setProgress calls from the watchers and from binding also arrive here; only
                // drags by the user are handled.
                if (!seekParams.fromUser) {
                    return;
                }

                // Progress is read as an int, so dragging yields whole boxes: 3 boxes at 12 per
                // box stores and shows a total of 36.
                int boxNum = seekParams.progress;

                item.setInputBoxNum(boxNum);
                item.setInputTotalNum(boxNum*item.getNumOfBox());
                // These setText calls set no one-shot flag, so both field watchers also run on the
                // new text.
                holder.totalInput.setText(CommonUtils.formatThreeDecimals(boxNum*item.getNumOfBox()));
                holder.currentInput.setText(boxNum + "");
                holder.currentInput.setSelection(holder.currentInput.length());
                // 箱数*箱规=合计发货的件数
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

            }
        });

        // Records which row this holder now shows.
        holder.position = position;
    }

    /**
     * Returns the field's current filters with the shared one-decimal filter appended if it is
     * absent; setFilters replaces the whole array, so existing filters are kept by copying them
     * into an array one longer.
     */
    private InputFilter[] withScale1Filter(EditText editText) {
        InputFilter[] filters = editText.getFilters();
        if (scale1Filter == null) {
            scale1Filter = new DecimalInputFilter();
            scale1Filter.setDecimals(1);
        }
        if (filters == null || filters.length == 0) {
            return new InputFilter[]{scale1Filter};
        }
        for (InputFilter f : filters) {
            if (f == scale1Filter) {
                return filters;
            }
        }
        InputFilter[] result = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, result, 0, filters.length);
        result[result.length-1] = scale1Filter;

        return result;
    }

    /**
     * Same as withScale1Filter, but for the shared three-decimal filter used on the total field.
     */
    private InputFilter[] withScale3Filter(EditText editText) {
        InputFilter[] filters = editText.getFilters();
        if (scale3Filter == null) {
            scale3Filter = new DecimalInputFilter();
            scale3Filter.setDecimals(3);
        }
        if (filters == null || filters.length == 0) {
            return new InputFilter[]{scale3Filter};
        }
        for (InputFilter f : filters) {
            if (f == scale3Filter) {
                return filters;
            }
        }
        InputFilter[] result = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, result, 0, filters.length);
        result[result.length-1] = scale3Filter;

        return result;
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer while hasMore is true.
        return hasMore ? items.size() +1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (hasMore) {
            if ( position >= items.size()) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Holds the views of one shipment row; bindItem refills them on every bind, so nothing here
     * stays tied to a particular item.
     */
    public class CreateShipmentViewHolder extends RecyclerView.ViewHolder {

        int position;

        TextView productNameView;
        TextView productDateView;
        TextView reservationCountView;
        TextView purchaseCodeView;
        TextView reservationCodeView;
        EditText totalInput;
        TextView minLabel;
        TextView maxLabel;
        EditText currentInput;
        IndicatorSeekBar seekBar;

        public CreateShipmentViewHolder(View view) {
            super(view);

            totalInput = view.findViewById(R.id.txt_shipment_total);
            minLabel = view.findViewById(R.id.txt_progress_min);
            maxLabel = view.findViewById(R.id.txt_progress_max);
            currentInput = view.findViewById(R.id.edit_progress_current);
            productNameView = view.findViewById(R.id.txt_product_name);
            productDateView = view.findViewById(R.id.txt_product_date);
            reservationCodeView = view.findViewById(R.id.txt_reservation_bill_code);
            purchaseCodeView = view.findViewById(R.id.txt_purchase_bill_code);
            reservationCountView = view.findViewById(R.id.txt_all_reservation_count);
            seekBar = view.findViewById(R.id.seekbar);
        }
    }

    /**
     * Clicking anywhere on the footer asks the listener to load more, unless the adapter's loading
     * flag is set.
     */
    public class CreateFooterViewHolder extends CreateShipmentViewHolder implements View.OnClickListener{

        TextView titleView;
        ProgressBar progressBar;

        /**
         * These fields are set from the adapter in bindFooter; the click handler reads the
         * adapter's own loading flag, not the loading field here.
         */
        AdapterBinder listener;

        boolean loading;
        CreateShipmentAdapter parentAdapter;

        CreateFooterViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar)view.findViewById(R.id.progress);
            titleView = (TextView)view.findViewById(R.id.txt_title);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Checks and sets the outer adapter's flag, the same one that bindItem's prefetch
            // uses, so a click and a prefetch cannot both request a page before finishLoading.
            if (listener != null && !CreateShipmentAdapter.this.loading) {
                CreateShipmentAdapter.this.loading = true;
                listener.bindAdapter(parentAdapter);
            }
        }
    }

    public interface LoadMoreCallback {

    }

}
