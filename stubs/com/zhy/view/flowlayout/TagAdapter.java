// Stand-in for the FlowLayout library (com.zhy.view.flowlayout, not served by any registry): the
// tags a TagFlowLayout shows, one view per item of the list it was given.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's adapter, this stub keeps no selected positions: it has no setSelectedList
 * or onSelected.
 */
public abstract class TagAdapter<T> {
    private final List<T> tagDatas;
    private Runnable onDataChanged;

    /** The list is kept, not copied: change it, then call notifyDataChanged(). */
    public TagAdapter(List<T> datas) {
        this.tagDatas = datas == null ? new ArrayList<T>() : datas;
    }

    int getCount() {
        return tagDatas.size();
    }

    T getItem(int position) {
        return tagDatas.get(position);
    }

    void setOnDataChanged(Runnable onDataChanged) {
        this.onDataChanged = onDataChanged;
    }

    /** Rebuilds the tags of the layout showing this adapter. */
    public void notifyDataChanged() {
        if (onDataChanged != null) {
            onDataChanged.run();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
