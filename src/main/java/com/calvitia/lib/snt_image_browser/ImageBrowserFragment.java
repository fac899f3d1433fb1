/*
 * Provides one page of the multi-image pager, showing a single image with a progress pie and
 * tap-to-retry. Like the single-image activity, values starting with "http" load as URIs and
 * others as file paths. Tapping the image forwards to the BackRequestListener when one is set.
 */
package com.calvitia.lib.snt_image_browser;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.piasy.biv.indicator.progresspie.ProgressPieIndicator;
import com.github.piasy.biv.view.BigImageView;

import java.io.File;

/**
 * One page of the multi-image pager. url and listener are kept in plain fields set by newInstance;
 * url is also kept in the arguments bundle so it is restored when the fragment is recreated.
 */
public class ImageBrowserFragment extends Fragment {
    private View rootView;
    private String url;
    private BackRequestListener listener;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setListener(BackRequestListener listener) {
        this.listener = listener;
    }

    public static ImageBrowserFragment newInstance(String url, BackRequestListener listener){
        ImageBrowserFragment fragment = new ImageBrowserFragment();
        fragment.setUrl(url);
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field set by newInstance wins; the arguments are read only when that field is empty,
        // as after recreation.
        if (url == null && getArguments() != null) {
            url = getArguments().getString("url");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so later onCreateView calls on the same instance return it
        // without loading the image again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_image_browser, container, false);
            BigImageView itemImage = (BigImageView)rootView.findViewById(R.id.itemImage);
            itemImage.setProgressIndicator(new ProgressPieIndicator());
            itemImage.setTapToRetry(true);
            itemImage.setImageViewFactory(new com.github.piasy.biv.view.GlideImageViewFactory());
            // url must be non-null by this point, or startsWith throws.
            itemImage.showImage(
                    url.startsWith("http") ? Uri.parse(url) : Uri.fromFile(new File(url))
            );
            itemImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.onBackRequested();
                    }
                }
            });
        }
        return rootView;
    }
}
