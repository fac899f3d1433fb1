/*
 * Shows one warehouse's required-order summary for a SKU. The item layout is inflated straight
 * into this FrameLayout. setRequiredInfo fills in the warehouse name, a background picked from the
 * city in that name, an overtime flag, the arrival and creation dates as yyyy-MM-dd, and the total
 * purchase count.
 */
package com.zallato.partner.pub.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zallato.partner.R;
import com.zallato.partner.home.order.entity.SkuWarehouseRequiredOrderInfo;
import com.zallato.partner.pub.util.DateUtil;

public class SkuRequiredInfoGroup extends FrameLayout {
    private TextView warehouseNameView;
    private TextView timeoutFlagView;
    private LabelValueLayout requiredTimeView;
    private LabelValueLayout requiredAmountView;
    private LabelValueLayout orderTimeView;

    public SkuRequiredInfoGroup(Context context) {
        super(context);
        initViews(context);
    }

    public SkuRequiredInfoGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SkuRequiredInfoGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Passing this as the root attaches the inflated views to this view, so root is this
        // FrameLayout itself.
        View root = LayoutInflater.from(context).inflate(R.layout.item_sku_required_info, this);
        warehouseNameView = (TextView) root.findViewById(R.id.tv_warehouse_name);
        timeoutFlagView = (TextView) root.findViewById(R.id.tv_timeout_flag);
        requiredTimeView = (LabelValueLayout) root.findViewById(R.id.lvl_required_time);
        requiredAmountView = (LabelValueLayout) root.findViewById(R.id.lvl_required_amount);
        orderTimeView = (LabelValueLayout) root.findViewById(R.id.lvl_order_time);
    }

    public void setRequiredInfo(SkuWarehouseRequiredOrderInfo data) {
        warehouseNameView.setText(data.getWarehouseName());
        warehouseNameView.setBackgroundResource(getWarehouseBgRes(data.getWarehouseName()));
        timeoutFlagView.setVisibility(data.isOverTime() ? VISIBLE : GONE);
        requiredTimeView.setValueText(DateUtil.formatDate(data.getPurchaseArriveDate(), "yyyy-MM-dd"));
        // Concatenating with an empty string turns the count into text, so 120 shows as "120".
        requiredAmountView.setValueText(data.getPurchaseNumTotal() + "");
        orderTimeView.setValueText(DateUtil.formatDate(data.getGmtCreate(), "yyyy-MM-dd"));
    }

    /**
     * Checks city names as substrings in a fixed order and returns the first match; for example, a
     * name containing 武汉 gets bg_warehouse_whan. A null or empty name returns 0, which
     * setBackgroundResource treats as no background. 广州 and any unmatched name get the same
     * drawable as 芜湖.
     */
    public static int getWarehouseBgRes(String warehouseName) {
        if (TextUtils.isEmpty(warehouseName)) {
            return 0;
        } else if (warehouseName.contains("芜湖")) {
            return R.drawable.bg_warehouse_wh;
        } else if (warehouseName.contains("武汉")) {
            return R.drawable.bg_warehouse_whan;
        } else if (warehouseName.contains("济南")) {
            return R.drawable.bg_warehouse_jn;
        } else if (warehouseName.contains("广州")) {
            return R.drawable.bg_warehouse_wh;
        } else if (warehouseName.contains("天津")) {
            return R.drawable.bg_warehouse_tj;
        } else {
            return R.drawable.bg_warehouse_wh;
        }
    }
}
