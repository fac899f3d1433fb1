/*
 * Shows a shipment's product rows in a RecyclerView, with an optional footer row at the end for
 * paging. When load more is enabled, getItemCount adds one slot, getItemViewType marks slots past
 * the product list as footers, and binding sends them to bindFooter. A page fetch starts through
 * AdapterBinder.bindAdapter, either when a product near the end is bound or when the footer is
 * tapped. The shared loading flag blocks repeat requests until resetLoading or setLoadMoreEnabled
 * clears it. Taps on report icons pass that row's report URL to the ReportClickListener.
 */
package com.zallato.partner.home.deliver.shipment.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zallato.partner.R;
import com.zallato.partner.home.deliver.shipment.entity.ShipmentBill;
import com.zallato.partner.pub.adapter.AdapterBinder;

import java.util.ArrayList;
import java.util.List;

public class ShipmentProductAdapter  extends RecyclerView.Adapter {

    /**
     * View type for the footer row, returned by getItemViewType only while load more is enabled.
     */
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_ITEM = 0;
    private LayoutInflater inflater;
    private List<ShipmentBill.ProductDetail> products;
    /**
     * When true, one footer slot is added after the products and binding a product near the end
     * starts a load.
     */
    private boolean loadMoreEnabled;
    /**
     * Set while a page request is in flight so that neither the near-end trigger nor a footer tap
     * starts another; only resetLoading and setLoadMoreEnabled clear it.
     */
    private boolean loading;
    private AdapterBinder loadMoreListener;
    private ReportClickListener reportListener;
    private Activity activity;

    public AdapterBinder getLoadMoreListener() {
        return loadMoreListener;
    }

