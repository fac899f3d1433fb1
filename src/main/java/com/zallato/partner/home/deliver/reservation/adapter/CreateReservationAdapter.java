/*
 * Renders a list of products to reserve, each with an editable set of reservation batches, and
 * adds an optional load-more footer row at the end. bindCreateItem rebuilds a product's batch
 * views from the model on every bind. For each batch it wires a box-count field, a total-quantity
 * field and a seek bar that keep each other and the batch's ReservationInfoItem in step, and it
 * adds date controls. Adding a batch, deleting one or choosing a date changes the model list and
 * then calls notifyItemChanged, so the next bind redraws the row from the model. The loading flag
 * is shared by the automatic prefetch during binding and the footer tap, and is cleared only by
 * finishLoading or setLoadMoreEnabled.
 */
package com.zallato.partner.home.deliver.reservation.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvitia.lib.snt_calendar_chooser.CalendarChooser;
import com.calvitia.lib.snt_calendar_chooser.ChooserConfig2;
import com.calvitia.lib.snt_calendar_chooser.ChooserMode;
import com.calvitia.lib.snt_calendar_chooser.OnDateSelectedListener;
import com.zallato.partner.R;
import com.zallato.partner.home.deliver.reservation.entity.CreateItem;
import com.zallato.partner.home.deliver.reservation.entity.ReservationInfoItem;
import com.zallato.partner.pub.adapter.AdapterBinder;
import com.zallato.partner.pub.util.CommonUtils;
import com.zallato.partner.pub.widget.DecimalInputFilter;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CreateReservationAdapter extends RecyclerView.Adapter {
    /**
     * Product row and batch index of the batch whose fields were last edited; bindCreateItem uses
     * them to give focus back to that batch's box-count field after a rebind. Both start at -1,
     * meaning there is nothing to restore.
     */
    private int focusedGroupPosition=-1;
    private int focusedChildPosition=-1;
    /**
     * Declares no methods; the constructor only stores the instance it is given.
     */
    public interface CreateReservationListener{

    }
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_FOOTER = 1;
    private LayoutInflater inflater;
    private List<CreateItem>createItems;
    private Activity activity;
    private CreateReservationListener listener;
    /**
     * Asked for the next page through bindAdapter(this), both by the prefetch check in
     * bindCreateItem and by a footer tap.
     */
    private AdapterBinder loadMoreListener;
    /**
     * When true, getItemCount adds one footer row after the items, and getItemViewType reports any
     * position at or past the item count as a footer.
     */
    private boolean loadMoreEnabled;
    /**
     * Set when a page request is made and cleared only by finishLoading or setLoadMoreEnabled, so
     * at most one request is outstanding; it also chooses the footer's progress or tap text.
     */
    private boolean loading;

    public AdapterBinder getLoadMoreListener() {
        return loadMoreListener;
    }

    public void setLoadMoreListener(AdapterBinder loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }
    /**
     * Call this when a requested page has arrived or failed; until then neither the prefetch nor
     * the footer will request again.
     */
    public void finishLoading(){
        this.loading=false;
    }
    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    /**
     * Clears loading before switching, so a request left pending while load-more was off does not
     * block the next one.
     */
    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.finishLoading();
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public List<CreateItem> getCreateItems() {
        return createItems;
    }

    /**
     * Replaces the list reference without notifying the adapter, so the caller must call a notify
     * method for the rows to show it; later edits go into whatever list is set here.
     */
    public void setCreateItems(List<CreateItem> createItems) {
        this.createItems = createItems;
    }
    public CreateReservationAdapter(Activity activity, CreateReservationListener listener){
        inflater=LayoutInflater.from(activity);
        createItems=new ArrayList<>();
        this.activity=activity;
        this.listener=listener;
    }
    /**
     * Holds one product row. position is written at the end of bindCreateItem, so the add-batch
     * click acts on the product this holder currently shows.
     */
    public class CreateItemViewHolder extends RecyclerView.ViewHolder{
        TextView productNameText;
        TextView productGuidText;
        TextView priceText;
        TextView warehouseText;
        TextView gatherNoText;
        TextView requestTimeText;
        TextView allReservationCountText;
        TextView reservedCountText;
        TextView remarkText;
        Button createBatchButton;
        LinearLayout batchInfoContainer;
        int position;
        public CreateItemViewHolder(View itemView) {
            super(itemView);
            remarkText=itemView.findViewById(R.id.tv_remark);
            this.productNameText=itemView.findViewById(R.id.txt_product_name);
            this.warehouseText=itemView.findViewById(R.id.txt_warehouse_name);
            this.productGuidText=itemView.findViewById(R.id.txt_product_guid);
            this.gatherNoText=itemView.findViewById(R.id.txt_gather_no);
            this.requestTimeText=itemView.findViewById(R.id.txt_request_time);
            this.allReservationCountText=itemView.findViewById(R.id.txt_all_reservation_count);
            this.reservedCountText=itemView.findViewById(R.id.txt_reservationed_count);
            this.priceText=itemView.findViewById(R.id.txt_product_price);
            this.createBatchButton=itemView.findViewById(R.id.btn_create_batch);
            this.batchInfoContainer=itemView.findViewById(R.id.ll_batch_info);
            // Appends an empty batch to this product and rebinds the row, which inflates a new
            // batch view for it.
            createBatchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReservationInfoItem reservationInfoItem=new ReservationInfoItem();
                    createItems.get(position).getReservationInfoItems().add(reservationInfoItem);
                    CreateReservationAdapter.this.notifyItemChanged(position);
                }
            });
            // An empty click handler on the content area, so taps there are consumed and do
            // nothing.
            itemView.findViewById(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    /**
     * Footer row. It extends the item holder so that createHolder and bindViewHolder work with a
     * single holder type; bindFooter fills in owner, and listener when one is set.
     */
    public class CreateFooterViewHolder extends CreateItemViewHolder implements View.OnClickListener {
        ProgressBar progressBar;
        TextView titleText;
        AdapterBinder listener;
        CreateReservationAdapter owner;
        boolean loading;
        CreateFooterViewHolder(View itemView) {
            super(itemView);
            progressBar=itemView.findViewById(R.id.progress);
            titleText=itemView.findViewById(R.id.txt_title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Asks the load-more listener for a page unless the adapter's loading flag is set, and
            // sets that flag until finishLoading.
            if(listener!=null && !owner.loading){
                owner.loading=true;
                listener.bindAdapter(owner);
            }
        }
    }

    /**
     * Returns the footer layout for VIEW_TYPE_FOOTER and the product layout otherwise; the type
     * comes from getItemViewType.
     */
    public CreateItemViewHolder createHolder(ViewGroup parent, int viewType){
        if(viewType==VIEW_TYPE_FOOTER){
            View view=inflater.inflate(R.layout.item_footer,parent,false);
            return new CreateFooterViewHolder(view);
        }
        View view=inflater.inflate(R.layout.item_create_reservation,parent,false);
        return new CreateItemViewHolder(view);
    }
    /**
     * Routes by position: with load-more on, the index equal to createItems.size() is the footer
     * row.
     */
    public void bindViewHolder(CreateItemViewHolder viewHolder,final int position){
        if(loadMoreEnabled){
            if(position>=createItems.size()){
                bindFooter(viewHolder,position);
            }else{
                bindCreateItem(viewHolder,position);
            }
        }else{
            bindCreateItem(viewHolder,position);
        }
    }
    /**
     * The cast holds because getItemViewType returned VIEW_TYPE_FOOTER for this position, so
     * createHolder built a CreateFooterViewHolder.
     */
    private void bindFooter(CreateItemViewHolder viewHolder,int position){
        CreateFooterViewHolder footerViewHolder=(CreateFooterViewHolder)viewHolder;
        if(loadMoreListener !=null){
            footerViewHolder.listener= loadMoreListener;
        }
        footerViewHolder.owner=this;
        // While a request is pending, shows the progress bar with a loading message; otherwise
        // hides the bar and shows a tap-to-load message.
        if(loading){
            footerViewHolder.progressBar.setVisibility(View.VISIBLE);
            footerViewHolder.titleText.setText("正在加载更多...");
        }else{
            footerViewHolder.progressBar.setVisibility(View.GONE);
            footerViewHolder.titleText.setText("点击加载更多");
        }
    }
    /**
     * The watchers and listeners attached here capture this position, product and batch, and write
     * each edit straight into the ReservationInfoItem objects.
     */
    private void bindCreateItem(CreateItemViewHolder viewHolder, final int position){
        // Prefetch: binding any of the last three items requests the next page once. With 20
        // items, position 17 gives 20-17=3, which is under 4 and triggers; position 16 gives 4 and
        // does not.
        if(loadMoreEnabled &&!loading && createItems.size()-position<4){
            loading=true;
            if(loadMoreListener !=null){
                loadMoreListener.bindAdapter(this);
            }
        }
        final CreateItem createItem=createItems.get(position);
        viewHolder.productNameText.setText(createItem.getProductName());
        viewHolder.warehouseText.setText(createItem.getWarehouseName());
        viewHolder.productGuidText.setText(createItem.getPurchaseProductGuid());
        viewHolder.priceText.setText(createItem.getProductPrice());
        viewHolder.gatherNoText.setText(createItem.getGatherNo());
        viewHolder.remarkText.setText(createItem.getRemark());
        viewHolder.requestTimeText.setText(createItem.getRequestTime());
        // Shows the overall quantity, followed in parentheses by the quantity per box.
        viewHolder.allReservationCountText.setText(CommonUtils.formatThreeDecimals(createItem.getAllReservationCount())+"   （"+ CommonUtils.formatThreeDecimals(createItem.getNumOfBox())+"件/箱）");
        // Old batch views are dropped and new ones inflated on each bind, so batch views are never
        // reused between binds.
        viewHolder.batchInfoContainer.removeAllViews();
        // Running sum of box count times box size over all batches, compared with the overall
        // quantity after the loop.
        double reservationTotal=0;
        for(int i=0;i<createItem.getReservationInfoItems().size();i++){
            // Final copy of the loop index for the listeners; it is the batch's index at the time
            // of this bind.
            final int itemIndex=i;
            final ReservationInfoItem reservationInfoItem=createItem.getReservationInfoItems().get(i);
            View view =LayoutInflater.from(activity).inflate(R.layout.item_reservation_batch_info,null);
            final ImageView deleteBtn=view.findViewById(R.id.btn_delete_item);
            final com.warkiz.widget.IndicatorSeekBar seekBar=view.findViewById(R.id.seekbar);
            TextView progressMin=view.findViewById(R.id.txt_progress_min);
            TextView progressMax=view.findViewById(R.id.txt_progress_max);
            final EditText reservationTotalText=view.findViewById(R.id.txt_reservation_total);
            final EditText progressCurrent=view.findViewById(R.id.edit_progress_current);

            // Focus goes back only to the batch that was last edited, so the field being typed
            // into keeps focus when its row is rebound.
            if(focusedGroupPosition>=0 && focusedChildPosition>=0){
                if(focusedGroupPosition==position&&focusedChildPosition==itemIndex){
                    progressCurrent.requestFocus();
                }
            }

            // Shows the stored box count with the cursor at its end; the box watcher is attached
            // after this, so this text does not run it.
            progressCurrent.setText(CommonUtils.formatOneDecimal(reservationInfoItem.getPromissoryBoxNum()));
            progressCurrent.setSelection(progressCurrent.length());
            progressCurrent.setFilters(applyOneDecimalFilter(progressCurrent));
            progressCurrent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Records this batch as the focus target for the next rebind, even when the
                    // change is then skipped.
                    focusedGroupPosition=position;
                    focusedChildPosition=itemIndex;
                    // a Boolean tag marks text set by the other field; skip that change once
                    if(progressCurrent.getTag() instanceof Boolean &&(boolean)progressCurrent.getTag()){
                        progressCurrent.setTag(Boolean.FALSE);
                        return;
                    }
                    // Box count to total: box count times box size must not exceed the overall
                    // quantity, or the field is cleared. With 6 per box and an overall 100, typing
                    // 16 gives 96 and is kept, while 17 gives 102 and clears. Empty text counts as
                    // 0, and text that BigDecimal cannot parse ends in the catch and is cleared.
                    try{
                        BigDecimal editNumFloat=new BigDecimal(TextUtils.isEmpty(s)?"0":s.toString());
                        BigDecimal editTotalFloat=editNumFloat.multiply(new BigDecimal(createItem.getNumOfBox()));
                        if(editTotalFloat.compareTo(new BigDecimal(createItem.getAllReservationCount()))>0){
                            s.clear();
                            return;
                        }
                        seekBar.setProgress(editNumFloat.floatValue());
                        if(reservationTotalText !=null){
                            // Marks the total field so its watcher skips the text set next;
                            // without the mark, each field's watcher would rewrite the other in
                            // turn.
                            reservationTotalText.setTag(R.id.tag_2,Boolean.TRUE);
                            reservationTotalText.setText(CommonUtils.formatThreeDecimals(editNumFloat.multiply(new BigDecimal(createItem.getNumOfBox())).doubleValue()));
                        }
                        // Stores box count, total and the product id on the batch, so the model
                        // matches the fields after the edit.
                        reservationInfoItem.setPromissoryBoxNum(editNumFloat.doubleValue());
                        reservationInfoItem.setPurchaseNumTotal(editTotalFloat.doubleValue());
                        reservationInfoItem.setId(createItem.getId());
                    }catch (Exception ex){
                        ex.printStackTrace();
                        s.clear();
                    }
                }
            });
            reservationTotalText.setFilters(applyThreeDecimalFilter(reservationTotalText));
            if(reservationTotalText.getTag(R.id.tag_1) instanceof TextWatcher){
                reservationTotalText.removeTextChangedListener((TextWatcher)reservationTotalText.getTag());
            }
            // Total to box count: the total may exceed the overall quantity by at most 0.00001, or
            // the field is cleared. The box count is the total divided by box size to two
            // decimals, rounded half up, so with 6 per box a total of 50 gives 8.33.
            TextWatcher watcher=new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    focusedGroupPosition=position;
                    focusedChildPosition=itemIndex;
                    if(reservationTotalText.getTag(R.id.tag_2)instanceof Boolean &&(boolean)reservationTotalText.getTag(R.id.tag_2)){
                        reservationTotalText.setTag(R.id.tag_2,Boolean.FALSE);
                        return ;
                    }
                    BigDecimal editTotalFloat=new BigDecimal(TextUtils.isEmpty(s)?"0":s.toString());
                    if(editTotalFloat.doubleValue()-createItem.getAllReservationCount()>0.00001){
                        s.clear();
                        return;
                    }
                    BigDecimal editNumFloat=editTotalFloat.divide(new BigDecimal(createItem.getNumOfBox()),2, RoundingMode.HALF_UP);
                    seekBar.setProgress(editNumFloat.floatValue());
                    // Marks the box field so its watcher returns once. Otherwise it would
                    // recompute the total from the rounded box count and overwrite it; for
                    // example, 8.33 times 6 would write 49.98 back over 50.
                    progressCurrent.setTag(true);
                    progressCurrent.setText(CommonUtils.formatOneDecimal(editNumFloat.doubleValue()));
                    reservationInfoItem.setPromissoryBoxNum(editNumFloat.doubleValue());
                    reservationInfoItem.setPurchaseNumTotal(editTotalFloat.doubleValue());
                    reservationInfoItem.setId(createItem.getId());
                }
            };
            reservationTotalText.addTextChangedListener(watcher);
            reservationTotalText.setTag(R.id.tag_1,watcher);
            final TextView datetimeMinus=view.findViewById(R.id.txt_datetime_minus);
            final TextView datetimePlus=view.findViewById(R.id.txt_datetime_plus);
            final TextView datetimeText=view.findViewById(R.id.txt_datetime);
            // Fills the total field from the model, and leaves it empty when the total is below
            // 0.00001. Because the total watcher is already attached, this setText runs it: the
            // box field and the model are recomputed from the total, and this batch is recorded in
            // the focus fields.
            double reservationCount=reservationInfoItem.getPromissoryBoxNum()* createItem.getNumOfBox();
            if(reservationCount<0.00001){
                reservationTotalText.setText("");
            }else {
                reservationTotalText.setText(CommonUtils.formatThreeDecimals(reservationCount));
            }

            reservationTotal+=reservationInfoItem.getPromissoryBoxNum()* createItem.getNumOfBox();
            // The seek bar range is whole boxes: the overall quantity over box size, rounded to
            // two decimals, then truncated by intValue. 100 over 6 gives 16.67 and a max of 16.
            BigDecimal progressMaxValue=new BigDecimal(createItem.getAllReservationCount()).divide(new BigDecimal(createItem.getNumOfBox()),2, RoundingMode.HALF_UP);
            seekBar.setMax((float) progressMaxValue.intValue());
            // Initial progress is the stored box count truncated to an int.
            seekBar.setProgress((int) reservationInfoItem.getPromissoryBoxNum());
            seekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
                @Override
                public void onSeeking(SeekParams seekParams) {
                    // Only user drags update the fields and the model; setProgress calls from the
                    // text watchers do not reach the code below.
                    if(!seekParams.fromUser){
                        return;
                    }
                    // Seek positions are whole boxes, so the box count written here has no
                    // fraction.
                    int pos=seekParams.progress;
                    reservationTotalText.setText(CommonUtils.formatThreeDecimals(pos* createItem.getNumOfBox()));
                    reservationInfoItem.setPromissoryBoxNum(pos);
                    reservationInfoItem.setPurchaseNumTotal(pos* createItem.getNumOfBox());
                    reservationInfoItem.setId(createItem.getId());
                    progressCurrent.setText(""+pos);
                    progressCurrent.setSelection(progressCurrent.length());
                }

                @Override
                public void onStartTrackingTouch(com.warkiz.widget.IndicatorSeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(com.warkiz.widget.IndicatorSeekBar seekBar) {

                }
            });
            progressMin.setText("0");
            // This label truncates the same quotient as the bar's max, so 100 over 6 shows 16.
            progressMax.setText(""+ (int)(createItem.getAllReservationCount()/ createItem.getNumOfBox()));
            // The first batch of a product gets no delete button, so the UI cannot remove it.
            if(itemIndex==0){
                deleteBtn.setVisibility(View.GONE);
            }else{
                deleteBtn.setVisibility(View.VISIBLE);
            }
            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes this batch object from the model, rather than an index, and rebinds
                    // the row so the remaining batches get new indices.
                    createItem.getReservationInfoItems().remove(reservationInfoItem);
                    CreateReservationAdapter.this.notifyItemChanged(position);
                }
            });
            // Each date control builds a new chooser from the batch's saved date through
            // createDateChooser, then steps back, steps forward or opens it.
            datetimeMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CalendarChooser calendarChooser=createDateChooser(position,itemIndex);
                    calendarChooser.previous();
                }
            });
            datetimePlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CalendarChooser calendarChooser=createDateChooser(position,itemIndex);
                    calendarChooser.next();
                }
            });
            datetimeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CalendarChooser calendarChooser=createDateChooser(position,itemIndex);
                    calendarChooser.show();
                }
            });
            // A batch with no saved date gets a fresh chooser initialised and a blank label;
            // otherwise the label shows the saved config's reset text.
            if(reservationInfoItem.getSelectedDateItem()==null){
                CalendarChooser calendarChooser=createDateChooser(position,itemIndex);
                calendarChooser.init();
                datetimeText.setText("");
            }else{
                datetimeText.setText(reservationInfoItem.getSelectedDateItem().getResetText());
            }

            viewHolder.batchInfoContainer.addView(view);
        }
        // Flags over-reservation: a sum above the overall quantity by more than 0.00001 is shown
        // in the highlight colour with a marker suffix, and any other sum in the normal colour.
        if(reservationTotal- createItem.getAllReservationCount()>0.00001){
            viewHolder.reservedCountText.setTextColor(Color.parseColor("#F06953"));
            viewHolder.reservedCountText.setText(CommonUtils.formatThreeDecimals(reservationTotal)+"（已超量）");
        }else{
            viewHolder.reservedCountText.setTextColor(Color.parseColor("#333333"));
            viewHolder.reservedCountText.setText(""+CommonUtils.formatThreeDecimals(reservationTotal));
        }
        // Set last, so the add-batch button acts on the product this holder now shows.
        viewHolder.position=position;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CreateItemViewHolder) holder,position);
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer while load-more is on.
        return loadMoreEnabled?createItems.size()+1:createItems.size();
    }
    @Override
    public int getItemViewType(int position) {
        if(loadMoreEnabled){
            if(position>=createItems.size()){
                return VIEW_TYPE_FOOTER;
            }else{
                return VIEW_TYPE_ITEM;
            }
        }else{
            return VIEW_TYPE_ITEM;
        }
    }
    private Calendar getMinDate(){
        Calendar calendar=Calendar.getInstance();
        calendar.add(Calendar.DATE,-9);
        return calendar;
    }
    /**
     * Today plus nine days, used as the latest date the chooser offers.
     */
    private Calendar getMaxDate(){
        Calendar calendar=Calendar.getInstance();
        calendar.add(Calendar.DATE,9);
        return calendar;
    }
    /**
     * Builds a day-mode chooser that starts at the batch's saved date, or at today when none is
     * saved; dates are shown as year-month-day and stored with the time. groupPosition and
     * childPosition index into the model at selection time, so they must still point at the same
     * batch when a date is chosen.
     */
    private CalendarChooser createDateChooser(final int groupPosition, final int childPosition) {
        ChooserConfig2 chooserConfig=createItems.get(groupPosition).getReservationInfoItems().get(childPosition).getSelectedDateItem();
        Calendar startDate=chooserConfig==null? Calendar.getInstance():chooserConfig.getStartDate();
        CalendarChooser calendarChooser = new CalendarChooser.Builder(activity)
                .setMode(ChooserMode.DAY)
                .setStartDate(startDate)
                .setMaxDate(getMaxDate())
                .setDisplayFormat(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
                .setValueFormat(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA))
                .setOnDateSelectedListener(new OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(final ChooserConfig2 chooserConfig) {
                        ReservationInfoItem reservationInfoItem = createItems.get(groupPosition).getReservationInfoItems().get(childPosition);
                        reservationInfoItem.setSelectedDateItem(chooserConfig);
                        // The rebind is posted to a Handler on the calling thread's looper instead
                        // of running inside the chooser callback, so the row is redrawn with the
                        // saved date on a later loop turn.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                notifyItemChanged(groupPosition);
                            }
                        });

                    }

                })
                .build();
        return calendarChooser;
    }
    private DecimalInputFilter oneDecimalFilter;
    /**
     * Adds the adapter's single one-decimal filter to the field's filters unless that same
     * instance is already present, so rebinding the same EditText never stacks copies. Any other
     * filters on the field are kept, with the new one placed last.
     */
    private InputFilter[]applyOneDecimalFilter(EditText editText){
        InputFilter[]oldFilters=editText.getFilters();
        if(this.oneDecimalFilter==null){
            this.oneDecimalFilter=new DecimalInputFilter();
            oneDecimalFilter.setDecimals(1);
        }
        if(oldFilters==null||oldFilters.length==0){
            return new InputFilter[]{oneDecimalFilter};
        }
        for(InputFilter filter:oldFilters){
            if(filter==oneDecimalFilter){
                return oldFilters;
            }
        }
        InputFilter[] newFilters=new InputFilter[oldFilters.length+1];
        System.arraycopy(oldFilters,0,newFilters,0,oldFilters.length);
        newFilters[newFilters.length-1]=oneDecimalFilter;
        return newFilters;
    }
    private DecimalInputFilter threeDecimalFilter;
    /**
     * Works like applyOneDecimalFilter, using one shared three-decimal filter instead.
     */
    private InputFilter[]applyThreeDecimalFilter(EditText editText){
        InputFilter[]oldFilters=editText.getFilters();
        if(this.threeDecimalFilter==null){
            this.threeDecimalFilter=new DecimalInputFilter();
            threeDecimalFilter.setDecimals(3);
        }
        if(oldFilters==null||oldFilters.length==0){
            return new InputFilter[]{threeDecimalFilter};
        }
        for(InputFilter filter:oldFilters){
            if(filter==threeDecimalFilter){
                return oldFilters;
            }
        }
        InputFilter[] newFilters=new InputFilter[oldFilters.length+1];
        System.arraycopy(oldFilters,0,newFilters,0,oldFilters.length);
        newFilters[newFilters.length-1]=threeDecimalFilter;
        return newFilters;
    }

}
