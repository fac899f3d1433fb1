/*
 * Shows report entries as rows with product name, production date and warehouse, each with an
 * upload button, and adds an optional load-more footer row at the end. Row taps go to
 * ReportListener: the upload button passes the row's current SubscribeItem, and a tap on the
 * content area calls onLoadMore. When load-more is on, binding one of the last items sets loading
 * and calls the AdapterBinder, and a footer tap also calls it. loading stays set until
 * finishLoading or setLoadMoreEnabled.
 */
package com.zallato.partner.home.deliver.reservation.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zallato.partner.R;
import com.zallato.partner.home.deliver.reservation.entity.SubscribeItem;
import com.zallato.partner.pub.adapter.AdapterBinder;

import java.util.ArrayList;
import java.util.List;

public class ReservationReportAdapter extends RecyclerView.Adapter {
    /**
     * Callbacks for row actions; each receives this adapter so the handler can update it.
     */
    public interface ReportListener{
        void onUpload(RecyclerView.Adapter adapter,SubscribeItem subscribeItem);
        void onLoadMore(RecyclerView.Adapter adapter);
    }
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_FOOTER=1;
    private List<SubscribeItem> subscribeItems;
    private LayoutInflater inflater;
    private Activity activity;
    private ReportListener listener;
    /**
     * When true, getItemCount adds a footer row and positions at or past the item count bind as
     * the footer.
     */
    private boolean loadMoreEnabled;
    private AdapterBinder loadMoreListener;
    /**
     * Set by the prefetch in bindSubscribeItem and cleared only by finishLoading or
     * setLoadMoreEnabled; it also chooses the footer's progress or tap text.
     */
    private boolean loading;
    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.finishLoading();
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public void finishLoading(){
        this.loading=false;
    }

    public AdapterBinder getLoadMoreListener() {
        return loadMoreListener;
    }

    public void setLoadMoreListener(AdapterBinder loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }
    public ReservationReportAdapter(Activity activity, ReportListener listener){
        inflater=LayoutInflater.from(activity);
        this.subscribeItems=new ArrayList<>();
        this.activity=activity;
        this.listener=listener;
    }
    public class ReportItemViewHolder extends RecyclerView.ViewHolder {
        TextView productNameText;
        TextView productionTimeText;
        TextView warehouseNameText;
        Button uploadButton;
        /**
         * The item bound last, so the upload click reports the entry this row shows now.
         */
        SubscribeItem item;
        public ReportItemViewHolder(View itemView) {
            super(itemView);
            this.productNameText=itemView.findViewById(R.id.txt_product_name);
            this.warehouseNameText=itemView.findViewById(R.id.txt_warehouse_name);
            this.productionTimeText=itemView.findViewById(R.id.txt_production_time);
            this.uploadButton=itemView.findViewById(R.id.btn_upload);
            uploadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onUpload(ReservationReportAdapter.this,item);
                }
            });
            itemView.findViewById(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onLoadMore(ReservationReportAdapter.this);
                }
            });
        }
    }
    /**
     * Footer row; bindFooter sets its owner, and its listener when one is set. Its click checks
     * the holder's own loading field.
     */
    public class ReportFooterViewHolder extends ReportItemViewHolder implements View.OnClickListener {
        ProgressBar progressBar;
        TextView titleText;
        AdapterBinder listener;
        ReservationReportAdapter owner;
        boolean loading;
        ReportFooterViewHolder(View itemView) {
            super(itemView);
            progressBar=itemView.findViewById(R.id.progress);
            titleText=itemView.findViewById(R.id.txt_title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(listener!=null && !loading){
                listener.bindAdapter(owner);
            }
        }
    }

    public List<SubscribeItem> getSubscribeItems() {
        return subscribeItems;
    }

    /**
     * Replaces the list reference without notifying the adapter; the caller must refresh the rows.
     */
    public void setSubscribeItems(List<SubscribeItem> subscribeItems) {
        this.subscribeItems = subscribeItems;
    }
    public ReportItemViewHolder createHolder(ViewGroup parent, int viewType){
        if(viewType==VIEW_TYPE_FOOTER){
            View view=inflater.inflate(R.layout.item_footer,parent,false);
            return new ReportFooterViewHolder(view);
        }
        View view=inflater.inflate(R.layout.item_reservation_report,parent,false);
        return new ReportItemViewHolder(view);
    }
    /**
     * With load-more on, the index equal to subscribeItems.size() is the footer.
     */
    public void bindViewHolder(ReportItemViewHolder viewHolder,final int position){
        if(loadMoreEnabled){
            if(position>=subscribeItems.size()){
                bindFooter(viewHolder,position);
            }else{
                bindSubscribeItem(viewHolder,position);
            }
        }else{
            bindSubscribeItem(viewHolder,position);
        }
    }
    private void bindFooter(ReportItemViewHolder viewHolder,int position){
        // The cast holds because getItemViewType marked this position as a footer, so createHolder
        // built a ReportFooterViewHolder.
        ReportFooterViewHolder footerViewHolder=(ReportFooterViewHolder)viewHolder;
        if(loadMoreListener!=null){
            footerViewHolder.listener= loadMoreListener;
        }
        footerViewHolder.owner=this;
        if(loading){
            footerViewHolder.progressBar.setVisibility(View.VISIBLE);
            footerViewHolder.titleText.setText("正在加载更多...");
        }else{
            footerViewHolder.progressBar.setVisibility(View.GONE);
            footerViewHolder.titleText.setText("点击加载更多");
        }
    }
    private void bindSubscribeItem(ReportItemViewHolder viewHolder,final int position){
        // Requests the next page once when one of the last three items binds: with 10 items,
        // position 7 gives 10-7=3 and triggers, and position 6 does not.
        if(loadMoreEnabled && !loading && subscribeItems.size()-position<4){
            loading=true;
            if(loadMoreListener!=null){
                loadMoreListener.bindAdapter(this);
            }
        }
        final SubscribeItem subscribeItem=subscribeItems.get(position);
        viewHolder.productNameText.setText(subscribeItem.getProductName());
        viewHolder.productionTimeText.setText(subscribeItem.getPromissoryProductionDate());
        viewHolder.warehouseNameText.setText(subscribeItem.getWarehouseName());
        // Status "5" gets the re-upload label and every other status the plain upload label.
        if("5".equals(subscribeItem.getPromissoryStatus())){
            viewHolder.uploadButton.setText("重新上传");
        }else{
            viewHolder.uploadButton.setText("上传");
        }
        viewHolder.item=subscribeItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ReportItemViewHolder) holder,position);
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer while load-more is on.
        return loadMoreEnabled?subscribeItems.size()+1:subscribeItems.size();
    }
    @Override
    public int getItemViewType(int position) {
        if(loadMoreEnabled){
            if(position>=subscribeItems.size()){
                return VIEW_TYPE_FOOTER;
            }else{
                return VIEW_TYPE_ITEM;
            }
        }else{
            return VIEW_TYPE_ITEM;
        }
    }
}
