/*
 * A drop-down list shown in a PopupWindow below an anchor view. Subclasses bind each row and
 * handle clicks through the two abstract methods. The window, list and adapter are built once in
 * the constructor, and setData replaces the rows. release dismisses the window and drops both
 * references, after which showAt and dismiss do nothing. Row clicks are only forwarded to
 * onItemClick and do not close the popup, so closing after a choice is up to the subclass.
 */
package com.zallato.partner.pub.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zallato.core.widget.BaseAdapter;
import com.zallato.core.widget.GRecyclerView;
import com.zallato.core.widget.ViewHolder;
import com.zallato.partner.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉菜单
 */
@SuppressWarnings("unused")
public abstract class DropDownPopup<T> {

    private PopupWindow popupWindow;

    private BaseAdapter<T> adapter;

    public DropDownPopup(final Context context, final int itemLayoutResId) {
        initView(context, itemLayoutResId);
    }

    private void initView(final Context context, final int itemLayoutResId) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.pop_dropdown_list, null);

        // A click on the content view closes the popup.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != popupWindow) {
                    popupWindow.dismiss();
                }
            }
        });

        GRecyclerView recyclerView = contentView.findViewById(R.id.gr_data_list);
        // The adapter starts empty; rows appear after setData.
        adapter = new BaseAdapter<T>(context, itemLayoutResId, new ArrayList<T>()) {
            @Override
            public void convert(ViewHolder holder, T item, int position) {
                onBindItem(holder, item, position);
            }
        };
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<T>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, T item, int position) {
                DropDownPopup.this.onItemClick(item, position);
            }
        });

        // Separates rows with a 2-unit divider in a fixed light grey.
        recyclerView.addItemDecoration(new DividerDecoration(2, Color.parseColor("#D8D8D8")));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        popupWindow = new PopupWindow(context);
        popupWindow.setContentView(contentView);

        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Full width and a fixed height taken from a dimension resource, whatever the number of
        // rows.
        popupWindow.setHeight(context.getResources().getDimensionPixelSize(R.dimen.dp_360));
        // Together with the background drawable set next, this lets a touch outside the popup
        // dismiss it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(context.getDrawable(R.drawable.bg_dropdown2));
    }

    /**
     * 数据集设置
     *
     * @param data List<T>
     */
    public void setData(List<T> data) {
        // A null list is ignored and keeps the current rows. Otherwise the rows are cleared and
        // refilled in the given order.
        if (null != data) {
            adapter.clear();
            adapter.addAll(data);
        }
    }

    /**
     * 在指定控件下方显示
     *
     * @param anchor View
     */
    public void showAt(View anchor) {
        if (null == popupWindow) {
            return;
        }

        popupWindow.showAsDropDown(anchor);
    }

    /**
     * 关闭弹出窗口
     */
    public void dismiss() {
        if (null != popupWindow) {
            popupWindow.dismiss();
        }
    }


    /**
     * 资源释放
     */
    public void release() {
        // Dismisses before dropping the references so the window is not left on screen.
        dismiss();

        adapter = null;
        popupWindow = null;
    }

    /**
     * 数据绑定
     *
     * @param holder ViewHolder
     * @param item   T
     */
    public abstract void onBindItem(ViewHolder holder, T item, int position);

    /**
     * 点击事件
     *
     * @param item     T
     * @param position int
     */
    public abstract void onItemClick(T item, int position);
}
