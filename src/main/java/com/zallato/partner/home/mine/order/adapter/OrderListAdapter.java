/*
 * Backs a pager in which each page shows one warehouse order group as a vertical list, and the
 * page index decides which labels and date fields every row shows. instantiateItem inflates a
 * page, fills a new row adapter from the group's orders and caches the page's list by position in
 * pageViews; destroyItem drops that entry. notifyPageChanged, refreshAllAdapters and
 * updatePageItems reach rows only through that cache, so they affect only pages that are currently
 * instantiated. Row clicks and full data changes are passed on to the two optional listeners.
 */
package com.zallato.partner.home.mine.order.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallato.core.widget.BaseAdapter;
import com.zallato.core.widget.GRecyclerView;
import com.zallato.core.widget.ViewHolder;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.order.model.WarehouseOrderGroup;
import com.zallato.partner.home.order.entity.SkuWarehouseRequiredOrderInfo;
import com.zallato.partner.pub.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends PagerAdapter {

    private Context context;
    private List<WarehouseOrderGroup> orderGroups;
    /**
     * Page lists keyed by pager position; instantiateItem fills it, destroyItem removes one entry
     * at a time and clearPages empties it.
     */
    private SparseArray<GRecyclerView> pageViews = new SparseArray<>();
    private LayoutInflater inflater;
    /**
     * Row padding in pixels, read once from dimension resources in the constructor and applied to
     * every warehouse name view in convert.
     */
    private int horizontalPadding;
    private int verticalPadding;
    /**
     * Objects held here keep their pager position in getItemPosition, and anything absent is
     * reported as POSITION_NONE; clearPages empties it.
     */
    private ArrayList<Object> pageObjects = new ArrayList<>();

    /**
     * Removes from the very list the constructor received, so the caller's list shrinks too and
     * getCount drops by one; nothing is notified here, and keys already cached in pageViews are
     * not shifted.
     */
    public void removeOrderGroup(int position){
        this.orderGroups.remove(position);
    }

    public interface OnGroupChangedListener{
        void onGroupChanged(WarehouseOrderGroup group);
    }

    /**
     * Told which group changed whenever a page's row adapter reports a full data change; null
     * means no callback.
     */
    private OnGroupChangedListener dataChangedListener;

    public void setDataChangedListener(OnGroupChangedListener dataChangedListener) {
        this.dataChangedListener = dataChangedListener;
    }

    public interface OnPageItemClickListener{
        void onItemClick(int page,int position, SkuWarehouseRequiredOrderInfo order);
    }

    /**
     * Receives the pager page index together with the row position of the clicked order; null
     * disables forwarding.
     */
    private OnPageItemClickListener itemClickListener;

    public void setItemClickListener(OnPageItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public OrderListAdapter(Context context, List<WarehouseOrderGroup> orderGroups) {
        this.orderGroups = orderGroups;
        this.context = context;
        inflater = LayoutInflater.from(context);
        horizontalPadding =
                context.getResources().getDimensionPixelSize(R.dimen.warehouse_h_padding);
        verticalPadding = context.getResources().getDimensionPixelSize(R.dimen.warehouse_v_padding);
    }

    @Override

    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the ViewPager destroy and re-instantiate this page on the next
        // notifyDataSetChanged instead of keeping its current view.
        if (!pageObjects.contains(object)) {
            return POSITION_NONE;
        } else {
            return super.getItemPosition(object);
        }
    }

    /**
     * Both caches are emptied before notifying, so current pages answer POSITION_NONE, the pager
     * rebuilds them and instantiateItem caches the new lists.
     */
    public void clearPages() {
        pageViews.clear();
        pageObjects.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null group list yields zero pages, which also makes updatePageItems ignore every
        // index.
        return orderGroups != null ? orderGroups.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the inflated page view itself as the key object, so an identity
        // comparison is enough.
        return view == object;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Fixed labels for the first three positions; any other position falls back to
        // PagerAdapter's default, which is null.
        switch (position) {
            case 0:
                return "待延期";
            case 1:
                return "待关闭";
            case 2:
                return "已关闭";
        }
        return super.getPageTitle(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // Inflated without a parent; the page is attached to the container explicitly just before
        // it is returned.
        View page = inflater.inflate(R.layout.item_order_list_pager, null);
        final WarehouseOrderGroup orderGroup = orderGroups.get(position);
        GRecyclerView listOrder = (GRecyclerView) page.findViewById(R.id.gr_order_list);
        // Replaces any list cached earlier for this position, so the helper methods act on the
        // newest page.
        pageViews.put(position, listOrder);
        // The row list starts empty, and the group's orders are loaded only after both listeners
        // are attached.
        BaseAdapter<SkuWarehouseRequiredOrderInfo> orderAdapter =
                new BaseAdapter<SkuWarehouseRequiredOrderInfo>(context, R.layout.item_order_manage,
                        new ArrayList<SkuWarehouseRequiredOrderInfo>()) {
                    @Override
                    public void convert(ViewHolder holder, SkuWarehouseRequiredOrderInfo skuItem,
                                  int pos) {
                        TextView tvWarehouseName = (TextView) holder.getView(R.id.tv_warehouse_name);
                        tvWarehouseName.setText(skuItem.getWarehouseName());
                        tvWarehouseName.setPadding(horizontalPadding, verticalPadding,
                                horizontalPadding, verticalPadding);
                        // position is the pager page captured from instantiateItem, not the row
                        // index pos. Page 0 shows the delay date and gmtModified, page 1 the
                        // arrival date and the close-initiation time, and page 2 the arrival date
                        // and gmtModified; any other page sets no time fields here.
                        switch (position) {
                            case 0:
                                holder.setText(R.id.tv_required_time_label, "延期要货时间：");
                                holder.setText(R.id.tv_required_time,
                                        formatDate(skuItem.getDelayDate()));
                                holder.setText(R.id.tv_order_time_label, "申请时间：");
                                holder.setText(R.id.tv_order_time,
                                        formatDate(skuItem.getGmtModified()));
                                break;
                            case 1:
                                holder.setText(R.id.tv_required_time_label, "要货时间：");
                                holder.setText(R.id.tv_required_time,
                                        formatDate(skuItem.getPurchaseArriveDate()));
                                holder.setText(R.id.tv_order_time_label, "发起关闭：");
                                holder.setText(R.id.tv_order_time,
                                        formatDate(skuItem.getPurchaseInitiateCloseTime()));
                                break;
                            case 2:
                                holder.setText(R.id.tv_required_time_label, "要货时间：");
                                holder.setText(R.id.tv_required_time,
                                        formatDate(skuItem.getPurchaseArriveDate()));
                                holder.setText(R.id.tv_order_time_label, "关闭时间：");
                                holder.setText(R.id.tv_order_time,
                                        formatDate(skuItem.getGmtModified()));
                                break;
                        }
                        holder.setText(R.id.tv_required_amount_label, "要货数量：");
                        // Concatenation with an empty string turns the total into text for
                        // setText.
                        holder.setText(R.id.tv_required_amount, "" + skuItem.getPurchaseNumTotal());
                    }
                };
        orderAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<SkuWarehouseRequiredOrderInfo>() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, SkuWarehouseRequiredOrderInfo order,
                          int pos) {
                if (itemClickListener != null) {
                    // The pager page comes first, then the row position within that page's list.
                    itemClickListener.onItemClick(position,pos,order);
                }
            }
        });
        // Reports the group captured when this page was built whenever the row adapter signals a
        // full change, even after updatePageItems has replaced the rows.
        orderAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (dataChangedListener != null) {
                    dataChangedListener.onGroupChanged(orderGroup);
                }
            }
        });
        orderAdapter.clear();
        // A null orders list leaves the page empty instead of reaching addAll.
        if (orderGroup.orders != null)
            orderAdapter.addAll(orderGroup.orders);
        listOrder.setAdapter(orderAdapter);
        listOrder.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,
                false));
        // The view added here is also the returned key object that isViewFromObject compares
        // against.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Once the cache entry is gone, notifyPageChanged and updatePageItems ignore this position
        // until it is instantiated again.
        pageViews.remove(position);
        container.removeView((View) object);
    }

    public void notifyPageChanged(int position){
        // Does nothing when the page is not currently instantiated or its list has no adapter.
        GRecyclerView listOrder = pageViews.get(position);
        if (listOrder != null) {
            if (listOrder.getAdapter() != null)
                listOrder.getAdapter().notifyDataSetChanged();
        }
    }

    public void refreshAllAdapters(){
        if ((pageViews != null) && pageViews.size() >= 0) {
            // Walks the cache by index and looks each list up by its key, because the keys are
            // pager positions and can have gaps.
            for (int i = 0; i < pageViews.size(); i++) {
                GRecyclerView listOrder = pageViews.get(pageViews.keyAt(i));
                if ((listOrder != null)) {
                    if (listOrder.getAdapter() instanceof BaseAdapter) {
                        BaseAdapter<SkuWarehouseRequiredOrderInfo> adt = (BaseAdapter<SkuWarehouseRequiredOrderInfo>) listOrder.getAdapter();
                        // Rows are only removed, not reloaded; updatePageItems is the method here
                        // that loads new rows into a cached page.
                        adt.clear();
                    }
                }
            }
        }
    }

    /**
     * items replace the page's current rows. A page below zero or not below the page count is
     * ignored, and so is one with no cached list.
     */
    public void updatePageItems(int page, ArrayList<SkuWarehouseRequiredOrderInfo> items) {
        if ((page < 0) || (page >= getCount())) {
            return;
        }
        // Only pages still cached from instantiateItem are updated, and the new rows are not
        // written back to the page's WarehouseOrderGroup, so a rebuilt page shows the group's
        // original orders again.
        GRecyclerView listOrder = pageViews.get(page);
        if ((listOrder != null)) {
            if (listOrder.getAdapter() instanceof BaseAdapter) {
                BaseAdapter<SkuWarehouseRequiredOrderInfo> adt = (BaseAdapter<SkuWarehouseRequiredOrderInfo>) listOrder.getAdapter();
                adt.clear();
                adt.addAll(items);
            }
        }
    }

    public static String formatDate(String strDate) {
        // Produces a four-digit year, month and day joined by hyphens; how the input is parsed and
        // what bad or null input yields are left to DateUtil.convertDateFormat.
        String out = DateUtil.convertDateFormat(strDate, "yyyy-MM-dd");
        return out;
    }
}
