/*
 * Shows a PDF fetched from a URL passed in the launching Intent. onReady reads the URL and the
 * title, builds a DownloadListener, and calls loadDocument only when the URL is non-empty. The
 * downloader hands back a cache path and a stream, and showPdf feeds the stream to the PDF view.
 * The last page read is stored in preferences keyed by that cache path, so reopening the same file
 * starts on that page.
 */
package com.zallato.partner.pdf;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import butterknife.Bind;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.partner.R;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.util.CacheDownloader.DownloadListener;
import com.zallato.partner.pub.util.CacheDownloader.DownloaderBuilder;

import java.io.IOException;
import java.io.InputStream;

/**
 * Description:    普通的PDF查看器
 * 启动时需要指定文件的Url
 */
public class PdfActivity extends IBaseActivity {
    @Bind(R.id.view_pdf)
    PDFView mPdfV;

    public static final String EXTRA_URL = "PDF_URL";
    /**
     * Toolbar Title
     */
    public static final String EXTRA_TITLE = "ACTIVITY_TITLE";

    /**
     * 调用者需要把url传递进来
     * @param from parent
     * @param url pdfUrl
     */
    public static void start(Context from, String url) {
        // Opens the viewer with a fixed default toolbar title.
        startWithTitle(from,"PDF文件",url);
    }

    /**
     * Both extras are read back in onReady. An empty or missing url stops there with a toast
     * instead of starting a download.
     */
    public static void startWithTitle(Context from, String title, String url) {
        Intent intent = new Intent(from, PdfActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE,title);
        from.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf;
    }

    private String pdfUrl;
    private DownloadListener loadListener;

    @Override
    protected void onReady() {
        Intent intent = getIntent();
        // Without an intent, pdfUrl stays null, and the emptiness check below turns that into the
        // error toast.
        if (intent != null) {
            pdfUrl = intent.getStringExtra(EXTRA_URL);
            setToolbarTitle(intent.getStringExtra(EXTRA_TITLE));
        }
        // The listener must exist before loadDocument runs, because the builder is handed this
        // field directly.
        loadListener = new DownloadListener() {
            // Progress updates are ignored, so nothing beyond the loading state is shown while
            // downloading.
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(String cachePath, InputStream stream) {
                showPdf(cachePath, stream);
                detachView();
            }

            @Override
            public void onError(String error) {
                detachView();
                showToast(error);
            }
        };
        if(!TextUtils.isEmpty(pdfUrl)) {
            loadDocument();
        } else {
            showToast("文件地址异常");
        }
    }


    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    /**
     * Shows the loading state and then downloads pdfUrl through the cache downloader. The result
     * arrives at loadListener.
     */
    private void loadDocument() {
        showLoading("");
        new DownloaderBuilder(this).setListener(loadListener).setUrl(pdfUrl).build().startDownload();
    }

    /**
     * 读取文件上次阅读的页码
     * @param url 文件url或者path
     * @return 页码
     */
    public int readPageOffset(String url) {
        // The path itself is the preference key, and a file never opened before starts at page 0.
        return PreferenceUtil.getInstance().getInt(url,0);
    }

    /**
     * 保存文件上次阅读的页码
     * @param page 页码
     * @param url 文件URL或者path
     */
    public void savePageOffset(int page, String url) {
        // This is called on every page change, so each turn overwrites the stored page for that
        // key.
        PreferenceUtil.getInstance().putInt(url,page);
    }

    /**
     * url is the cache path used as the page key. The stream is closed once loading completes, and
     * an IOException during the close is only printed.
     */
    private void showPdf(String url,  InputStream stream) {
        mPdfV.fromStream(stream)
                .defaultPage(readPageOffset(url))

                // 翻页时记录当前页码
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        // The page number is saved as the library reports it, and the same value
                        // goes back in through defaultPage on the next open.
                        savePageOffset(page, url);
                    }
                })

                .enableAnnotationRendering(true)

                // 关闭输入流
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {
                        try {
                            if(stream!=null) {
                                stream.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                })

                .spacing(10)

                // 出错时提示加载失败
                .onPageError(new OnPageErrorListener() {
                    @Override
                    public void onPageError(int page, Throwable t) {
                        showToast("加载失败");
                    }
                }).load();

    }


    /**
     * Returns null for both the presenter and the presenter view, because downloads go through the
     * downloader and not through a presenter.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public LoadView getPresenterView() {
        return null;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }
}
