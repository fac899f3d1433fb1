/*
 * Shows a protocol's product rows in a RecyclerView and, while hasMore is set, appends one footer
 * row that drives paging. The hasMore and loading flags together decide the row count, the view
 * type at each position and whether a load is requested. A load starts either when a product near
 * the end is bound or when the footer is tapped. Each start sets loading, so the AdapterBinder
 * callback is not called again until resetLoading or setHasMore clears it.
 */
package com.zallato.partner.home.mine.compact.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zallato.partner.R;
import com.zallato.partner.home.mine.compact.entity.ProtocolProductItem;
import com.zallato.partner.pub.adapter.AdapterBinder;

import java.util.ArrayList;
import java.util.List;

public class ProtocolDetailProductAdapter extends RecyclerView.Adapter {
    public interface ProductAdapterListener {

    }

    private static final int VIEW_TYPE_PRODUCT = 0;
    private static final int VIEW_TYPE_FOOTER = 1;

    private Activity activity;
    private ProductAdapterListener listener;
    private LayoutInflater layoutInflater;

    private List<ProtocolProductItem> products;
    private boolean hasMore;
    /**
     * Set true when a load is requested, so later binds and footer taps skip requesting again;
     * only resetLoading clears it, either directly or through setHasMore.
     */
    private boolean loading;
    private AdapterBinder loadMoreCallback;

    public AdapterBinder getLoadMoreCallback() {
        return loadMoreCallback;
    }

    public void setLoadMoreCallback(AdapterBinder loadMoreCallback) {
        this.loadMoreCallback = loadMoreCallback;
    }

    public void resetLoading(){
        loading = false;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    /**
     * Clears loading before storing the flag, so after a page arrives the next near-end bind can
     * request again; passing false also drops the footer row from the count.
     */
    public void setHasMore(boolean hasMore) {
        resetLoading();
        this.hasMore = hasMore;
    }

    public List<ProtocolProductItem> getProducts() {
        return products;
    }

    public void setProducts(List<ProtocolProductItem> products) {
        this.products = products;
    }

    public ProtocolDetailProductAdapter(Activity activity,
                                        ProductAdapterListener listener) {
        layoutInflater = LayoutInflater.from(activity);
        // Starts with an empty list so getItemCount and binding work before setProducts is called;
        // with hasMore false and no products the adapter shows nothing.
        products = new ArrayList<>();

        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ProductViewHolder) holder, position);
    }

    public ProductViewHolder createHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_FOOTER) {
            View v = layoutInflater.inflate(R.layout.item_footer, parent, false);
            return new FooterViewHolder(v);
        } else {
            View v = layoutInflater.inflate(R.layout.item_protocol_detail_product,
                    parent, false);

            return new ProductViewHolder(v);
        }
    }

    public void bindHolder(ProductViewHolder holder, int position) {
        // Mirrors getItemViewType: a position at or past the product count is the footer only when
        // hasMore is set, and without it every position is a product.
        if (hasMore) {
            if (position >= products.size()) {
                bindFooter(holder, position);
            } else {
                bindProduct(holder, position);
            }
        } else {
            bindProduct(holder, position);
        }
    }

    private void bindFooter(ProductViewHolder holder, int position){
        FooterViewHolder vh = (FooterViewHolder)holder;

        // A null callback leaves whatever the holder already had, so a recycled footer keeps its
        // earlier callback.
        if(loadMoreCallback != null){
            vh.callback = loadMoreCallback;
        }

        vh.owner = this;
        // While a request is in flight the footer shows a spinner with loading text; otherwise it
        // hides the spinner and shows a tap-to-load prompt.
        if(loading){
            vh.progressBar.setVisibility(View.VISIBLE);
            vh.titleText.setText("正在加载更多...");
        }else{
            vh.progressBar.setVisibility(View.GONE);
            vh.titleText.setText("点击加载更多");
        }
    }

    private void bindProduct(ProductViewHolder holder, int position){
        // 接近列表末尾时自动加载更多
        if(hasMore && !loading && (products.size()-position<4)){
            loading = true;
            if(loadMoreCallback != null){
                loadMoreCallback.bindAdapter(this);
            }
        }

        ProtocolProductItem item = products.get(position);
        holder.productNameText.setText(item.getProductName());
        holder.barCodeText.setText(item.getProductBarCode());
        holder.specText.setText(item.getProductSpec());
        holder.unitText.setText(item.getSmallUnit());
        holder.countText.setText(item.getNum());
        holder.surplusText.setText(item.getSurplusNum());
        // An empty or null price shows blank; otherwise the unit suffix is appended, so "12.5"
        // shows as "12.5 元".
        holder.priceText.setText(TextUtils.isEmpty(item.getPrice()) ?
                "" : item.getPrice() + " 元");
        holder.warehouseText.setText(item.getWarehouseName());
    }

    @Override
    public int getItemCount() {
        // Adds one row for the footer while hasMore is set, so 10 products give 11 rows.
        return hasMore ? products.size() + 1 : products.size();
    }

    @Override
    public int getItemViewType(int position) {
        return hasMore ? (position >= products.size()
                ? VIEW_TYPE_FOOTER : VIEW_TYPE_PRODUCT)
                : VIEW_TYPE_PRODUCT;
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {

        TextView productNameText;
        TextView barCodeText;
        TextView specText;
        TextView unitText;
        TextView countText;
        TextView surplusText;
        TextView priceText;
        TextView warehouseText;

        public ProductViewHolder(View itemView) {
            super(itemView);

            productNameText = (TextView) itemView.findViewById(R.id.txt_product_name);
            barCodeText = (TextView) itemView.findViewById(R.id.txt_product_bar_code);
            specText = (TextView)itemView.findViewById(R.id.txt_product_specs);
            unitText = (TextView)itemView.findViewById(R.id.txt_product_unit);
            countText = (TextView)itemView.findViewById(R.id.txt_protocol_count);
            surplusText = (TextView)itemView.findViewById(R.id.txt_protocol_surplus_count);
            priceText = (TextView)itemView.findViewById(R.id.txt_protocol_price);
            warehouseText = (TextView)itemView.findViewById(R.id.txt_warehouse);
        }
    }

    public class FooterViewHolder extends ProductViewHolder implements
            View.OnClickListener {

        ProgressBar progressBar;
        TextView titleText;
        AdapterBinder callback;
        ProtocolDetailProductAdapter owner;
        boolean locked;

        FooterViewHolder(View v){
            super(v);

            progressBar = (ProgressBar)v.findViewById(R.id.progress);
            titleText = (TextView)v.findViewById(R.id.txt_title);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A tap does nothing until bindFooter has supplied a callback and owner, nor while
            // locked or already loading; otherwise it marks the adapter as loading before asking
            // the callback for more.
            if(null != callback && !locked && !owner.loading){
                owner.loading = true;
                callback.bindAdapter(owner);
            }
        }
    }
}
