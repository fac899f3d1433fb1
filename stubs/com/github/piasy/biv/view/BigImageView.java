// Stand-in for the BigImageViewer library (com.github.piasy.biv, not served by any registry): a
// view that shows one image from a Uri (http(s) or file), loaded by the BigImageViewer's loader,
// with a progress indicator while it loads and, if asked, a tap to retry after a failure.
package com.github.piasy.biv.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.indicator.ProgressIndicator;
import com.github.piasy.biv.loader.ImageLoader;

public class BigImageView extends FrameLayout {

    private ImageViewFactory imageViewFactory = new ImageViewFactory();
    private ImageView imageView;
    private ProgressIndicator progressIndicator;
    private View progressView;
    private boolean tapToRetry;
    private boolean failed;
    private Uri uri;
    private OnClickListener clickListener;

    public BigImageView(Context context) {
        this(context, null);
    }

    public BigImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BigImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // after a failed load, a tap retries (when enabled) instead of the app's click
                if (failed && tapToRetry && uri != null) {
                    showImage(uri);
                } else if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }

    public void setProgressIndicator(ProgressIndicator indicator) {
        if (progressView != null) {
            removeView(progressView);
        }
        progressIndicator = indicator;
        progressView = indicator.getView(this);
        addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTapToRetry(boolean tapToRetry) {
        this.tapToRetry = tapToRetry;
    }

    /**
     * Takes effect for the next showImage.
     */
    public void setImageViewFactory(ImageViewFactory factory) {
        this.imageViewFactory = factory;
    }

    public void showImage(Uri uri) {
        this.uri = uri;
        this.failed = false;
        if (imageView != null) {
            removeView(imageView);
        }
        // A plain ImageView from the factory, without the tiled subsampling view the library uses
        // for large images.
        imageView = imageViewFactory.createImageView(getContext());
        addView(imageView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        BigImageViewer.imageLoader().loadImage(imageView, uri, new ImageLoader.Callback() {
            @Override
            public void onStart() {
                if (progressIndicator != null) {
                    progressIndicator.onStart();
                }
            }

            @Override
            public void onSuccess() {
                if (progressIndicator != null) {
                    progressIndicator.onFinish();
                }
            }

            @Override
            public void onFail(Exception error) {
                failed = true;
                if (progressIndicator != null) {
                    progressIndicator.onFinish();
                }
            }
        });
    }
}
