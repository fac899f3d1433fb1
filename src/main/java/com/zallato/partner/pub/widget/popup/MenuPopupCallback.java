package com.zallato.partner.pub.widget.popup;

import android.support.v7.widget.ListPopupWindow;
import android.view.View;

/**
 * Supplies the rows of a MenuPopupWindow and receives the chosen one.
 */
public interface MenuPopupCallback {

    /**
     * The view of the row at position.
     */
    View getItemView(int position);

    /**
     * A row was tapped; the popup stays open until the callback dismisses it.
     */
    void onItemSelected(ListPopupWindow listPopupWindow, int position);
}
