/*
 * Pages a list of SKU items in a ViewPager. Each page shows the product name, the bar code in
 * brackets and an order-count badge, and reports taps to an OnSkuClickListener. Each page is
 * tagged with its index, so getItemPosition can tell the pager which pages to rebuild after
 * notifyDataSetChanged: all of them while forceRefresh is set, all when the list is empty, or only
 * those whose order count differs from the old one.
 */
package com.zallato.partner.home.order.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallato.partner.R;
import com.zallato.partner.home.order.entity.SkuItemInList;
import com.zallato.partner.pub.util.CommonUtils;

import java.util.ArrayList;

public class SkuPageAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<SkuItemInList> items;
    private int itemLayoutRes;
    private boolean forceRefresh;
    private OnSkuClickListener listener;

    public SkuPageAdapter(ArrayList<SkuItemInList> items, Context context, int itemLayoutRes) {
        this.items = items;
        this.context = context;
        this.itemLayoutRes = itemLayoutRes;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Stays in effect until set back to false, and while true every page is recreated on each
     * notifyDataSetChanged.
     */
    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    public void setListener(OnSkuClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        if (forceRefresh) return POSITION_NONE;
        if (items != null && (items.size() == 0)) {
            return POSITION_NONE;
        } else {
            if (items != null) {
                if (object instanceof View) {
                    // the page's tag holds its index; recreate the page when its order count changed
                    Integer index = (Integer) ((View) object).getTag();
                    // An index outside the current list skips the count check and keeps the page
                    // as it is, for example tag 5 after the list shrank to 3 items.
                    if (index >= 0 && index < items.size()) {
                        SkuItemInList itemInList = items.get(index);
                        // Example: oldOrderNum 0 and orderNum 2 returns POSITION_NONE, so the
                        // pager destroys this page and instantiateItem rebuilds it with a visible
                        // badge reading 2.
                        if (itemInList.getOldOrderNum() != itemInList.getOrderNum()) {
                            return POSITION_NONE;
                        }
                    }
                }
            }
        }
        return super.getItemPosition(object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View convertView = LayoutInflater.from(context).inflate(itemLayoutRes, null);
        final SkuItemInList item = items.get(position);

        TextView tvSkuName = convertView.findViewById(R.id.tv_sku_name);
        TextView tvBarCode = convertView.findViewById(R.id.tv_sku_bar_code);
        TextView tvOrderAmount = convertView.findViewById(R.id.tv_order_num_flag);

        // The badge is shown only for a positive count, but its text is set either way.
        if (item.getOrderNum() > 0) {
            tvOrderAmount.setVisibility(View.VISIBLE);
        } else {
            tvOrderAmount.setVisibility(View.GONE);
        }
        tvOrderAmount.setText(item.getOrderNum() + "");
        tvSkuName.setText(CommonUtils.nullToEmpty(item.getProductName()));
        tvBarCode.setText("[" + CommonUtils.nullToEmpty(item.getProductBarCode()) + "]");

        convertView.setTag(position);
        // The listener is read at click time, so setListener also reaches pages already built, but
        // item and position are fixed when the page is created.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onSkuClick(item, position);
            }
        });
        container.addView(convertView);
        return convertView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    public interface OnSkuClickListener {
        void onSkuClick(SkuItemInList item, int position);
    }
}
