/*
 * Sets up a ListPopupWindow entirely in the constructor: it is anchored to the given view, has a
 * fixed width and is modal. The adapter sizes itself from the list and asks the callback for each
 * row view. Taps are passed to the same callback with their position. The popup appears only when
 * the inherited show() is called.
 */
package com.zallato.partner.pub.widget.popup;

import android.content.Context;
import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Drop-down menu anchored under a view (e.g. the toolbar's right icon): one row per item, rows
 * built by the callback, and a tap handed to the callback.
 */
public class MenuPopupWindow<T> extends ListPopupWindow {

    public MenuPopupWindow(Context context, View anchor, final List<T> items,
                           final MenuPopupCallback callback, int width) {
        super(context);
        setAnchorView(anchor);
        setWidth(width);
        setModal(true);
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // A null list counts as zero rows.
                return items == null ? 0 : items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // convertView is ignored, so the callback supplies every row view itself.
                return callback.getItemView(position);
            }
        });
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup is not dismissed here. Closing it after a tap is left to the callback.
                callback.onItemSelected(MenuPopupWindow.this, position);
            }
        });
    }
}
