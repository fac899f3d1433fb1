/*
 * Shows one product standard as an embedded PDF and lets the partner confirm it. onReady reads the
 * intent extras and asks ProductStandardPresenter either for a specific standard, when standardId
 * is non-zero, or for the latest standard of the partner or product. The answer arrives in
 * onStandardInfoLoaded or onProductStandardLoaded, which overwrite the shared partnerId,
 * productGuid and standardPdf fields and call loadPdf, which fetches the file through
 * CacheDownloader and renders the stream into the PDFView. The confirm button calls
 * confirmStandard or submitStandardReceipt, and their replies post EventBus refresh events and
 * close the screen. Taps on the PDF and on the link are handled by showShareMenu and copyLink.
 */
package com.zallato.partner.home.mine.product.standard;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.zallato.core.widget.imagewatcher.ImageWatcher;
import com.zallato.core.widget.share.ShareContent;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.product.standard.entity.ProductStandardBean;
import com.zallato.partner.home.mine.product.standard.entity.StandardInfo;
import com.zallato.partner.home.mine.product.standard.entity.StandardSubmitBean;
import com.zallato.partner.icac.news.detail.AntiCorruptionNewsDetailActivity;
import com.zallato.partner.pub.PartnerApplication;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.entity.EventStandardConfirmRst;
import com.zallato.partner.pub.util.CacheDownloader;
import com.zallato.partner.pub.util.DialogUtil;
import com.zallato.partner.pub.util.PhotoUtil;
import com.zallato.partner.pub.util.ShareHelper;
import com.zallato.partner.pub.widget.chooseview.listener.ChooseItemListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;

/**
 * Desc: 标准确认页面
 */
