/*
 * Shows one image full screen from the "url" intent extra, with a progress pie and tap-to-retry.
 * Values starting with "http" are loaded as URIs and anything else as a local file path. A tap on
 * the image goes back.
 */
package com.calvitia.lib.snt_image_browser;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.indicator.progresspie.ProgressPieIndicator;
import com.github.piasy.biv.loader.glide.GlideImageLoader;
import com.github.piasy.biv.view.BigImageView;

import java.io.File;

public class ImageBrowserActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The BigImageViewer loader is set up before setContentView because the layout inflates a
        // BigImageView.
        BigImageViewer.initialize(GlideImageLoader.with(this));
        setContentView(R.layout.activity_image_browser);
        if (getSupportActionBar() != null){
            getSupportActionBar().hide();
        }
        Window window = getWindow();
        // The translucent status bar flag lets the image draw behind the status bar, and the
        // action bar is hidden above so nothing covers it.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        String url = getIntent().getStringExtra("url");
        BigImageView itemImage = (BigImageView) findViewById(R.id.itemImage);
        itemImage.setProgressIndicator(new ProgressPieIndicator());
        itemImage.setTapToRetry(true);
        itemImage.setImageViewFactory(new com.github.piasy.biv.view.GlideImageViewFactory());
        // Without a url extra the view is set up but no image is loaded.
        if (url != null) {
            itemImage.showImage(
                    url.startsWith("http") ? Uri.parse(url) : Uri.fromFile(new File(url))
            );
        }
        itemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
