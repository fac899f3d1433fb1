/*
 * Holds one RecyclerView row and offers chainable setters. Each setter looks up a child view by
 * id, casts it to the widget type it needs, changes one property and returns this. Child lookups
 * go through getView, which caches results in a SparseArray so repeated binds of the same row skip
 * findViewById. The addOn...Listener methods record child ids in sets and send taps to the
 * BaseQuickAdapter given through setAdapter(BaseQuickAdapter), passing a position with header rows
 * removed. That adapter must be set before any such listener fires.
 */
package com.chad.library.adapter.base;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Setters cast the looked-up view without checking its type, so an id whose view is a different
 * widget fails with ClassCastException at that call.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Cache from view id to child view, filled lazily by getView; an id that finds nothing is
     * stored as null and looked up again on the next call.
     */
    private final SparseArray<View> views;
    /**
     * Ids registered through addOnClickListener, kept in insertion order and exposed by
     * getClickViewIds.
     */
    private final LinkedHashSet<Integer> childClickViewIds;
    /**
     * Ids registered through addOnLongClickListener, kept in insertion order and exposed by
     * getLongClickViewIds.
     */
    private final LinkedHashSet<Integer> itemChildLongClickViewIds;
    /**
     * Only addChildClickViewId adds here, so this set holds ids that got both click and long-click
     * forwarding through that method; getChildClickViewIds returns it.
     */
    private final HashSet<Integer> childClickViewIds2;
    @Deprecated
    public View convertView;
    /**
     * Holder-level tag read and written by getTag and setTag(Object); it is separate from the
     * per-view tags set by the setTag overloads that take a view id.
     */
    Object tag;

    public Set<Integer> getChildClickViewIds() {
        return childClickViewIds2;
    }

    private BaseQuickAdapter adapter;
    
    public BaseViewHolder(View view) {
        super(view);
        this.views = new SparseArray();
        this.childClickViewIds = new LinkedHashSet();
        this.itemChildLongClickViewIds = new LinkedHashSet();
        this.childClickViewIds2 = new HashSet();
        this.convertView = view;
    }

    /**
     * Turns the layout position into an index into the adapter's data by removing header rows.
     * With 2 headers, layout position 5 gives 3, and positions 0 and 1 (the headers themselves)
     * both give 0. It reads the adapter field, so setAdapter(BaseQuickAdapter) must have run
     * first.
     */
    private int getItemPositionWithoutHeader() {
        if (this.getLayoutPosition() >= this.adapter.getHeaderLayoutCount()) {
            return this.getLayoutPosition() - this.adapter.getHeaderLayoutCount();
        } else {
            return 0;
        }
    }

    public HashSet<Integer> getLongClickViewIds() {
        return this.itemChildLongClickViewIds;
    }

    /**
     * LinkedHashSet extends HashSet, so the insertion-ordered set can be returned through the
     * wider type.
     */
    public HashSet<Integer> getClickViewIds() {
        return this.childClickViewIds;
    }

    @Deprecated
    public View getConvertView() {
        return this.convertView;
    }

    public BaseViewHolder setText(@IdRes int viewId, CharSequence value) {
        ((TextView) this.getView(viewId)).setText(value);
        return this;
    }

    public BaseViewHolder setText(@IdRes int viewId, @StringRes int strId) {
        ((TextView) this.getView(viewId)).setText(strId);
        return this;
    }

    public BaseViewHolder setImageResource(@IdRes int viewId, @DrawableRes int imageResId) {
        ((ImageView) this.getView(viewId)).setImageResource(imageResId);
        return this;
    }

    public BaseViewHolder setBackgroundColor(@IdRes int viewId, @ColorInt int color) {
        View view = this.getView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public BaseViewHolder setBackgroundResource(@IdRes int viewId, @DrawableRes int backgroundRes) {
        View view = this.getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseViewHolder setTextColor(@IdRes int viewId, @ColorInt int textColor) {
        TextView view = (TextView) this.getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public BaseViewHolder setImageDrawable(@IdRes int viewId, Drawable drawable) {
        ImageView view = (ImageView) this.getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public BaseViewHolder setImageBitmap(@IdRes int viewId, Bitmap bitmap) {
        ImageView view = (ImageView) this.getView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    /**
     * View.setAlpha exists from API 11 on. On older versions, a zero-length AlphaAnimation with
     * fill-after holds the view at the given alpha once the animation ends.
     */
    public BaseViewHolder setAlpha(@IdRes int viewId, float value) {
        if (Build.VERSION.SDK_INT >= 11) {
            this.getView(viewId).setAlpha(value);
        } else {
            AlphaAnimation alpha = new AlphaAnimation(value, value);
            alpha.setDuration(0L);
            alpha.setFillAfter(true);
            this.getView(viewId).startAnimation(alpha);
        }

        return this;
    }

    public BaseViewHolder setVisible(@IdRes int viewId, boolean visible) {
        View view = this.getView(viewId);
        // 0 is View.VISIBLE and 8 is View.GONE, so hiding the view also frees its layout space.
        int visibility = visible ? 0 : 8;
        view.setVisibility(visibility);
        return this;
    }

    public BaseViewHolder setInvisible(@IdRes int viewId, boolean visible) {
        View view = this.getView(viewId);
        // 4 is View.INVISIBLE, so the view is hidden but still takes its layout space, unlike
        // setVisible.
        int visibility = visible ? 0 : 4;
        view.setVisibility(visibility);
        return this;
    }

    public BaseViewHolder linkify(@IdRes int viewId) {
        TextView view = (TextView) this.getView(viewId);
        Linkify.addLinks(view, 15);
        return this;
    }

    public BaseViewHolder setTypeface(@IdRes int viewId, Typeface typeface) {
        TextView view = (TextView) this.getView(viewId);
        view.setTypeface(typeface);
        // ORs 128 into the current paint flags, so flags already set on the TextView are kept.
        view.setPaintFlags(view.getPaintFlags() | 128);
        return this;
    }

    /**
     * Applies the same typeface and paint flag as the single-view overload to every id given; an
     * empty id list changes nothing.
     */
    public BaseViewHolder setTypeface(Typeface typeface, int... viewIds) {
        int count = viewIds.length;

        for (int index = 0; index < count; ++index) {
            int viewId = viewIds[index];
            TextView view = (TextView) this.getView(viewId);
            view.setTypeface(typeface);
            view.setPaintFlags(view.getPaintFlags() | 128);
        }

        return this;
    }

    public BaseViewHolder setProgress(@IdRes int viewId, int progress) {
        ProgressBar view = (ProgressBar) this.getView(viewId);
        view.setProgress(progress);
        return this;
    }

    public BaseViewHolder setProgressWithMax(@IdRes int viewId, int progress, int max) {
        ProgressBar view = (ProgressBar) this.getView(viewId);
        // Max is set before progress because ProgressBar clamps progress to the current max; in
        // the reverse order, a value above the old max would be cut.
        view.setMax(max);
        view.setProgress(progress);
        return this;
    }

    public BaseViewHolder setMax(@IdRes int viewId, int max) {
        ProgressBar view = (ProgressBar) this.getView(viewId);
        view.setMax(max);
        return this;
    }

    public BaseViewHolder setRating(@IdRes int viewId, float rating) {
        RatingBar view = (RatingBar) this.getView(viewId);
        view.setRating(rating);
        return this;
    }

    public BaseViewHolder setRatingWithMax(@IdRes int viewId, float rating, int max) {
        RatingBar view = (RatingBar) this.getView(viewId);
        // The new max is put in place before the rating is applied, for the same reason as in
        // setProgressWithMax.
        view.setMax(max);
        view.setRating(rating);
        return this;
    }

    @Deprecated
    public BaseViewHolder setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        View v = this.getView(viewId);
        v.setOnClickListener(listener);
        return this;
    }

    /**
     * Records the id, makes the view clickable if needed and installs a listener that forwards the
     * tap to the adapter's item-child click listener with the header-adjusted position. If no such
     * listener is set at tap time, the tap is ignored. A missing view still has its id recorded
     * but gets no listener. Calling this again for the same id replaces the view's listener and
     * leaves the set unchanged.
     */
    public BaseViewHolder addOnClickListener(@IdRes int viewId) {
        this.childClickViewIds.add(viewId);
        View view = this.getView(viewId);
        if (view != null) {
            if (!view.isClickable()) {
                view.setClickable(true);
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter listener is read at tap time, not at registration, so it can be
                    // set or changed after rows are bound.
                    if (adapter.getOnItemChildClickListener() != null) {
                        adapter.getOnItemChildClickListener()
                                .onItemChildClick(adapter, v, getItemPositionWithoutHeader());
                    }

                }
            });
        }

        return this;
    }

    /**
     * Registers both click and long-click forwarding for the id, and also records it in the set
     * that getChildClickViewIds returns.
     */
    public BaseViewHolder addChildClickViewId(@IdRes int itemChildClickViewId) {
        addOnClickListener(itemChildClickViewId);
        addOnLongClickListener(itemChildClickViewId);
        this.childClickViewIds2.add(itemChildClickViewId);
        return this;
    }

    /**
     * Works like addOnClickListener, but for long presses and the long-click set.
     */
    public BaseViewHolder addOnLongClickListener(@IdRes int viewId) {
        this.itemChildLongClickViewIds.add(viewId);
        View view = this.getView(viewId);
        if (view != null) {
            if (!view.isLongClickable()) {
                view.setLongClickable(true);
            }

            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returns false when the adapter has no long-click listener, so the long press
                    // is not consumed; otherwise the adapter listener's return value decides.
                    return adapter.getOnItemChildLongClickListener() != null && adapter.getOnItemChildLongClickListener()
                            .onItemChildLongClick(adapter, v, getItemPositionWithoutHeader());
                }
            });
        }

        return this;
    }

    @Deprecated
    public BaseViewHolder setOnTouchListener(@IdRes int viewId, View.OnTouchListener listener) {
        View view = this.getView(viewId);
        view.setOnTouchListener(listener);
        return this;
    }

    @Deprecated
    public BaseViewHolder setOnLongClickListener(@IdRes int viewId, View.OnLongClickListener listener) {
        View view = this.getView(viewId);
        view.setOnLongClickListener(listener);
        return this;
    }

    @Deprecated
    public BaseViewHolder setOnItemClickListener(@IdRes int viewId, AdapterView.OnItemClickListener listener) {
        AdapterView view = (AdapterView) this.getView(viewId);
        view.setOnItemClickListener(listener);
        return this;
    }

    public BaseViewHolder setOnItemLongClickListener(@IdRes int viewId, AdapterView.OnItemLongClickListener listener) {
        AdapterView view = (AdapterView) this.getView(viewId);
        view.setOnItemLongClickListener(listener);
        return this;
    }

    public BaseViewHolder setOnItemSelectedListener(@IdRes int viewId, AdapterView.OnItemSelectedListener listener) {
        AdapterView view = (AdapterView) this.getView(viewId);
        view.setOnItemSelectedListener(listener);
        return this;
    }

    public BaseViewHolder setOnCheckedChangeListener(@IdRes int viewId, CompoundButton.OnCheckedChangeListener listener) {
        CompoundButton view = (CompoundButton) this.getView(viewId);
        view.setOnCheckedChangeListener(listener);
        return this;
    }

    public BaseViewHolder setTag(@IdRes int viewId, Object tag) {
        View view = this.getView(viewId);
        view.setTag(tag);
        return this;
    }

    public BaseViewHolder setTag(@IdRes int viewId, int key, Object tag) {
        View view = this.getView(viewId);
        view.setTag(key, tag);
        return this;
    }

    /**
     * Views that do not implement Checkable are left unchanged instead of failing on a cast.
     */
    public BaseViewHolder setChecked(@IdRes int viewId, boolean checked) {
        View view = this.getView(viewId);
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        }

        return this;
    }

    /**
     * Sets a list adapter on a child AdapterView; this is unrelated to the BaseQuickAdapter stored
     * by the protected overload.
     */
    public BaseViewHolder setAdapter(@IdRes int viewId, Adapter adapter) {
        AdapterView view = (AdapterView) this.getView(viewId);
        view.setAdapter(adapter);
        return this;
    }

    /**
     * Stores the owning adapter that the click and long-click forwarders and
     * getItemPositionWithoutHeader read.
     */
    protected BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    /**
     * Checks the cache first and falls back to itemView.findViewById, storing the result; the
     * return type is inferred from the caller and cast without a check.
     */
    public <T extends View> T getView(@IdRes int viewId) {
        View view = this.views.get(viewId);
        if (view == null) {
            view = this.itemView.findViewById(viewId);
            this.views.put(viewId, view);
        }

        return (T) view;
    }

    public Object getTag() {
        return this.tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
