/*
 * Shows a swipeable set of images from the "urls" extra in a ViewPager, starting at the "index"
 * extra. It also shows a "current/total" counter when there is more than one image. Each page is a
 * fragment that calls back into onBackRequested here when tapped, which closes the screen.
 */
package com.calvitia.lib.snt_image_browser;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.loader.glide.GlideImageLoader;

public class ImagesBrowserActivity extends AppCompatActivity implements BackRequestListener{
    private String[] urls;
    private TextView indicatorView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BigImageViewer.initialize(GlideImageLoader.with(this));
        setContentView(R.layout.activity_images_browser);
        if (getSupportActionBar() != null){
            getSupportActionBar().hide();
        }
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        indicatorView = (TextView)findViewById(R.id.tv_indicator);
        ViewPager pager = (ViewPager)findViewById(R.id.view_pager);

        // The urls extra is required, since urls.length is read below and by the adapter. The
        // index defaults to 0.
        urls = getIntent().getStringArrayExtra("urls");
        int currentIndex = getIntent().getIntExtra("index", 0);

        ImageBrowserTabAdapter adapter = new ImageBrowserTabAdapter(getSupportFragmentManager(), this, urls, this);
        pager.setAdapter(adapter);
        pager.setPageTransformer(true, new ZoomOutPageTransformer());
        // The current item is set after the adapter is attached, because ViewPager needs the page
        // count to place it.
        pager.setCurrentItem(currentIndex);

        if (urls.length > 1){
            // The counter is 1-based; for example, index 2 of five images shows "3/5".
            indicatorView.setText((currentIndex + 1) + "/" + urls.length);
        }else {
            indicatorView.setVisibility(View.GONE);
        }

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The counter is updated on each page change, but only when it is visible.
                if (urls.length > 1){
                    indicatorView.setText((position + 1) + "/" + urls.length);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onBackRequested() {
        // A tap on any page closes the whole viewer.
        onBackPressed();
    }
}
