/*
 * Shows a dialog that lists warehouses in a vertical recycler view and passes a tapped row to a
 * registered listener. The constructor inflates the layout, binds views through the generated
 * binder, and builds an adapter over an empty list that only shows each warehouse's name. Callers
 * fill the list with setWarehouses. The window size is applied later in onCreate, where a zero
 * width or height means wrap content. Choosing a row does not dismiss the dialog; the cancel
 * button and touches outside close it.
 */
package com.zallato.partner.pub.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallato.core.widget.BaseAdapter;
import com.zallato.core.widget.BaseDialog;
import com.zallato.core.widget.GRecyclerView;
import com.zallato.core.widget.ViewHolder;
import com.zallato.partner.R;
import com.zallato.partner.pub.entity.Warehouse;

import java.util.ArrayList;

public class SelectWarehouseDialog extends BaseDialog {

    private BaseAdapter<Warehouse> warehouseAdapter;
    private int width;
    private int height;
    private WarehouseSelectListener listener;

    @Bind(R.id.gr_warehouse_list)
    GRecyclerView grWarehouseList;
    @Bind(R.id.cancel_btn)
    Button cancelBtn;

    public SelectWarehouseDialog(Context context) {
        this(context, 0, 0);
    }

    /**
     * Width and height are only stored here because the window size is set in onCreate, which runs
     * when the dialog is first shown.
     */
    public SelectWarehouseDialog(Context context, int width, int height) {
        super(context, R.style.custom_dialog);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_select_warehouse, null);
        // Binding has to come before the grWarehouseList calls below, or that field is still null.
        ButterKnife.bind(this, root);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.gravity = Gravity.CENTER;
        onWindowAttributesChanged(wl);
        setContentView(root);
        this.width = width;
        this.height = height;

        warehouseAdapter = new BaseAdapter<Warehouse>(getContext(), R.layout.item_warehouse, new ArrayList<Warehouse>()) {
            @Override
            public void convert(ViewHolder holder, Warehouse item, int position) {
                holder.setText(R.id.tv_warehouse_name, item.getWarehouseName());
            }
        };
        warehouseAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<Warehouse>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Warehouse item, int position) {
                // With no listener registered, taps do nothing.
                if (listener != null) {
                    listener.onWarehouseSelected(item);
                }
            }
        });
        grWarehouseList.addItemDecoration(new DividerDecoration.Builder()
                .setDividerHeight(getContext().getResources().getDimensionPixelSize(R.dimen.dp_1))
                .setDividerColor(getContext().getResources().getColor(R.color.c_gray))
                .build());
        grWarehouseList.setAdapter(warehouseAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        grWarehouseList.setLayoutManager(manager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Zero stands for wrap content, so (ctx) sizes the dialog to its content, while (ctx, 600,
        // 0) makes it 600 px wide with a height that wraps.
        lp.width = width == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : width;
        lp.height = height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : height;
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
    }

    /**
     * The adapter is always cleared first, so passing null leaves an empty list rather than the
     * previous rows.
     */
    public void setWarehouses(ArrayList<Warehouse> warehouses) {
        warehouseAdapter.clear();
        if (warehouses != null) {
            warehouseAdapter.setData(warehouses);
        }
    }

    public void setOnWarehouseSelectedListener(WarehouseSelectListener listener) {
        this.listener = listener;
    }

    public interface WarehouseSelectListener {
        void onWarehouseSelected(Warehouse warehouse);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.cancel_btn)
    public void onViewClicked() {
        dismiss();
    }
}