    public void setLoadMoreListener(AdapterBinder loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Must be called once a page request ends, otherwise no later load can start.
     */
    public void resetLoading(){
        loading = false;
    }

    public boolean getLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        // Clears any pending loading state so that toggling paging never leaves the flag stuck on.
        resetLoading();
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public ShipmentProductAdapter(Activity activity, ReportClickListener listener){
        this.inflater = LayoutInflater.from(activity);
        products = new ArrayList<>();
        this.activity = activity;
        this.reportListener = listener;
    }

    public List<ShipmentBill.ProductDetail> getProducts(){
        return products;
    }

    /**
     * Only swaps the list reference; refreshing the RecyclerView is left to the caller.
     */
    public void setProducts(List<ShipmentBill.ProductDetail> products){
        this.products = products;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds for both view types because FooterViewHolder extends ProductViewHolder.
        bindViewHolder((ProductViewHolder) holder, position);
    }


    /**
     * Footers get the item_footer layout and every other type gets the product layout; both return
     * a ProductViewHolder so one bind path handles them.
     */
    public ProductViewHolder createHolder(ViewGroup parent, int viewType) {
        if(viewType == TYPE_FOOTER){
            View footView = inflater.inflate(R.layout.item_footer, parent, false);
            FooterViewHolder footer = new FooterViewHolder(footView);
            return footer;
        }
        View v = inflater.inflate(R.layout.layout_item_shipment_batch_report, parent, false);
        ProductViewHolder holder = new ProductViewHolder(v);
        return holder;
    }

    public void bindViewHolder(ProductViewHolder holder, int position) {
        if(loadMoreEnabled) {
            // Positions at or past the product count can only be the footer slot, e.g. with 10
            // products the footer sits at position 10.
            if (position >= products.size())
                bindFooter(holder, position);
            else {
                bindProduct(holder, position);
            }
        }else{
            bindProduct(holder, position);
        }
    }

    private void bindFooter(ProductViewHolder holder, int position){
        FooterViewHolder footer = (FooterViewHolder ) holder;
        // Only overwrites when a listener is set, so a recycled footer keeps the one it already
        // had.
        if(loadMoreListener != null){
            footer.loadMoreListener = loadMoreListener;
        }
        // Back-reference that lets the footer's click handler read and set this adapter's loading
        // flag.
        footer.adapter = this;
        // While a request runs the footer shows a spinner and a loading label; otherwise it shows
        // a tap-to-load label.
        if(loading){
            footer.progressBar.setVisibility(View.VISIBLE);
            footer.titleText.setText("正在加载更多...");
        }else{
            footer.progressBar.setVisibility(View.GONE);
            footer.titleText.setText("点击加载更多");
        }
    }

    private void bindProduct(ProductViewHolder holder, int position){
        // Prefetches when fewer than four products remain from this position: with 20 products,
        // binding position 17 gives 20 - 17 = 3 and starts a load, while position 16 gives 4 and
        // does not.
        if(loadMoreEnabled && !loading && (products.size() - position < 4)){
            // Set before calling the listener so that a rebind during the call cannot start a
            // second load.
            loading = true;
            if(loadMoreListener != null){
                loadMoreListener.bindAdapter(this);
            }
        }
        ShipmentBill.ProductDetail info = products.get(position);
        holder.productNameTV.setText(info.getProductName());
        holder.barCodeTV.setText(info.getProductBarCode());
        holder.promissoryIdTV.setText(info.getPromissoryId());
        holder.purchaseCodeTV.setText(info.getPurchaseCode());
        holder.deliveryNumTV.setText(info.getDeliveryNum()+"");
        holder.deliveryActualNumTV.setText(info.getDeliveryActualNum() + "");
        holder.productionDateTV.setText(info.getDeliveryProductionDate());
        // Appends a day suffix to the quality period, e.g. "30" shows as "30天"; an empty period
        // shows nothing.
        holder.expirationDateTV.setText(TextUtils.isEmpty(info.getQualityPeriod()) ? "" : info.getQualityPeriod() + "天");
        // Reset to visible because a recycled holder may have been hidden by an earlier bind with
        // no status or an unknown one.
        holder.statusTV.setVisibility(View.VISIBLE);

        // Each report icon appears only when its report URL is non-empty, and is set GONE
        // otherwise so recycled rows do not show stale icons.
        if(!TextUtils.isEmpty(info.getSensoryTestReport())){
            holder.sensoryReportIcon.setVisibility(View.VISIBLE);
            holder.sensoryReportIcon.setImageResource(R.mipmap.ic_pdf);
        }else{
            holder.sensoryReportIcon.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(info.getPhysicoTestReport())){
            holder.physioReportIcon.setVisibility(View.VISIBLE);
            holder.physioReportIcon.setImageResource(R.mipmap.ic_pdf);
        }else{
            holder.physioReportIcon.setVisibility(View.GONE);
        }
        // Stored on the holder so the icon click listeners send the URLs of the row currently
        // shown, even after the holder is reused.
        holder.sensoryReportUrl = info.getSensoryTestReport();
        holder.physioReportUrl = info.getPhysicoTestReport();

        if(TextUtils.isEmpty(info.getQualityStatus())){
            holder.statusTV.setVisibility(View.GONE);
        }else{
            String statusCode = info.getQualityStatus();
            // Maps the status code string to a label and colour; codes 4 and 10 use a different
            // colour from the others.
            switch (statusCode){
                case "0" : // 待感官检测
                    holder.statusTV.setText("待感官检测");
                    holder.statusTV.setTextColor(Color.parseColor("#68B689"));
                    break;
                case "1" : // 待理化微生物检测
                    holder.statusTV.setText("待理化微生物检测");
                    holder.statusTV.setTextColor(Color.parseColor("#68B689"));
                    break;
                case "2" : // 感官检测让步接收
                    holder.statusTV.setText("感官检测让步接收");
                    holder.statusTV.setTextColor(Color.parseColor("#68B689"));
                    break;
                case "3" : // 感官检测不合格，返工
                    holder.statusTV.setText("感官检测不合格，返工");
                    holder.statusTV.setTextColor(Color.parseColor("#68B689"));
                    break;
                case "4" : // 感官检测不合格，退货
                    holder.statusTV.setText("感官检测不合格，退货");
                    holder.statusTV.setTextColor(Color.parseColor("#ff0000"));
                    break;
                case "5" : // 返工合格
                    holder.statusTV.setText("返工合格");
                    holder.statusTV.setTextColor(Color.parseColor("#68B689"));
                    break;
                case "6" : // 返工不合格
                    holder.statusTV.setText("返工不合格");
                    holder.statusTV.setTextColor(Color.parseColor("#68B689"));
                    break;
                // Codes 7, 8 and 9 all show the same completed label.
                case "7" :
                case "8" :
                case "9" :
                    holder.statusTV.setText("已完成");
                    holder.statusTV.setTextColor(Color.parseColor("#68B689"));
                    break;
                case "10" : // 理化检测不合格, 退货
                    holder.statusTV.setText("理化检测不合格，退货");
                    holder.statusTV.setTextColor(Color.parseColor("#ff0000"));
                    break;
                // Any code not listed hides the status text.
                default:
                    holder.statusTV.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer when paging is enabled, so an empty list then still shows
        // the footer on its own.
        return loadMoreEnabled ? products.size() + 1 : products.size();
    }

    @Override
    public int getItemViewType(int position) {
        return loadMoreEnabled && position >= products.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    /**
     * Footer row that starts a load when tapped; it extends ProductViewHolder so both view types
     * share one holder type.
     */
    public class FooterViewHolder extends ProductViewHolder implements View.OnClickListener{
        ProgressBar progressBar;
        TextView titleText;
        AdapterBinder loadMoreListener;
        boolean loading;
        ShipmentProductAdapter adapter;

        FooterViewHolder(View itemView){
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress);
            titleText = (TextView) itemView.findViewById(R.id.txt_title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reads the adapter's flag rather than its own, so taps and near-end prefetch share
            // one guard.
            if(loadMoreListener != null && !adapter.loading){
                adapter.loading = true;
                loadMoreListener.bindAdapter(adapter);
            }
        }
    }

    /**
     * Holds the product row's views plus the report URLs of the row it currently shows.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView productNameTV;
        TextView barCodeTV;
        TextView promissoryIdTV;
        TextView purchaseCodeTV;
        TextView deliveryNumTV;
        TextView deliveryActualNumTV;
        TextView productionDateTV;
        TextView expirationDateTV;
        TextView statusTV;
        ImageView sensoryReportIcon;
        ImageView physioReportIcon;
        String sensoryReportUrl;
        String physioReportUrl;

        public ProductViewHolder(View itemView) {
            super(itemView);
            productNameTV = (TextView) itemView.findViewById(R.id.txt_product_name);
            barCodeTV = (TextView) itemView.findViewById(R.id.txt_69_code);
            promissoryIdTV = (TextView) itemView.findViewById(R.id.txt_yyd_code);
            purchaseCodeTV = (TextView) itemView.findViewById(R.id.txt_cgd_code);
            deliveryNumTV = (TextView) itemView.findViewById(R.id.txt_delivery_num);
            deliveryActualNumTV = (TextView) itemView.findViewById(R.id.txt_delivery_storage_num);
            productionDateTV = (TextView) itemView.findViewById(R.id.txt_production_time);
            expirationDateTV = (TextView) itemView.findViewById(R.id.txt_expiration_date);
            statusTV = (TextView) itemView.findViewById(R.id.txt_status);
            sensoryReportIcon = (ImageView) itemView.findViewById(R.id.iv_sensory_report);
            physioReportIcon = (ImageView) itemView.findViewById(R.id.iv_physio_report);
            // Stops before attaching listeners when either icon is absent from the inflated
            // layout, so layouts without the icons can use this constructor.
            if(sensoryReportIcon == null || physioReportIcon == null) return;
            sensoryReportIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty URLs are ignored, as is a null listener.
                    if(!TextUtils.isEmpty(sensoryReportUrl) && reportListener != null){
                        reportListener.onReportClick(sensoryReportUrl);
                    }
                }
            });
            physioReportIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!TextUtils.isEmpty(physioReportUrl) && reportListener != null){
                        reportListener.onReportClick(physioReportUrl);
                    }
                }
            });
        }
    }

    /**
     * Receives the URL of the report icon that was tapped.
     */
    public interface ReportClickListener{
        void onReportClick(String reportUrl);
    }
}
