/*
 * Full-screen image viewer. start packs a start position and a list of ImageBean into an Intent.
 * onCreate reads them back, fills a HackyViewPager through the inner ImagePagerAdapter, and keeps
 * an "n / total" counter in step with the selected page. A vertical drag in the SwipeBackLayout
 * fades the black background in proportion to the drag. Opening and finishing both use the same
 * fade animations.
 */
package com.zallato.lotusCloud.pub.imagebrowse;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.jaeger.library.StatusBarUtil;
import com.zallato.core.util.ImageLoader2;
import com.zallato.lotusCloud.R;

import java.util.ArrayList;
import java.util.List;

public class ImageBrowseActivity extends AppCompatActivity{

    HackyViewPager viewPager;
    RelativeLayout rootLayout;
    SwipeBackLayout swipeBackLayout;
    TextView infoText;
    ImageView backButton;
    private List<ImageBean> images;
    private int currentIndex;
    private ImagePagerAdapter adapter;

    /**
     * The extra keys here must match those read in onCreate; pos is the zero-based page to open
     * first.
     */
    public static void start(Activity activity, int pos, ArrayList<ImageBean> imageBeans){
        Intent intent = new Intent(activity, ImageBrowseActivity.class);
        intent.putExtra("CurrentIndex",pos);
        intent.putParcelableArrayListExtra("PreviewList", imageBeans);
        activity.startActivity(intent);
        // Fade used on opening, matching the one finish applies on closing.
        activity.overridePendingTransition(R.anim.common_fade_in, R.anim.common_fade_out);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lotus_activity_image_browse);
        StatusBarUtil.setColor(this, Color.parseColor("#000000"));
        Intent intent = getIntent();
        // Without an intent, none of the views, listeners or the adapter below are set up.
        if (intent == null) return;
        infoText = (TextView) findViewById(R.id.tv_info);
        images = intent.getParcelableArrayListExtra("PreviewList");
        currentIndex = intent.getIntExtra("CurrentIndex", 0);
        viewPager = (HackyViewPager) findViewById(R.id.view_pager);
        rootLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
        swipeBackLayout = (SwipeBackLayout) findViewById(R.id.swipe_layout);
        backButton = (ImageView) findViewById(R.id.btn_titlebar_left);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Starts fully opaque; the swipe listener below lowers this alpha as the drag progresses.
        rootLayout.getBackground().setAlpha(255);
        swipeBackLayout.setDragDirectMode(SwipeBackLayout.DragDirectMode.VERTICAL);
        // fade the background out while the image is dragged away
        swipeBackLayout.setOnSwipeBackListener(new SwipeBackLayout.OnSwipeBackListener() {
            @Override
            public void onSwipeBack(float fraction, float fractionScreen) {
                // Example: fraction 0.5 gives ceil(127.5) = 128, so alpha 127; fraction 1 gives
                // alpha 0, fully transparent.
                rootLayout.getBackground().setAlpha(255 - (int)Math.ceil(fraction * 255));
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so the second page shows "2 / total".
                infoText.setText((position + 1) + " / " + images.size());
            }
        });
        adapter = new ImagePagerAdapter(images);
        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(currentIndex,true);
        // The counter for the opening page is set directly rather than left to onPageSelected;
        // with an empty list it keeps the layout's text.
        if(images.size() > 0){
            infoText.setText((currentIndex + 1) + " / " + images.size());
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.common_fade_in, R.anim.common_fade_out);
    }

    /**
     * Inflates one page view per position on demand and removes it in destroyItem. The page view
     * itself is the key object, which isViewFromObject checks by identity.
     */
    private class ImagePagerAdapter extends PagerAdapter{

        private List<ImageBean> images;
        /**
         * These hold only the most recently instantiated page, since each instantiateItem call
         * overwrites them.
         */
        private PhotoView photoView;
        private ProgressBar loadingView;

        private ImagePagerAdapter(List<ImageBean> images) {
            this.images = images;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent so it can be added to the container below, where it stays
            // until destroyItem removes it.
            View contentView = LayoutInflater.from(ImageBrowseActivity.this).inflate(R.layout.lotus_layout_load_image, null);
            photoView = (PhotoView) contentView.findViewById(R.id.photoview);
            loadingView = (ProgressBar) contentView.findViewById(R.id.loading);
            photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(ImageView imageView, float x, float y) {
                }
            });
            ImageLoader2.loadWithPlaceholder(ImageBrowseActivity.this, images.get(position).getUrl(),photoView, R.drawable.ic_default);
            container.addView(contentView);
            return contentView;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return this.images == null ? 0 : this.images.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the view returned by instantiateItem, so it can be removed directly.
            container.removeView((View)object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