public class StandardConfirmActivity extends IBaseActivity
        implements StandardConfirmView,
        ImageWatcher.OnImageLongPressListener {
    /**
     * PDF view that shows the standard; tapping it is routed through click to the share menu.
     */
    @Bind(R.id.ivStandardInfo)
    PDFView ivStandardInfo;
    @Bind(R.id.tvStandardLinked)
    TextView tvStandardLinked;
    @Bind(R.id.btnConfirmStandard)
    Button btnConfirmStandard;
    @Bind(R.id.tv_new_standard_start_time)
    TextView tvNewStandardStartTime;
    @Bind(R.id.tv_standard_confirm_time)
    TextView tvStandardConfirmTime;
    @Bind(R.id.tv_standard_tip)
    TextView tvStandardTip;
    /**
     * 产品id
     */
    private String productGuid;
    /**
     * Starts as the application's current partner id and is replaced by the partner id in
     * whichever load result arrives.
     */
    private String partnerId;

    /**
     * 标准id
     */
    private long standardId;

    /**
     * 标准pdf
     */
    private String standardPdf;
    /**
     * 是否是查看模式
     */
    private boolean viewMode;
    /**
     * Read from the intent with default 0; the value 2, together with a non-empty productGuid,
     * makes the confirm button call confirmStandard instead of submitStandardReceipt.
     */
    private int productStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_factory_standard_confirm2;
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
    protected void onReady() {
        setToolbarTitle("标准确认");
        partnerId = PartnerApplication.instance().getCurPartnerId();
        // Without an intent the fields keep their defaults: standardId 0, viewMode false,
        // productStatus 0, so the screen loads the latest standard in confirm mode.
        if (getIntent() != null) {
            productGuid = getIntent().getStringExtra("productGuid");
            standardId = getIntent().getLongExtra("standardId", 0);
            viewMode = getIntent().getBooleanExtra("isViewMode", false);
            productStatus = getIntent().getIntExtra("productStatus", 0);
        }
        // Both views start hidden; only onStandardInfoLoaded can show them, so on the
        // latest-standard path they stay hidden.
        tvStandardTip.setVisibility(View.GONE);
        tvNewStandardStartTime.setVisibility(View.GONE);
        // A zero id means no particular standard was chosen, so the latest one is fetched; for
        // example, a list item with id 17 arrives here as standardId 17 and calls
        // loadStandardInfo(17).
        if (standardId == 0) {
            // standardId == 0，拉取最新的标准到确认页面
            if (TextUtils.isEmpty(productGuid)) {
                ((ProductStandardPresenter) presenter).loadProductStandard(partnerId);
            } else {
                ((ProductStandardPresenter) presenter).loadProductStandard(partnerId, productGuid);
            }
        } else {
            ((ProductStandardPresenter) presenter).loadStandardInfo(standardId);
        }

        // The list screen passes isViewMode true for every standard whose app status is not 1, so
        // only a pending standard shows the confirm button.
        if (viewMode) {
            btnConfirmStandard.setVisibility(View.GONE);
        } else {
            btnConfirmStandard.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 配置标准pdf
     */
    private void loadPdf() {
        // The link view shows the raw PDF URL, which is exactly what copyLink puts on the
        // clipboard.
        tvStandardLinked.setText(standardPdf);
        loadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                downloadPdf();
            }
        });
        // Both outcomes call detachView, the same call the submit callbacks make to end the
        // loading started by showLoading; a successful download hands its stream straight to
        // renderPdf.
        pdfLoadListener = new CacheDownloader.DownloadListener() {
            @Override
            public void onSuccess(String localPath, InputStream inputStream) {
                renderPdf(localPath, inputStream);
                detachView();
            }

            @Override
            public void onError(String msg) {
                detachView();
                showToast(msg);
            }

            @Override
            public void onProgress(int progress) {
            }
        };

        // 显示PDF文件
        String pdfUrl = standardPdf;
        // With an empty URL no download starts and no loading is shown, so the PDF view stays
        // blank while the link text is empty.
        if (!TextUtils.isEmpty(pdfUrl)) {
            pdfLoader = new CacheDownloader.DownloaderBuilder(this)
                    .setListener(pdfLoadListener)
                    .setUrl(pdfUrl)
                    .build();
            showLoading("");
            pdfLoader.startDownload();
        }
    }

    private Thread loadThread;
    private CacheDownloader.DownloadListener pdfLoadListener;
    /**
     * Kept in a field so onDestroy can detach its listener and downloadPdf can read its cached
     * stream.
     */
    private CacheDownloader pdfLoader;
    private File pdfFile = null;

    /**
     * Copies the downloader's cached stream into a file in the app's external "Caches" directory;
     * it returns early with no loader or no cached stream, and any exception during the copy is
     * only printed.
     */
    private void downloadPdf() {
        if (pdfLoader == null) {
            return;
        }
        InputStream stream = pdfLoader.getCachedStream();

        if (stream == null) {
            return;
        }

        FileOutputStream fos = null;
        try {

            int hasRead = 0;
            // The file name is fixed, so each copy overwrites the previous standard's file.
            pdfFile = new File(getExternalFilesDir("Caches").getAbsolutePath() + "/" + "sharePDF" + ".pdf");
            if (!pdfFile.exists()) {
                pdfFile.createNewFile();
            }
            fos = new FileOutputStream(pdfFile);
            // read() returns one byte as 0 to 255 or -1 at end of stream, so the loop copies a
            // single byte per call until the data runs out.
            while ((hasRead = stream.read()) != -1) {
                fos.write(hasRead);
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // Closing runs in finally so the output file is released even when the copy throws
            // part-way.
            if (fos != null) {
                try {
                    stream.close();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }

    }

    /**
     * 渲染PDF文件
     */
    private void renderPdf(String path, InputStream inputStream) {
        // Renders from the stream the downloader handed over, opening at page 0 with 10 units of
        // spacing between pages.
        ivStandardInfo.fromStream(inputStream)
                .defaultPage(0)
                .spacing(10)
                .load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the downloader's listener when the screen is destroyed, since onSuccess and
        // onError touch the views and show toasts.
        if (pdfLoader != null) {
            pdfLoader.detachListener();
        }
    }


    @Override
    public StandardConfirmView getPresenterView() {
        return this;
    }

    /**
     * Every presenter call in this class casts the presenter to ProductStandardPresenter, so this
     * factory must keep returning that type.
     */
    @Override
    public ProductStandardPresenter createPresenter() {
        return new ProductStandardPresenter();
    }

    @OnClick({R.id.btnConfirmStandard, R.id.ivStandardInfo, R.id.tvStandardLinked})
    void click(View view) {
        switch (view.getId()) {
            case R.id.btnConfirmStandard:// 提交标准确认
                // The loading shown here is ended by detachView in onSubmitResult or
                // onStandardSubmitted.
                showLoading("");
                // For example, productGuid "p1" with productStatus 2 confirms standardId; an empty
                // productGuid or any other status submits a receipt for partnerId and productGuid.
                if (!TextUtils.isEmpty(productGuid) && productStatus == 2) {
                    ((ProductStandardPresenter) presenter).confirmStandard(standardId);
                } else {
                    ((ProductStandardPresenter) presenter).submitStandardReceipt(partnerId, productGuid);
                }
                break;
            case R.id.ivStandardInfo:

                ((ProductStandardPresenter) presenter).showShareMenu();
                break;
            case R.id.tvStandardLinked:
                ((ProductStandardPresenter) presenter).copyLink();
                break;
        }
    }

    /**
     * 分享标准pdf弹框
     */
    @Override
    public void showShareMenu() {
        // Does nothing until a PDF URL is known; choice 0 opens the URL in the PDF detail screen,
        // choice 1 shares the URL through ShareHelper, and any other index is ignored.
        if (!TextUtils.isEmpty(standardPdf)) {
            DialogUtil.showActionSheet(this, new String[]{"PDF文件展示", "分享文件"}, new ChooseItemListener() {
                @Override
                public void onItemChosen(Object item, int which) {
                    if (which == 0) {
                        AntiCorruptionNewsDetailActivity.startPdfDetail(StandardConfirmActivity.this, standardPdf);
                    } else if (which == 1) {
                        ShareContent content = new ShareContent();
                        content.setUrl(standardPdf);
                        content.setDescription("分享标题");
                        content.setTitle("分享简介");
                        ShareHelper.share(StandardConfirmActivity.this, content);
                    }
                }
            });
        }
    }

    /**
     * 标准信息更新
     */
    @Override
    public void onStandardInfoLoaded(boolean success, String errorMsg, StandardInfo data) {
        // A successful load overwrites partnerId, productGuid and standardPdf with the server's
        // values, so a later submit uses them rather than the intent's.
        if (success) {
            partnerId = data.getPartnerId();
            productGuid = data.getProductGuid();
            standardPdf = data.getStandardPdf();
            // The confirm time is shown only for app status 2 with a non-empty time; any other
            // combination hides it.
            if (data.getPartnerAppStatus() == 2 && !TextUtils.isEmpty(data.getPartnerConfirmTime())) {
                tvStandardConfirmTime.setVisibility(View.VISIBLE);
                tvStandardConfirmTime.setText("确认标准时间：" + data.getPartnerConfirmTime());
            } else {
                tvStandardConfirmTime.setVisibility(View.GONE);
            }
            // Use status 0, 1 and 2 all show the tip and the same start-time text; any other
            // value, such as 3, leaves both hidden as onReady set them.
            if (data.getUseStatus() == 1) {
                tvStandardTip.setVisibility(View.VISIBLE);
                tvNewStandardStartTime.setVisibility(View.VISIBLE);
                tvNewStandardStartTime.setText("新标准启用时间：" + data.getUseTime());
            } else if (data.getUseStatus() == 0) {
                tvStandardTip.setVisibility(View.VISIBLE);
                tvNewStandardStartTime.setVisibility(View.VISIBLE);

                tvNewStandardStartTime.setText("新标准启用时间：" + data.getUseTime());
            } else if (data.getUseStatus() == 2) {
                tvStandardTip.setVisibility(View.VISIBLE);
                tvNewStandardStartTime.setVisibility(View.VISIBLE);

                tvNewStandardStartTime.setText("新标准启用时间：" + data.getUseTime());
            }
            loadPdf();


        } else {
            // A failed load shows the error and closes the screen, since there is nothing to
            // display or confirm.
            showToast(errorMsg);
            finish();
        }
    }

    @Override
    public void onSubmitResult(boolean success, String errorMsg) {
        // Ends the loading started in click before any toast or finish.
        detachView();
        if (success) {
            // The EventStandardConfirmRst(true) posted next is what makes
            // StandardListActivity.onEvent reload its list.
            EventBus.getDefault().post("EVENT_REFRESH_PRODUCT_LIST_SUCCESS");
            EventBus.getDefault().post(new EventStandardConfirmRst(true));
            showToast("标准确认成功");
            finish();
        } else {
            showToast(errorMsg);
        }
    }

    /**
     * 复制标准链接
     */
    @Override
    public void copyLink() {
        // "clipboard" is the value of Context.CLIPBOARD_SERVICE; the text copied is whatever the
        // link view holds, which loadPdf sets to the PDF URL.
        ClipboardManager cm = (ClipboardManager) getSystemService("clipboard");
        assert cm != null;
        cm.setPrimaryClip(ClipData.newPlainText("Label_copy_standard", tvStandardLinked.getText()));
        showToast("链接已复制");
    }


    /**
     * 保存图片
     */
    @Override
    public void onImageLongPress(final ImageView imageView, Uri uri, int pos) {
        // Offers one action; choosing index 0 saves the long-pressed image view to the album
        // through PhotoUtil.
        DialogUtil.showActionSheet(this, new String[]{"保存到相册"},
                new ChooseItemListener() {
                    @Override
                    public void onItemChosen(Object obj, int resource) {
                        if (resource == 0) {
                            PhotoUtil.saveViewAsImage(StandardConfirmActivity.this, imageView, new PhotoUtil.ImageViewCallback() {
                                @Override
                                public void onImageReady(ImageView view) {


                                }
                            });

                        }
                    }
                });
    }

    /**
     * 查询标准信息
     * 返回成功刷新界面
     */
    @SuppressLint({"LogNotTimber", "LongLogTag"})
    @Override
    public void onProductStandardLoaded(boolean success, String msg, ProductStandardBean data) {
        // Unlike onStandardInfoLoaded, this also takes standardId from the data, so a later
        // confirmStandard gets a real id; it leaves the confirm-time and tip views untouched.
        if (success) {
            standardId = data.getStandardId();
            partnerId = data.getPartnerId();
            productGuid = data.getProductGuid();
            standardPdf = data.getStandardPdf();
            loadPdf();
        } else {
            showToast(msg);
            finish();
            // The log call runs after finish, which only schedules the close, so the error is
            // still logged.
            Log.e("initProductStandardFile: ", msg);
        }
    }

    /**
     * 标准确认提交后返回
     */
    @Override
    public void onStandardSubmitted(boolean success, String msg, StandardSubmitBean data) {
        // Posts only the string refresh event and no EventStandardConfirmRst, so
        // StandardListActivity.onEvent is not triggered on this path.
        detachView();
        if (success) {
            // 通知产品管理列表刷新数据
            EventBus.getDefault().post("EVENT_REFRESH_PRODUCT_LIST_SUCCESS");
            showToast("标准确认成功");
            finish();
        } else {
            showToast(msg);

        }
    }

}
