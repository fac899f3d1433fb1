/*
 * A black full-screen overlay holds a ViewPager whose pages are built from a shared uri list. show
 * copies the uris, rebuilds the pages, jumps to the start page and makes the overlay visible;
 * handleBackPressed, or a tap on any page, hides it again. Each page is an ImageView that the
 * Loader fills when the pager creates it, so setLoader and setErrorImageRes must be called before
 * show for its pages to use them. Both moves are reported to the state listeners with the current
 * page and its uri.
 */
package com.zallato.core.widget.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen picture viewer laid over a screen: show(uris, index) shows the pictures on black,
 * one page each (swipe to turn); a tap or handleBackPressed() hides it again. The pictures are
 * loaded by the Loader set with setLoader. State listeners hear STATE_ENTER_DISPLAYING (3) when
 * it shows and STATE_EXIT_HIDING (4) when it hides.
 */
public class ImageWatcher extends FrameLayout {

    public static final int STATE_ENTER_DISPLAYING = 3;
    public static final int STATE_EXIT_HIDING = 4;

    private final ViewPager pager;
    /**
     * The adapter's backing list. show replaces its contents in place, so getCount and
     * instantiateItem always read the current pictures.
     */
    private final List<Uri> uris = new ArrayList<>();
    private final List<OnStateChangedListener> stateListeners = new ArrayList<>();
    /**
     * May be null; pages are then added but never filled.
     */
    private Loader loader;
    /**
     * Passed to every load; 0 means no error picture.
     */
    private int errorImageRes;
    /**
     * True from show until the next handleBackPressed, so a second back press is not consumed and
     * not reported.
     */
    private boolean showing;

    public ImageWatcher(Context context) {
        this(context, null);
    }

    public ImageWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Each page's key object is its own ImageView, which is why isViewFromObject compares by
        // identity.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return uris.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Any tap on a picture closes the viewer, exactly as a back press does.
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleBackPressed();
                    }
                });
                container.addView(imageView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Without a loader the page stays an empty ImageView.
                if (loader != null) {
                    loader.load(getContext(), uris.get(position), imageView, errorImageRes);
                }
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged,
            // so show never leaves pages of the previous list behind.
            @Override
            public int getItemPosition(@NonNull Object object) {
                return POSITION_NONE;
            }
        });
        // The viewer starts hidden and appears only through show.
        setVisibility(GONE);
    }

    /**
     * Keeps the pictures clear of a translucent status bar of the given height.
     */
    public void setTranslucentStatus(int statusBarHeight) {
        // Only the top padding changes; the side and bottom padding are kept.
        setPadding(getPaddingLeft(), statusBarHeight, getPaddingRight(), getPaddingBottom());
    }

    public void setErrorImageRes(int errorImageRes) {
        this.errorImageRes = errorImageRes;
    }

    public void setLoader(Loader loader) {
        this.loader = loader;
    }

    public void addOnStateChangedListener(OnStateChangedListener listener) {
        stateListeners.add(listener);
    }

    /**
     * Shows the pictures, starting at the given one.
     */
    public void show(List<Uri> urlList, int initPos) {
        // The caller's list is copied rather than kept, so later changes to it do not reach the
        // adapter. A null list gives an empty viewer that is still shown.
        uris.clear();
        if (urlList != null) {
            uris.addAll(urlList);
        }
        // The adapter must learn of the new list before setCurrentItem, or the pager would still
        // count the old pages.
        pager.getAdapter().notifyDataSetChanged();
        // An index outside the list leaves the pager's current page as it is. For example, initPos
        // 5 with three uris skips the jump.
        if (initPos >= 0 && initPos < uris.size()) {
            pager.setCurrentItem(initPos, false);
        }
        setVisibility(VISIBLE);
        // Draws the overlay above its siblings in the parent, so it covers the screen beneath.
        bringToFront();
        showing = true;
        notifyState(STATE_ENTER_DISPLAYING);
    }

    /**
     * Hides the viewer if it is shown.
     *
     * @return true when it was shown (the back press is used up)
     */
    public boolean handleBackPressed() {
        // Returning false lets the caller handle the back press itself.
        if (!showing) {
            return false;
        }
        showing = false;
        setVisibility(GONE);
        notifyState(STATE_EXIT_HIDING);
        return true;
    }

    private void notifyState(int state) {
        // Uses the page on screen, not initPos. With an empty list the position is 0 and the uri
        // is null.
        int position = pager.getCurrentItem();
        Uri uri = position < uris.size() ? uris.get(position) : null;
        // Iterates over a copy, so a listener may add listeners during the call without breaking
        // the loop.
        for (OnStateChangedListener listener : new ArrayList<>(stateListeners)) {
            listener.onStateChanged(this, position, uri, state);
        }
    }

    /**
     * Loads a picture into the viewer's page.
     */
    public interface Loader {
        /**
         * @param errorImageRes picture to show when loading fails (0: none)
         */
        void load(Context context, Uri uri, ImageView target, int errorImageRes);
    }

    public interface OnStateChangedListener {
        /**
         * The viewer moves between shown and hidden.
         */
        void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri,
                                 float animatedValue, int actionTag);

        /**
         * @param actionTag STATE_ENTER_DISPLAYING or STATE_EXIT_HIDING
         */
        void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int actionTag);
    }

    public interface OnImageLongPressListener {
        void onImageLongPress(ImageView imageView, Uri uri, int pos);
    }
}
