/*
 * Keeps detached views for reuse, in one SparseArray per view type keyed by the position each view
 * last showed. setViewTypeCount must run first, because it creates those arrays and the default
 * one the other methods use. Views enter through addScrapView or through moveToScrap, which drains
 * the scrapViews/scrapPositions pair. They leave through getScrapView, which prefers a view from
 * the same position. After moveToScrap, trimScrap caps each type's store at scrapViews.length
 * entries.
 */
package com.zallato.partner.pub.widget;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

public class RecycleBin {
    private View[] scrapViews = new View[0];
    private SparseArray<View> defaultScrap;
    /**
     * Indexed by view type; with a single type only defaultScrap, the same object as index 0, is
     * used.
     */
    private SparseArray<View>[] scrapViewsByType;
    private int viewTypeCount;
    private int[] scrapPositions = new int[0];

    public void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        SparseArray<View>[] scrapViewsByType = new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            scrapViewsByType[i] = new SparseArray<View>();
        }
        this.viewTypeCount = viewTypeCount;
        defaultScrap = scrapViewsByType[0];
        this.scrapViewsByType = scrapViewsByType;
    }

    View getScrapView(int position,int viewType) {
        if (viewTypeCount == 1) {
            return takeScrapView(defaultScrap, position);
        } else {
            // A type outside 0..viewTypeCount-1 yields null, meaning no reusable view.
            if (viewType < 0 || viewType >= scrapViewsByType.length) {
                return null;
            }
            return takeScrapView(scrapViewsByType[viewType], position);
        }
    }
    void addScrapView(View scrap, int position,int viewType) {
        if (viewTypeCount == 1) {
            // A later view added for the same position replaces the earlier one in that type's
            // store.
            defaultScrap.put(position, scrap);
        } else {
            scrapViewsByType[viewType].put(position, scrap);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            //将原view中可能会阻碍我们再次利用的AccessibilityDelegate移除掉。
            scrap.setAccessibilityDelegate(null);
        }
    }

    void moveToScrap() {
        final View[] activeViews = scrapViews;
        final int[] activePositions = scrapPositions;
        final int viewTypeCount = this.viewTypeCount;
        final boolean multipleScraps = viewTypeCount > 1;
        SparseArray<View> scrapViews = defaultScrap;

        for (int i = activeViews.length - 1; i >= 0; i--) {
            final View victim = activeViews[i];
            if (victim != null) {
                // scrapPositions holds each slot's view type, while the slot index i becomes the
                // key in the scrap store.
                final int whichScrap = activePositions[i];
                // Slots are cleared before the type check, so a view with a negative type is
                // dropped rather than kept.
                activeViews[i] = null;
                activePositions[i] = -1;
                if (!isViewTypeValid(whichScrap)) {
                    //Do not move views that should be ignored
                    continue;
                }
                if (multipleScraps) {
                    scrapViews = scrapViewsByType[whichScrap];
                }
                scrapViews.put(i,victim);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    victim.setAccessibilityDelegate(null);
                }
            }
        }
        trimScrap();
    }
    //移除每种类型中超出视图数组长度的多余废弃视图
    private void trimScrap() {
        int scrapSize = scrapViews.length;
        int typeCount = viewTypeCount;
        final SparseArray<View>[] scrapViewsByType = this.scrapViewsByType;
        for (int i = 0; i < typeCount; i++) {
            SparseArray<View> willBeScraped = scrapViewsByType[i];
            int removeCount = willBeScraped.size() - scrapSize;
            // Removes entries from the highest keys down: with a cap of 3 and keys {1,4,6,8,9},
            // keys 9 and 8 are removed.
            for (int j = 0,k = willBeScraped.size() - 1; j < removeCount; j++,k--) {
                willBeScraped.remove(willBeScraped.keyAt(k));
            }
        }
    }
    /**
     * Returns the view stored at the same position if there is one, otherwise the one with the
     * largest key, and removes it from the store. With keys {2,5,9}, position 5 returns the view
     * at 5 and position 7 returns the one at 9. An empty store gives null.
     */
    static View takeScrapView(SparseArray<View> scrapViews, int position) {
        int length = scrapViews.size();
        if (length > 0) {
            for (int i = 0; i < length; i++) {
                int fromPosition = scrapViews.keyAt(i);
                View result = scrapViews.get(fromPosition);
                if (fromPosition == position) {
                    scrapViews.remove(fromPosition);
                    return result;
                }
            }
            int index = length - 1;
            View result = scrapViews.valueAt(index);
            scrapViews.remove(scrapViews.keyAt(index));
            return result;
        }
        return null;
    }

    /**
     * Negative types mark views to skip; subclasses may override this to change which types are
     * kept.
     */
    protected boolean isViewTypeValid(int viewType) {
        return viewType >= 0;
    }
}
