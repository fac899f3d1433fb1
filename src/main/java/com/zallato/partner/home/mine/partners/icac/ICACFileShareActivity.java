/*
 * Shows a PDF that is downloaded from a URL passed in the starting Intent, and offers a
 * bottom-sheet share menu for that URL. start packs the title, URL and description as extras, and
 * onPermissionsGranted reads them back and builds the share dialog. When the URL is non-empty,
 * onPermissionsGranted also starts a FileDownloader whose success callback hands the stream to
 * loadPdf. loadPdf opens the viewer on the page last stored in preferences under the URL key and
 * stores each later page change under that same key. Every item in the share menu first requires a
 * non-empty URL.
 */
package com.zallato.partner.home.mine.partners.icac;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.partners.entity.SharePDFEntity;
import com.zallato.partner.pub.BaseActivity;
import com.zallato.partner.pub.BasePresenter;
import com.zallato.partner.pub.BaseView;
import com.zallato.partner.pub.util.ShareUtils;
import com.zallato.partner.pub.util.FileDownloader;
import com.zallato.core.util.PreferenceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The activity itself is the click listener for the four items in the share dialog.
 */
public class ICACFileShareActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The generated binder assigns this field directly from the same package, so it cannot be
     * private.
     */
    @Bind(R.id.pdfView)
    PDFView mPdfVp;

    /**
     * Created in onPermissionsGranted and null before that, which is why the toolbar listener and
     * the cancel item check it.
     */
    private BottomSheetDialog shareDialog;
    /**
     * Only created when the URL is non-empty; otherwise it stays null.
     */
    private FileDownloader downloader;

    private File cacheFile = null;
    /**
     * These fields are filled from the Intent extras, and pdfUrl also serves as the preferences
     * key for the saved page.
     */
    private String pdfTitle;
    private String pdfUrl;
    private String pdfDesc;

    /**
     * The three extra keys here must match the keys read in onPermissionsGranted, or the fields
     * there come back null.
     */
    public static void start(final Activity context, String pdfUrl, String title, String pdfDesc) {
        Intent starter = new Intent(context, ICACFileShareActivity.class);
        starter.putExtra("PDFTitle", title);
        starter.putExtra("PDFUrl", pdfUrl);
        starter.putExtra("PDFDesc", pdfDesc);
        context.startActivity(starter);
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    protected void onPermissionsGranted() {
        setToolbarTitle("廉政文件");
        showToolbarRight();
        ivToolbarRight.setVisibility(View.VISIBLE);
        setToolbarRightIcon(R.drawable.ic_fenxiang);
        // The listener reads pdfUrl and shareDialog at click time, so it can be registered before
        // those fields are assigned below.
        setToolbarRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before a URL exists or before the dialog is built does nothing.
                if (!TextUtils.isEmpty(pdfUrl) && shareDialog != null) {
                    shareDialog.show();
                }
            }
        });
        if (null != getIntent()) {
            pdfTitle = getIntent().getStringExtra("PDFTitle");
            pdfUrl = getIntent().getStringExtra("PDFUrl");
            pdfDesc = getIntent().getStringExtra("PDFDesc");
        }

        shareDialog = new BottomSheetDialog(this);
        // The view is inflated with no parent because setContentView attaches it inside the
        // dialog's own container.
        View shareView = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
        shareView.findViewById(R.id.layout_fzlj).setOnClickListener(this);
        shareView.findViewById(R.id.layout_fswx).setOnClickListener(this);
        shareView.findViewById(R.id.layout_zddy).setOnClickListener(this);
        shareView.findViewById(R.id.share_cancle).setOnClickListener(this);
        shareDialog.setContentView(shareView);
        // Once setContentView has run, the view has a parent container, and that parent's
        // background is made transparent. If the parent is missing or is not a ViewGroup, the
        // exception is only logged.
        try {
            ((ViewGroup) shareView.getParent()).setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With an empty URL nothing is downloaded and the viewer stays blank.
        if (!TextUtils.isEmpty(pdfUrl)) {
            // The loading indicator is dismissed on both success and failure; progress updates are
            // ignored.
            showLoading("");
            downloader = new FileDownloader.Builder(ICACFileShareActivity.this).setListener(new FileDownloader.DownloadListener() {
                @Override
                public void onSuccess(final String url, final InputStream stream) {
                    loadPdf(url, stream);
                    dismissLoading();
                }

                @Override
                public void onFailure(String msg) {
                    dismissLoading();
                }

                @Override
                public void onProgress(int total) {
                }
            }).setUrl(pdfUrl).build();
            downloader.start();
        }
    }

    /**
     * Copies the downloader's stream into sharePDF.pdf under the app's external "Caches"
     * directory, overwriting the file each time. It returns early when there is no downloader or
     * no stream. Any exception, including one from an unavailable external directory, is caught
     * and logged.
     */
    private void saveToCache() {
        if (null == downloader) {
            return;
        }
        InputStream stream = downloader.getInputStream();
        if (null == stream)
            return;

        FileOutputStream out = null;
        try {
            this.cacheFile = new File(getExternalFilesDir("Caches").getAbsolutePath() + "/sharePDF.pdf");       //储存PDF文件的路径

            if (!cacheFile.exists()) {                                    //如果文件不存在，创建文件
                cacheFile.createNewFile();
            }
            out = new FileOutputStream(cacheFile);
            int len = 0;
            // read() returns one byte per call, as a value from 0 to 255, or -1 at the end of the
            // stream.
            while (-1 != (len = stream.read())) {
                out.write(len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    stream.close();
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The viewer opens at the saved page for this URL, renders annotations, puts 10 units of
     * spacing between pages and ignores per-page errors. The stream is closed once loading
     * completes.
     */
    private void loadPdf(final String pdfUrl, final InputStream stream) {
        mPdfVp.fromStream(stream)
                .defaultPage(getSavedPage(pdfUrl))
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        // The page is stored under the URL key, so each URL keeps its own
                        // position. For example, leaving URL X on page 3 stores 3 under X, and the
                        // next load of X opens there.
                        savePage(mPdfVp.getCurrentPage(), pdfUrl);
                    }
                })
                .enableAnnotationRendering(true)
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int pageCount) {
                        try {
                            if (null != stream) {
                                stream.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_share;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    /**
     * Returns 0, the first page, when nothing has been stored yet for this URL.
     */
    public int getSavedPage(String pdfUrl) {
        int page = PreferenceUtil.getInstance().getInt(pdfUrl, 0);
        return page;
    }

    public void savePage(int page, String pdfUrl) {
        PreferenceUtil.getInstance().putInt(pdfUrl, page);
    }

    @Override
    public void onClick(final View view) {
        // This check runs before the switch, so with an empty URL even the cancel item only shows
        // the toast.
        if (TextUtils.isEmpty(pdfUrl)) {
            showToast("文件链接不可为空");
            return;
        }
        switch (view.getId()) {
            case R.id.layout_fzlj:
                ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The URL is copied as plain text with the clip label "Label".
                ClipData data = ClipData.newPlainText("Label", pdfUrl);
                clip.setPrimaryClip(data);
                showToast("链接已复制");
                break;
            case R.id.layout_fswx:
                // The title, description and URL are bundled into an entity and passed to
                // ShareUtils.sharePdf for the actual share.
                SharePDFEntity entity = new SharePDFEntity();
                entity.setPdfUrl(pdfUrl);
                entity.setPdfDesc(pdfDesc);
                entity.setPdfTitle(pdfTitle);
                ShareUtils.sharePdf(this, entity);
                break;
            case R.id.layout_zddy:
                showToast("打印印印印印印");
                break;
            case R.id.share_cancle:
                // The null check covers a click arriving before the dialog has been created.
                if (null != shareDialog) {
                    shareDialog.dismiss();
                }
                break;
        }
    }
}
