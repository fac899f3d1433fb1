/*
 * Stacks a full-size PDF view under a centred spinner and loads a PDF from a URL. loadPdf starts a
 * CacheDownloader. On success the stream goes to PDFView, and the render listeners hide the
 * spinner and report through LoadResultListener. A download error reports failure straight away.
 * release drops the listener references, detaches and stops the downloader, and recycles the PDF
 * view.
 */
package com.zallato.partner.pub.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.zallato.partner.pub.util.CacheDownloader;

import java.io.InputStream;

public class MyPDFView extends RelativeLayout {
    private PDFView pdfView;
    private ProgressBar progressBar;

    private CacheDownloader loader;
    private CacheDownloader.DownloadListener loadCallback;

    private LoadResultListener resultListener;

    public MyPDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        progressBar=new ProgressBar(context);
        // Passing attrs lets the layout's XML attributes reach the PDF view too.
        pdfView = new PDFView(context, attrs);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(pdfView, lp);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp2.addRule(CENTER_IN_PARENT);
        addView(progressBar, lp2);

        // Built once here and reused by every loadPdf call.
        loadCallback = new CacheDownloader.DownloadListener() {

            @Override
            public void onSuccess(String path, InputStream inputStream) {
                // Opens on page 0 with 10 spacing between pages. The spinner stays visible until
                // renderListener or renderErrorListener runs.
                pdfView.fromStream(inputStream).defaultPage(0).spacing(10).onLoad(renderListener)
                        .onError(renderErrorListener).load();
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onError(String msg) {
                progressBar.setVisibility(GONE);
                if (resultListener != null) {
                    resultListener.onResult(false,msg);
                }
            }
        };
    }

    /**
     * Field initializers run before the constructor body, so this exists before any download can
     * succeed. The null check covers release having cleared progressBar.
     */
    private OnLoadCompleteListener renderListener = new OnLoadCompleteListener() {
        @Override
        public void loadComplete(int i) {
            if (progressBar!=null) {
                progressBar.setVisibility(GONE);
            }
            if (resultListener != null) {
                resultListener.onResult(true,"加载完毕");
            }
        }
    };

    private OnErrorListener renderErrorListener = new OnErrorListener() {
        @Override
        public void onError(Throwable t) {
            if (progressBar!=null) {
                progressBar.setVisibility(GONE);
            }
            if (resultListener != null) {
                // Falls back to a generic failure text when the throwable has no message.
                resultListener.onResult(false,TextUtils.isEmpty(t.getMessage()) ? "加载失败" : t.getMessage());
            }
        }
    };

    /**
     * 加载pdf文件
     *
     * @param url 文件网络路径
     */
    public void loadPdf(String url, LoadResultListener listener) {
        // A null or empty URL only hides the spinner. No result is reported, and any earlier
        // listener stays set.
        if (!TextUtils.isEmpty(url)) {
            resultListener = listener;
            // Each call builds a fresh loader and replaces the field.
            loader = new CacheDownloader.DownloaderBuilder(getContext())
                    .setListener(loadCallback)
                    .setUrl(url)
                    .build3();
            progressBar.setVisibility(VISIBLE);
            loader.startDownload();
        } else {
            progressBar.setVisibility(GONE);
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // Once this is cleared, later callbacks reach no caller.
        resultListener=null;
        if (progressBar!=null){
            progressBar.setVisibility(GONE);
            progressBar=null;
        }
        loadCallback = null;
        if (loader != null) {
            // Detaches first so the downloader no longer calls back into this view while it is
            // closed and cancelled.
            loader.detachListener();
            loader.close();
            loader.cancelDownload();
        }
        if (pdfView != null) {
            pdfView.recycle();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true even for DOWN means no child, including the PDF view, receives touch
        // events. Every event goes to this layout's own onTouchEvent.
        return true;
    }

    public interface LoadResultListener{
        void onResult(boolean success,String msg);
    }
}
