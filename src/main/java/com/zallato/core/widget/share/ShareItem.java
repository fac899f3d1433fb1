/*
 * Immutable description of one share choice. ShareDialog reads its icon and label once, when it
 * builds the row, and calls the callback when the row is tapped.
 */
package com.zallato.core.widget.share;

/**
 * One choice of a ShareDialog: its icon, its label and what happens when it is tapped.
 */
public class ShareItem {

    private final int iconResId;
    private final String title;
    /**
     * May be null; ShareDialog then only closes the sheet on a tap.
     */
    private final Callback2 callback;

    public ShareItem(int iconResId, String title, Callback2 callback) {
        this.iconResId = iconResId;
        this.title = title;
        this.callback = callback;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getTitle() {
        return title;
    }

    public Callback2 getCallback() {
        return callback;
    }

    public interface Callback2 {
        void onItemSelected();
    }
}
