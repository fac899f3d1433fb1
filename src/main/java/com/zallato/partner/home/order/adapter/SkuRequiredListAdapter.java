/*
 * Pages a list of required-stock infos in a ViewPager. Each page holds a vertical RecyclerView of
 * that info's warehouse orders, and tapping a row checks or unchecks it. Every page's inner
 * adapter is observed, so a tap or a notifyPageChanged call ends in onInfoChanged for that page's
 * info. Recycler views are kept per position while their pages exist, which is how
 * notifyPageChanged reaches a page from outside.
 */
package com.zallato.partner.home.order.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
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
import com.zallato.partner.home.order.entity.SkuRequiredInfo;
import com.zallato.partner.home.order.entity.SkuWarehouseRequiredOrderInfo;
import com.zallato.partner.pub.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class SkuRequiredListAdapter extends PagerAdapter {

    /**
     * Holds a private copy of the list passed in, so later changes to the caller's list are not
     * seen here; a null list becomes an empty one.
     */
    private List<SkuRequiredInfo> infos = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Maps each page position to its recycler view. Entries are added in instantiateItem and
     * removed in destroyItem, so the map holds only live pages.
     */
    private SparseArray<GRecyclerView> pageRecyclerViews = new SparseArray<>();
    private ArrayList<Object> instantiatedViews = new ArrayList<>();
    /**
     * Pixel paddings applied to each warehouse name, read once from dimension resources.
     */
    private int horizontalPadding;
    private int verticalPadding;
    private OnInfoChangedListener listener;

    public SkuRequiredListAdapter(Context context, List<SkuRequiredInfo> infos) {
        this.infos.clear();
        if (infos != null) {
            this.infos.addAll(infos);
        }
        this.context = context;
        inflater = LayoutInflater.from(context);
        horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.warehouse_h_padding);
        verticalPadding = context.getResources().getDimensionPixelSize(R.dimen.warehouse_v_padding);
    }

    /**
     * Removes the info without notifying the pager, so follow it with clearPages or
     * notifyDataSetChanged to keep the page count in step.
     */
    public void removeInfo(int index) {
        infos.remove(index);
    }

    public void setListener(OnInfoChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Any page not found in instantiatedViews is reported as POSITION_NONE, which makes the
        // pager destroy and rebuild it on the next notifyDataSetChanged.
        if (!instantiatedViews.contains(object)) {
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    /**
     * Forgets all page references and then notifies, so the pager rebuilds its pages from the
     * current infos.
     */
    public void clearPages() {
        pageRecyclerViews.clear();
        instantiatedViews.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View convertView = inflater.inflate(R.layout.item_order_list_pager, null);
        final SkuRequiredInfo info = infos.get(position);

        GRecyclerView grOrdersList = convertView.findViewById(R.id.gr_order_list);
        // Positions are the keys, so a page rebuilt at the same position replaces the earlier
        // entry.
        pageRecyclerViews.put(position, grOrdersList);

        final BaseAdapter<SkuWarehouseRequiredOrderInfo> adapter = new BaseAdapter<SkuWarehouseRequiredOrderInfo>(context, R.layout.item_order, new ArrayList<SkuWarehouseRequiredOrderInfo>()) {
            @Override
            public void convert(ViewHolder holder, SkuWarehouseRequiredOrderInfo info, final int position) {
                View checkBox = holder.getView(R.id.img_check);
                checkBox.setSelected(info.isChecked());
                holder.getView(R.id.tv_timeout_flag).setVisibility(info.isOverTime() ? View.VISIBLE : View.GONE);
                TextView tvName = holder.getView(R.id.tv_warehouse_name);
                tvName.setText(info.getWarehouseName());
                tvName.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                // Dates pass through formatDate and are shown after fixed label text.
                holder.setText(R.id.tv_required_time, "要货时间：" + formatDate(info.getPurchaseArriveDate()));
                holder.setText(R.id.tv_required_amount, "要货数量：" + info.getPurchaseNumTotal());
                holder.setText(R.id.tv_order_time, "订单时间：" + formatDate(info.getGmtCreate()));
            }
        };

        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<SkuWarehouseRequiredOrderInfo>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, SkuWarehouseRequiredOrderInfo data, int position) {

                // Tapping a row flips its checked state and refreshes the whole list, which also
                // fires the observer below.
                data.setChecked(!data.isChecked());
                adapter.notifyDataSetChanged();
            }
        });
        // any change to the order list is reported for the whole page's info
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (listener != null) listener.onInfoChanged(info);
            }
        });
        // The list is filled before setAdapter, and a null order list leaves the page empty.
        adapter.clear();
        if (info.getPartnerPurchaseDTOList() != null) {
            adapter.addAll(info.getPartnerPurchaseDTOList());
        }
        grOrdersList.setAdapter(adapter);
        grOrdersList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        container.addView(convertView);
        return convertView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        pageRecyclerViews.remove(position);
        container.removeView((View) object);
    }

    public static String formatDate(String dateOriginal) {
        return DateUtil.convertDateFormat(dateOriginal, "yyyy-MM-dd");
    }

    /**
     * Refreshes the order list of one live page and ignores a position whose page is not
     * instantiated. Through the observer set in instantiateItem, this also reports that page's
     * info to the listener.
     */
    public void notifyPageChanged(int position) {
        GRecyclerView recyclerView = pageRecyclerViews.get(position);
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return infos != null ? infos.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    public interface OnInfoChangedListener {
        void onInfoChanged(SkuRequiredInfo info);
    }

}
