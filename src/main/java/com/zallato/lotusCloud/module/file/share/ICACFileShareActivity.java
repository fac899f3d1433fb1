/*
 * Shows a PDF that is downloaded from a URL passed in the launching intent, reopens it at the page
 * last viewed, and offers a toolbar share action. start() packs the URL, title and description
 * into extras, and onReady reads them back. If the URL is non-empty, onReady then starts a
 * FileDownloader whose success callback passes the stream to loadPdf. The current page is stored
 * in preferences under the key that the downloader reports, so each page change overwrites it and
 * the next load with that key opens there. No presenter is used, and both presenter hooks return
 * null.
 */
package com.zallato.lotusCloud.module.file.share;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.util.FileDownloader;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.core.widget.share.ShareContent;
import com.zallato.core.widget.share.ShareService;
import com.zallato.lotusCloud.R;
import com.zallato.lotusCloud.pub.base.BaseActivity;

import java.io.IOException;
import java.io.InputStream;

public class ICACFileShareActivity extends BaseActivity{

    /**
     * Filled from the intent in onReady and read later by the share click listener and the
     * downloader setup.
     */
    private String pdfTitle;
    private String pdfUrl;
    private String pdfDesc;

    PDFView pdfView;
    private FileDownloader pdfLoader;

    /**
     * The extra keys must match the ones read in onReady. Any of the three values may be null.
     */
    public static void start(Activity act, String pdfUrl, String pdfTitle, String pdfDesc) {
        Intent intent = new Intent(act, ICACFileShareActivity.class);
        intent.putExtra("PDFTitle", pdfTitle);
        intent.putExtra("PDFUrl", pdfUrl);
        intent.putExtra("PDFDesc", pdfDesc);
        act.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.lotus_activity_file_share;
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected void onReady() {
        setToolbarTitle("廉洁文件");
        showToolbarRight();
        if (getToolbarRightIcon() != null) {
            getToolbarRightIcon().setVisibility(View.VISIBLE);
        }
        setToolbarRightIcon(R.drawable.ic_fenxiang);
        setToolbarRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read when the button is clicked, not when the listener is
                // registered, so they already hold the intent values assigned further down; a null
                // or empty URL makes the click do nothing.
                if (TextUtils.isEmpty(pdfUrl)) {
                    return;
                }
                ShareContent shareContent = new ShareContent();
                shareContent.setTitle(pdfTitle);
                shareContent.setUrl(pdfUrl);
                shareContent.setDescription(pdfDesc);
                // The share service is looked up by route path; if the lookup yields null, a toast
                // is shown instead of sharing.
                ShareService shareService = (ShareService) ARouter.getInstance().build("/ICACFileShare/Share")
                        .navigation();
                if (shareService != null) {
                    shareService.share(shareContent);
                } else {
                    showToast("未查询到分享服务");
                }
            }
        });

        pdfView = (PDFView) findViewById(R.id.pdfView);
        if (getIntent() != null) {
            pdfTitle = getIntent().getStringExtra("PDFTitle");
            pdfUrl = getIntent().getStringExtra("PDFUrl");
            pdfDesc = getIntent().getStringExtra("PDFDesc");
        }
        // With no URL, no loading dialog is shown, no download starts and the PDF view stays
        // empty.
        if (!TextUtils.isEmpty(pdfUrl)) {
            showLoading("加载中...");
            pdfLoader = new FileDownloader.Builder(this)
                    .setListener(new FileDownloader.DownloadListener() {
                        @Override
                        public void onSuccess(String key, InputStream data) {
                            loadPdf(key, data);
                            // The PDF view is handed the stream before the loading dialog is
                            // dismissed.
                            detachView();//取消加载dialog
                        }

                        @Override
                        public void onError(String desc) {
                            detachView();//取消加载dialog
                            showToast(desc);
                        }

                        @Override
                        public void onProgress(int progress) {
                            //do nothing
                        }
                    }).setUrl(pdfUrl).build();
            // The download starts here, and the result arrives only through the listener above.
            pdfLoader.download();
        }
    }

    /**
     * Renders the downloaded stream and opens it at the page saved for the same key. The stream is
     * closed in the load-complete callback because the view reads it while loading.
     */
    private void loadPdf(String key, InputStream stream) {
        pdfView.fromStream(stream)
                .defaultPage(getSavedPage(key))
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        // Saves pdfView.getCurrentPage() rather than the callback's page argument.
                        // For example, if the user scrolls to page 5, the key maps to 5, and the
                        // next load with that key opens at page 5.
                        savePage(pdfView.getCurrentPage(), key);
                    }
                })
                .enableAnnotationRendering(true)
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {
                        if (stream != null) {
                            try {
                                stream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                })
                .spacing(10)
                .onPageError(new OnPageErrorListener() {
                    @Override
                    public void onPageError(int page, Throwable t) {
                    }
                })
                .load();
    }

    /**
     * Returns 0, the first page, when nothing has been stored for the key yet.
     */
    public int getSavedPage(String key){
        return PreferenceUtil.getInstance().getInt(key, 0);
    }

    public void savePage(int currentPage, String key) {
        PreferenceUtil.getInstance().putInt(key, currentPage);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public LoadView getPresenterView() {
        return null;
    }

}
