/*
 * Lets a partner fill in, or only view, the payment details of a factory audit for one product.
 * onReady reads the intent extras and asks SCPayPresenter to load the data, and showPaymentInfo
 * receives the result, starts the PDF download for the notification link and fills the screen in
 * edit or view mode. Taps go through click to presenter actions, and the SCPayView methods
 * implemented here carry out picking, previewing, sharing and copying. Chosen photos collect in
 * imageMap; validateAndSubmit checks them, uploadAndSubmit uploads them and sends the form, and
 * onSubmitResult closes the screen on success.
 */
package com.zallato.partner.home.mine.product.scpay;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.calvitia.lib.snt_calendar_chooser.CalendarDialog;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.http.UploadResult;
import com.zallato.core.widget.imagewatcher.DefaultImageLoader;
import com.zallato.core.widget.imagewatcher.ImageWatcher;
import com.zallato.core.widget.share.ShareContent;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.product.scpay.http.entity.CFPaymentInfoBean;
import com.zallato.partner.icac.news.detail.AntiCorruptionNewsDetailActivity;
import com.zallato.partner.pub.PartnerApplication;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.util.CacheDownloader;
import com.zallato.partner.pub.util.DateUtil;
import com.zallato.partner.pub.util.DebouncedClickListener;
import com.zallato.partner.pub.util.DialogUtil;
import com.zallato.partner.pub.util.ImageLoader2;
import com.zallato.partner.pub.util.JsonUtils;
import com.zallato.partner.pub.util.ListUtils;
import com.zallato.partner.pub.util.PhotoUtil;
import com.zallato.partner.pub.util.ShareHelper;
import com.zallato.partner.pub.util.ViewUtils;
import com.zallato.partner.pub.upload.BatchUploader;
import com.zallato.partner.pub.widget.chooseview.listener.ChooseItemListener;
import com.zallato.partner.pub.widget.chooseview.listener.ImageSelectListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * desc:审厂填写付款信息
 */
public class CheckFactoryPayInfoActivity extends IBaseActivity implements SCPayView, ImageSelectListener {

    /**
     * These three permissions are exactly what getRequiredPermissions returns.
     */
    private final static String PERMISSION_CAMERA = Manifest.permission.CAMERA;
    private final static String PERMISSION_WRITE_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private final static String PERMISSION_READ_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    /**
     * The 0x11, 0x21 and 0x31 request codes start the photo chooser. A camera shot is then cropped
     * under a second request code: the paired RESULT_CODE_* value, or REQUEST_CODE_CROP for
     * invoices. onImageSelected uses that second code to decide which image slot receives the
     * cropped file. Despite their names, the RESULT_CODE_* values serve only as request codes and
     * are never compared with resultCode.
     */
    private final static int REQUEST_CODE_RECEIPT = 0x11;
    private static final int RESULT_CODE_RECEIPT = 0x12;
    private final static int REQUEST_CODE_PAYMENT = 0x21;
    private static final int RESULT_CODE_PAYMENT = 0x22;
    private final static int REQUEST_CODE_INVOICE = 0x31;
    private final static int REQUEST_CODE_CROP = 0x32;

    @Bind(R.id.ivTakePhotoInfo)  //付款信息
    PDFView ivTakePhotoInfo;
    @Bind(R.id.tvPaymentLinked)//链接文本
    TextView tvPaymentLinked;


    @Bind(R.id.ivTakePhotoReceipt)  //回执单
    ImageView ivTakePhotoReceipt;
    @Bind(R.id.ivTakePhotoPayment)  //付款单
    ImageView ivTakePhotoPayment;
    @Bind(R.id.ivTakePhotoInvoice)  //发票信息
    ImageView ivTakePhotoInvoice;

    @Bind(R.id.tvSelectStartTime)   //选择起始日期
    TextView tvSelectStartTime;
    @Bind(R.id.tvSelectEndTime)     //选择结束日期
    TextView tvSelectEndTime;

    @Bind(R.id.btnCompletePaymentInfo)      //完成上传
    Button btnCompletePaymentInfo;

    @Bind(R.id.v_image_watcher)
    ImageWatcher mImageWatcher;

    @Bind(R.id.common_toolbar)
    LinearLayout appBarLayout;
    @Bind(R.id.llVerifyFailureView)
    LinearLayout llVerifyFailureView;
    @Bind(R.id.tvVerifyTipView)
    TextView tvVerifyTipView;

    @Bind(R.id.rlPaymentView)
    RelativeLayout rlPaymentView;
    @Bind(R.id.rlInvoiceView)
    RelativeLayout rlInvoiceView;
    /**
     * Set only by a successful showPaymentInfo. The fill and preview methods read it without a
     * null check, while shareOrOpenPdf returns early when it is null.
     */
    private CFPaymentInfoBean paymentInfo;
    /**
     * Assigned to this in setupPdfDownloader. Until then onActivityResult finds it null and drops
     * cropped images.
     */
    public ImageSelectListener resultListener;//这块要注意
    /**
     * Read fresh from PartnerApplication on every showPaymentInfo call and sent as partnerId in
     * the submit map.
     */
    private String partnerId = null;


    /**
     * photoFile, photoUri and imagePath are written by the camera callbacks of the three pickers
     * and read by onActivityResult to start the crop. imagePath is then replaced by the path
     * PhotoUtil.cropImage returns, and that path is what reaches onImageSelected.
     */
    private File photoFile;
    public Uri photoUri;
    public String imagePath = "";
    /**
     * Maps receiptImage, paymentImage and invoiceImage to local file paths. A new pick for the
     * same slot overwrites the older path. checkRequiredImages reads it, and uploadAndSubmit
     * uploads it whole.
     */
    private HashMap<String, String> imageMap = new HashMap<>();
    private String tipMessage;//展示审核未通过原因
    private boolean imageWatcherShown;//图片预览已展示

    private CacheDownloader pdfDownloader;
    private CacheDownloader.DownloadListener downloadListener;
    private String productGuid;//产品id
    private boolean isViewMode;//是否是从合同签署阶段进来查看
    /**
     * When run, this thread copies the downloader's cached stream into a file via savePdfToCache.
     */
    private Thread pdfThread;
    private File pdfFile = null;
    /**
     * True when the loaded payParty equals 1. In that mode the payment and invoice sections are
     * hidden, and only the receipt image plus both dates are required.
     */
    private boolean isSelfPay = false;

    /**
     * Every cast of presenter to SCPayPresenter in this class relies on createPresenter returning
     * that type.
     */
    public BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return getView();
    }

    /**
     * onReady reads all three extras. A missing productGuid reaches loadPaymentInfo as null.
     */
    public static void start(Activity activity, String tipMsg, String productGuid, boolean isViewMode) {
        Intent intent = new Intent(activity, CheckFactoryPayInfoActivity.class);
        intent.putExtra("tipMsg", tipMsg);
        intent.putExtra("productGuid", productGuid);
        intent.putExtra("isViewMode", isViewMode);
        activity.startActivity(intent);
    }

    @Override
    protected void onReady() {
        setToolbarTitle("审厂付款");
        if (getIntent() != null) {
            tipMessage = getIntent().getStringExtra("tipMsg");
            productGuid = getIntent().getStringExtra("productGuid");
            isViewMode = getIntent().getBooleanExtra("isViewMode", false);
        }
        // This loading state pairs with the detachView call at the start of showPaymentInfo.
        showLoading("");
        ((SCPayPresenter) presenter).loadPaymentInfo(productGuid);
        initImageWatcher();
    }

    /**
     * 数据加载完毕，显示页面
     */
    @Override
    public void showPaymentInfo(boolean success, String message, CFPaymentInfoBean result) {
        // Runs first on both outcomes, ending the loading begun in onReady. setupPdfDownloader may
        // start a second loading phase for the PDF.
        detachView();
        partnerId = PartnerApplication.instance().getCurPartnerId();
        if (success) {
            this.paymentInfo = result;
            // A payParty of 1 turns on self-pay mode. The payment and invoice sections are hidden
            // here and are later skipped by the fill, check and submit steps.
            isSelfPay = result.getPayParty() == 1;
            rlPaymentView.setVisibility(isSelfPay ? View.GONE : View.VISIBLE);
            rlInvoiceView.setVisibility(isSelfPay ? View.GONE : View.VISIBLE);
            // Besides fetching the PDF, this call sets resultListener. Cropped photos are
            // therefore delivered only after a successful load.
            setupPdfDownloader();//设置downloader

            if (!isViewMode) {//合同签署阶段点击查看时，只有查看功能不能编辑
                //审核失败提示
                if (!TextUtils.isEmpty(tipMessage)) {
                    llVerifyFailureView.setVisibility(View.VISIBLE);
                    tvVerifyTipView.setText(tipMessage);
                } else {
                    llVerifyFailureView.setVisibility(View.GONE);
                }
                btnCompletePaymentInfo.setVisibility(View.VISIBLE);
                fillEditableInfo();//填充可编辑数据
                // The completion button gets its listener only in edit mode. In view mode the
                // button is hidden.
                btnCompletePaymentInfo.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    protected void onDebouncedClick(View v) {
                        validateAndSubmit();
                    }
                });
            } else {
                //不可点击，不可修改
                btnCompletePaymentInfo.setVisibility(View.GONE);
                fillViewOnlyInfo();//填充不可编辑数据
            }
        } else {
            // On failure the result bean is ignored, the message is shown, and the screen closes.
            showToast(message);
            finish();
        }

    }

    /**
     * 填充可编辑输入项
     */
    private void fillEditableInfo() {
        // Server dates may carry a time part after a space. Keeping the text before the last space
        // leaves only the day part. With no space, lastIndex is -1 and the full value is shown; a
        // space at index 0 also leaves the value unchanged. The darker text colour marks a filled
        // value.
        if (!TextUtils.isEmpty(paymentInfo.getNonTimeRangeStart())) {
            String startDate = paymentInfo.getNonTimeRangeStart();
            int lastIndex = paymentInfo.getNonTimeRangeStart().lastIndexOf(" ");
            //只保留年月日
            if (lastIndex > 0) {
                startDate = paymentInfo.getNonTimeRangeStart().substring(0, lastIndex);
            }
            tvSelectStartTime.setText(startDate);
            tvSelectStartTime.setTextColor(ContextCompat.getColor(this, R.color.black_3));
        }
        if (!TextUtils.isEmpty(paymentInfo.getNonTimeRangeEnd())) {
            String endDate = paymentInfo.getNonTimeRangeEnd();
            int lastIndex = paymentInfo.getNonTimeRangeEnd().lastIndexOf(" ");
            if (lastIndex > 0) {
                endDate = paymentInfo.getNonTimeRangeEnd().substring(0, lastIndex);
            }
            tvSelectEndTime.setText(endDate);
            tvSelectEndTime.setTextColor(ContextCompat.getColor(this, R.color.black_3));
        }


        // The receipt image is always loaded. Payment and invoice images load only when not
        // self-pay, matching the sections hidden in showPaymentInfo.
        String receiptImage = paymentInfo.getReceiptImage();
        ImageLoader2.getInstance().loadImageDefault(this, ivTakePhotoReceipt, receiptImage);

        if (!isSelfPay) {
            String paymentImage = paymentInfo.getPaymentImage();
            ImageLoader2.getInstance().loadImageDefault(this, ivTakePhotoPayment, paymentImage);

            String invoiceImage = paymentInfo.getInvoiceImage();
            ImageLoader2.getInstance().loadImageDefault(this, ivTakePhotoInvoice, invoiceImage);
        }

    }

    /**
     * 填充不可编辑输入项(只能查看，不能编辑)
     */
    private void fillViewOnlyInfo() {

        // Uses the same date trimming as fillEditableInfo, but disables the date views instead of
        // recolouring them, so tapping a filled date fires no click. An empty date leaves its view
        // enabled. The image views stay clickable, and click sends them to the view-mode presenter
        // actions.
        if (!TextUtils.isEmpty(paymentInfo.getNonTimeRangeStart())) {
            String startDate = paymentInfo.getNonTimeRangeStart();
            int lastIndex = paymentInfo.getNonTimeRangeStart().lastIndexOf(" ");
            //只保留年月日
            if (lastIndex > 0) {
                startDate = paymentInfo.getNonTimeRangeStart().substring(0, lastIndex);
            }
            tvSelectStartTime.setText(startDate);
            tvSelectStartTime.setEnabled(false);
        }
        if (!TextUtils.isEmpty(paymentInfo.getNonTimeRangeEnd())) {
            String endDate = paymentInfo.getNonTimeRangeEnd();
            int lastIndex = paymentInfo.getNonTimeRangeEnd().lastIndexOf(" ");
            if (lastIndex > 0) {
                endDate = paymentInfo.getNonTimeRangeEnd().substring(0, lastIndex);
            }
            tvSelectEndTime.setText(endDate);
            tvSelectEndTime.setEnabled(false);
        }


        String receiptImage = paymentInfo.getReceiptImage();
        ImageLoader2.getInstance().loadImageDefault(this, ivTakePhotoReceipt, receiptImage);
        if (!isSelfPay) {
            String paymentImage = paymentInfo.getPaymentImage();
            ImageLoader2.getInstance().loadImageDefault(this, ivTakePhotoPayment, paymentImage);

            String invoiceImage = paymentInfo.getInvoiceImage();
            ImageLoader2.getInstance().loadImageDefault(this, ivTakePhotoInvoice, invoiceImage);
        }
    }

    /**
     * 设置PDF下载器
     */
    private void setupPdfDownloader() {
        resultListener = this;
        tvPaymentLinked.setText(paymentInfo.getNotificationUrl());
        // Wraps savePdfToCache so that, once the thread is started, the file copy runs off the
        // calling thread.
        pdfThread = new Thread(new Runnable() {
            @Override
            public void run() {
                savePdfToCache();//存在缓存
            }
        });
        // onSuccess renders the downloaded stream, and onError shows the message. Both end the
        // loading state; progress updates are ignored.
        downloadListener = new CacheDownloader.DownloadListener() {
            @Override
            public void onSuccess(final String url, InputStream inputStream) {
                showPdf(url, inputStream);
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
        //设置下载器
        if (!TextUtils.isEmpty(paymentInfo.getNotificationUrl())) {
            pdfDownloader = new CacheDownloader.DownloaderBuilder(this)
                    .setListener(downloadListener)
                    .setUrl(paymentInfo.getNotificationUrl())
                    .build3();
            showLoading("");
            pdfDownloader.startDownload();
        } else {
            detachView();
        }
    }

    /**
     * Copies the downloader's cached stream, one byte per read, into sharePDF.pdf under the app's
     * Caches external-files directory, overwriting any earlier content. Returns quietly when there
     * is no downloader or no cached stream. Copy errors are only printed.
     */
    private void savePdfToCache() {
        if (pdfDownloader == null) {
            return;
        }
        InputStream is = pdfDownloader.getCachedStream();
        if (is == null) {
            return;
        }
        FileOutputStream fos = null;
        int c;
        try {
            // 输入流 写入文件
            pdfFile = new File(getExternalFilesDir("Caches").getAbsolutePath() + "/" + "sharePDF.pdf");
            if (!pdfFile.exists())
                pdfFile.createNewFile();
            // 打开文件输出流
            fos = new FileOutputStream(pdfFile);
            while ((c = is.read()) != -1) {
                fos.write(c);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null)
                try {
                    is.close();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }


    }

    /**
     * 在组件中展示pdf文件
     *
     * @param url         url .pdf类似这种结尾的文件
     * @param inputStream 文件流
     */
    private void showPdf(String url, InputStream inputStream) {
        // Renders the stream into the PDF view from page index 0 with a spacing of 10 between
        // pages. detachView is posted through runOnUiThread, so it runs on the main thread
        // whichever thread delivered the download callback.
        ivTakePhotoInfo.fromStream(inputStream).defaultPage(0).spacing(10).load();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                detachView();
            }
        });
    }


    public SCPayPresenter createPresenter() {
        return new SCPayPresenter();
    }


    @OnClick({R.id.ivTakePhotoInfo, R.id.ivTakePhotoReceipt, R.id.ivTakePhotoPayment, R.id.ivTakePhotoInvoice, R.id.rl_show_example, R.id.tvPaymentLinked, R.id.tvSelectStartTime, R.id.tvSelectEndTime})
    void click(View view) {
        // Every id listed in the annotation lands here. The payment-info view and the link view
        // always call the same presenter action. The three image views call different presenter
        // actions depending on isViewMode, and the presenter decides what each action shows.
        switch (view.getId()) {
            case R.id.ivTakePhotoInfo:
                ((SCPayPresenter) presenter).showReceiptPicker();
                break;
            case R.id.tvPaymentLinked:
                ((SCPayPresenter) presenter).showErrorPage();
                break;
            case R.id.ivTakePhotoReceipt:
                if (!isViewMode) {
                    ((SCPayPresenter) presenter).showPaymentPicker();
                } else {
                    ((SCPayPresenter) presenter).showInvoicePicker();
                }
                break;
            case R.id.ivTakePhotoPayment:
                if (!isViewMode) {
                    ((SCPayPresenter) presenter).showOrderHint();
                } else {
                    ((SCPayPresenter) presenter).showPaymentTip();
                }
                break;
            case R.id.ivTakePhotoInvoice:
                if (!isViewMode) {
                    ((SCPayPresenter) presenter).showSubmitPage();
                } else {
                    ((SCPayPresenter) presenter).showTipsDialog();
                }
                break;
            // End-date picker: today is formatted as yyyy-MM-dd and compared with the chosen
            // string. The choice is refused when isDateNotEarlier(chosen, today) is false, or,
            // once a start date is shown, when isDateNotEarlier(chosen, start) is false. dismiss
            // is reached only after both checks pass, so a refused choice leaves the dialog open.
            case R.id.tvSelectEndTime:
                DialogUtil.showDatePicker(this, new DialogUtil.DateSelectListener() {
                    @SuppressLint("SimpleDateFormat")
                    @Override
                    public void onDateSelected(String dateStr, CalendarDialog dialog) {//选择结束时间
                        //所选日期不能早于今天
                        boolean result = DateUtil.isDateNotEarlier(dateStr, new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                        if (!result) {
                            showToast("所选日期请晚于当前日期");
                            return;//验证不通过，
                        }
                        if (!TextUtils.isEmpty(tvSelectStartTime.getText().toString())) {//已经有选定日期
                            boolean validLaterThanEnd = DateUtil.isDateNotEarlier(dateStr, tvSelectStartTime.getText().toString());
                            if (!validLaterThanEnd) {
                                showToast("所选日期请晚于起始日期");
                                return;
                            }
                        }
                        tvSelectEndTime.setText(dateStr);
                        tvSelectEndTime.setTextColor(ContextCompat.getColor(CheckFactoryPayInfoActivity.this, R.color.black_3));
                        dialog.dismiss();
                    }
                });
                break;

            // Start-date picker: it uses the same today check, but the comparison with an existing
            // end date is inverted. The start is refused when isDateNotEarlier(chosen, end)
            // returns true. As with the end picker, the dialog stays open on refusal.
            case R.id.tvSelectStartTime:
                DialogUtil.showDatePicker(this, new DialogUtil.DateSelectListener() {
                    @SuppressLint("SimpleDateFormat")
                    @Override
                    public void onDateSelected(String dateStr, CalendarDialog dialog) {//选择起始时间
                        boolean laterThanToady = DateUtil.isDateNotEarlier(dateStr, new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                        if (!laterThanToady) {
                            showToast("所选日期请晚于当前日期");
                            return;
                        }
                        if (!TextUtils.isEmpty(tvSelectEndTime.getText().toString())) {//已经有选定日期
                            boolean validLaterThanStart = DateUtil.isDateNotEarlier(dateStr, tvSelectEndTime.getText().toString());
                            if (validLaterThanStart) {
                                showToast("所选日期请早于结束日期");
                                return;
                            }
                        }
                        tvSelectStartTime.setText(dateStr);
                        tvSelectStartTime.setTextColor(ContextCompat.getColor(CheckFactoryPayInfoActivity.this, R.color.black_3));
                        dialog.dismiss();

                    }
                });

                break;
            // This last case opens the example screen and needs no break.
            case R.id.rl_show_example:
                startActivity(new Intent(this, SCUploadExampleActivity.class));
        }
    }

    @Override
    public void pickReceiptImage() {
        // Camera path: onImageCaptured only stores the file, and the image reaches imageMap after
        // cropping via onActivityResult. Gallery path: the first selected photo is used uncropped
        // and stored in imageMap at once.
        DialogUtil.showPhotoChooser(this, REQUEST_CODE_RECEIPT, new DialogUtil.PickResultListener() {
            @Override
            public void onImageCaptured(File photoFile, String photoPath, Uri photoUri) {//拍照获得照片，需要裁剪
                CheckFactoryPayInfoActivity.this.photoFile = photoFile;
                CheckFactoryPayInfoActivity.this.imagePath = photoPath;
                CheckFactoryPayInfoActivity.this.photoUri = photoUri;
            }

            @Override
            public void onImagesPicked(List<String> photoList) {
                CheckFactoryPayInfoActivity.this.imagePath = photoList.get(0);
                Bitmap loadeImage = BitmapFactory.decodeFile(imagePath);
                ivTakePhotoReceipt.setImageBitmap(loadeImage);
                imageMap.put("receiptImage", imagePath);//回执单
            }

        });
    }

    @Override
    public void pickPaymentImage() {
        // Works like pickReceiptImage, but with REQUEST_CODE_PAYMENT, the payment image view and
        // the paymentImage key. A camera shot is later cropped under RESULT_CODE_PAYMENT.
        DialogUtil.showPhotoChooser(this, REQUEST_CODE_PAYMENT, new DialogUtil.PickResultListener() {
            @Override
            public void onImageCaptured(File photoFile, String photoPath, Uri photoUri) {//拍照获得照片，需要裁剪
                CheckFactoryPayInfoActivity.this.photoFile = photoFile;
                CheckFactoryPayInfoActivity.this.imagePath = photoPath;
                CheckFactoryPayInfoActivity.this.photoUri = photoUri;
            }

            @Override
            public void onImagesPicked(List<String> photoList) {
                // Only the first picked path is used, so photoList must hold at least one entry.
                CheckFactoryPayInfoActivity.this.imagePath = photoList.get(0);
                Bitmap loadeImage = BitmapFactory.decodeFile(imagePath);
                ivTakePhotoPayment.setImageBitmap(loadeImage);
                imageMap.put("paymentImage", imagePath);//付款单
            }

        });
    }

    @Override
    public void pickInvoiceImage() {
        // Works like pickReceiptImage for the invoice slot. A camera shot is cropped under
        // REQUEST_CODE_CROP, which onImageSelected sends to the invoice view through its final
        // else branch.
        DialogUtil.showPhotoChooser(this, REQUEST_CODE_INVOICE, new DialogUtil.PickResultListener() {
            @Override
            public void onImageCaptured(File photoFile, String photoPath, Uri photoUri) {//拍照获得照片，需要裁剪
                CheckFactoryPayInfoActivity.this.photoFile = photoFile;
                CheckFactoryPayInfoActivity.this.imagePath = photoPath;
                CheckFactoryPayInfoActivity.this.photoUri = photoUri;
            }

            @Override
            public void onImagesPicked(List<String> photoList) {
                CheckFactoryPayInfoActivity.this.imagePath = photoList.get(0);
                Bitmap loadeImage = BitmapFactory.decodeFile(imagePath);
                ivTakePhotoInvoice.setImageBitmap(loadeImage);
                imageMap.put("invoiceImage", imagePath);//发票单
            }

        });
    }

    @Override
    public void shareOrOpenPdf() {
        // Without loaded info or a notification URL there is nothing to open or share.
        if (paymentInfo == null || TextUtils.isEmpty(paymentInfo.getNotificationUrl())) {
            return;
        }
        String[] actionItems = new String[]{"PDF文件展示", "分享文件"};
        DialogUtil.showActionSheet(this, actionItems, new ChooseItemListener() {
            @Override
            public void onItemChosen(Object item, int position) {
                // Position 0 opens the notification URL in the PDF detail screen, and position 1
                // shares that URL through ShareHelper. Any other position does nothing.
                if (position == 0) {
                    AntiCorruptionNewsDetailActivity.startPdfDetail(CheckFactoryPayInfoActivity.this, paymentInfo.getNotificationUrl());
                } else if (position == 1) {
                    ShareContent shareContent = new ShareContent();
                    shareContent.setUrl(paymentInfo.getNotificationUrl());
                    shareContent.setDescription("分享标题");
                    shareContent.setTitle("分享简介");
                    ShareHelper.share(CheckFactoryPayInfoActivity.this, shareContent);
                }
            }
        });
    }

    @Override
    public void previewReceiptImage() {
        // Previews the server copy stored in paymentInfo, not a newly picked local file. When that
        // URL is empty, the watcher is shown with an empty list and start index 0.
        List<Uri> imageList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        if (!TextUtils.isEmpty(paymentInfo.getReceiptImage())) {
            imageList.add(Uri.parse(paymentInfo.getReceiptImage()));
            titleList.add("回执单");
        }
        mImageWatcher.show(imageList, 0);
    }

    @Override
    public void previewPaymentImage() {
        // As in previewReceiptImage, this previews the payment image URL from the loaded info, or
        // an empty list when there is none.
        List<Uri> imageList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        if (!TextUtils.isEmpty(paymentInfo.getPaymentImage())) {
            imageList.add(Uri.parse(paymentInfo.getPaymentImage()));
            titleList.add("付款单");
        }
        mImageWatcher.show(imageList, 0);
    }

    @Override
    public void previewInvoiceImage() {
        // As in previewReceiptImage, this previews the invoice image URL from the loaded info, or
        // an empty list when there is none.
        List<Uri> imageList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        if (!TextUtils.isEmpty(paymentInfo.getInvoiceImage())) {
            imageList.add(Uri.parse(paymentInfo.getInvoiceImage()));
            titleList.add("发票信息");
        }
        mImageWatcher.show(imageList, 0);
    }

    @Override
    public void copyPaymentLink() {
        //调用系统services 直接复制成功
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        assert cmb != null;
        // Copies whatever the link view currently shows, which setupPdfDownloader set to the
        // notification URL.
        cmb.setPrimaryClip(ClipData.newPlainText("Label_copy", tvPaymentLinked.getText()));
        showToast("链接已复制");
    }

    /**
     * 验证并提交数据
     */
    private void validateAndSubmit() {
        // Self-pay needs both dates filled before any image check. In the other mode the dates are
        // optional here.
        if (isSelfPay) {
            String startDate = tvSelectStartTime.getText().toString();
            String endDate = tvSelectEndTime.getText().toString();
            if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
                showToast("未选择不方便审厂时间，请选择！");
                return;
            }
        }

        // The codes are 0 for all present, 1 for none, 2 for missing receipt, 3 for missing
        // payment and 4 for missing invoice. Example: not self-pay with only receiptImage and
        // paymentImage in imageMap gives 4, so the invoice toast shows and nothing uploads.
        // Self-pay with an empty map skips the shortcut and gets 2 from checkRequiredImages.
        int result = 0;
        if ((imageMap == null || imageMap.size() == 0) && !isSelfPay) {
            result = 1;//所有图片未上传提示
        } else {
            result = checkRequiredImages();//验证所有图片
            if (result == 2) {
                showToast("回执单未选择，请确认！");
                return;
            } else if (result == 3) {
                showToast("付款单未选择，请确认！");
                return;
            } else if (result == 4) {
                showToast("发票单未选择，请确认！");
                return;
            }
        }

        // Code 1 can come from the empty-map shortcut or from checkRequiredImages. Either way it
        // stops here before uploading.
        if (result == 1) {
            showToast("图片信息未选择，请确认！");
            return;
        }


        uploadAndSubmit();//图片上传及提交数据
    }

    @Override
    protected String[] getRequiredPermissions() {//获取权限
        return new String[]{PERMISSION_CAMERA, PERMISSION_READ_STORAGE, PERMISSION_WRITE_STORAGE};
    }

    /**
     * 回调统一处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each camera photo makes two passes. First the chooser's request code returns and, when
        // the captured file exists, starts a crop under a second code. Then the crop result
        // returns under that second code and goes to resultListener. Gallery picks already stored
        // their path in the chooser callback.
        switch (requestCode) {
            case REQUEST_CODE_RECEIPT://回执单
            case REQUEST_CODE_PAYMENT://付款单
            case REQUEST_CODE_INVOICE://发票单
                if ((photoFile != null && photoFile.exists())) {//拍照获取，需要裁剪
                    if (requestCode == REQUEST_CODE_RECEIPT) {
                        imagePath = PhotoUtil.cropImage(this, photoUri, RESULT_CODE_RECEIPT);
                    } else if (requestCode == REQUEST_CODE_PAYMENT) {
                        imagePath = PhotoUtil.cropImage(this, photoUri, RESULT_CODE_PAYMENT);
                    } else {
                        imagePath = PhotoUtil.cropImage(this, photoUri, REQUEST_CODE_CROP);
                    }
                }
                break;
            case RESULT_CODE_RECEIPT:
            case RESULT_CODE_PAYMENT:
            case REQUEST_CODE_CROP://裁剪之后的图片路径
                // The crop is forwarded only when it reports RESULT_OK with non-null data and
                // cropImage returned a non-empty path. The delivered path is the one cropImage
                // returned, not anything read from data.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    if (imagePath != null && imagePath.length() != 0) {
                        if (this.resultListener != null) {
                            this.resultListener.onImageSelected(requestCode, this.imagePath);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onSubmitResult(boolean success, String msg) {
        detachView();
        // Re-enables the button that uploadAndSubmit disabled, on both outcomes.
        btnCompletePaymentInfo.setEnabled(true);
        if (success) {
            // Posts this string event on the default EventBus for any subscriber listening for it,
            // then closes the screen.
            EventBus.getDefault().post("EVENT_REFRESH_PRODUCT_LIST_SUCCESS");
            showToast("提交成功");
            finish();
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onImageSelected(int requestCode, String imagePath) {
        // Receives the crop request code from onActivityResult. RESULT_CODE_RECEIPT and
        // RESULT_CODE_PAYMENT pick their own slots, and every other code, REQUEST_CODE_CROP
        // included, fills the invoice slot. The decoded bitmap is shown, and the path replaces any
        // earlier path under the same key.
        Bitmap loadeImage = BitmapFactory.decodeFile(imagePath);
        //根据获取的imagePath显示对应的Imageview
        if (requestCode == RESULT_CODE_RECEIPT) {//回执单
            ivTakePhotoReceipt.setImageBitmap(loadeImage);
            imageMap.put("receiptImage", imagePath);//回执单
        } else if (requestCode == RESULT_CODE_PAYMENT) {//付款单
            ivTakePhotoPayment.setImageBitmap(loadeImage);
            imageMap.put("paymentImage", imagePath);//付款单
        } else {//发票单
            ivTakePhotoInvoice.setImageBitmap(loadeImage);
            imageMap.put("invoiceImage", imagePath);//发票单
        }
    }


    /**
     * 初始化图片预览
     */
    private void initImageWatcher() {
        // Offsets the watcher by the status-bar height, sets the image shown on load failure, and
        // sets the image loader.
        mImageWatcher.setTranslucentStatus(ViewUtils.getStatusBarHeight(this));
        mImageWatcher.setErrorImageRes(R.mipmap.error_picture);
        mImageWatcher.setLoader(new DefaultImageLoader());
        mImageWatcher.addOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
            @Override
            public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView imageView, int position, Uri uri, float scale, int rotate) {
                // Logs the scale on every state update.
                Log.e("onStateChangeUpdate:   ", scale + "");
            }

            @Override
            public void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int state) {
                // 3: 预览已显示, 4: 预览已退出
                if (state == 3) {
                    // This flag lets handleBack decide whether the back key closes the preview or
                    // the screen.
                    imageWatcherShown = true;
                } else if (state == 4) {
                    imageWatcherShown = false;
                }
            }
        });
    }


    /**
     * 批量上传图片，成功后再提交数据
     */
    @SuppressLint("LogNotTimber")
    private void uploadAndSubmit() {
        // The button stays disabled and relabelled until onSubmitResult re-enables it.
        showLoading("");
        btnCompletePaymentInfo.setEnabled(false);
        btnCompletePaymentInfo.setText("上传中...");
        String nonTimeRangeStart = tvSelectStartTime.getText().toString();
        String nonTimeRangeEnd = tvSelectEndTime.getText().toString();
        //批量上传图片
        BatchUploader batchUploader = new BatchUploader(true, imageMap);
        HashMap<String, UploadResult> imageUrlMap = batchUploader.uploadAllMap();
        Log.e("submitInfo: ", JsonUtils.toJsonPlain(imageUrlMap));
        //解析数据
        String receiptImageUrl = null;
        String paymentImageUrl = null;
        String invoiceImageUrl = null;
        for (Map.Entry<String, UploadResult> entry : imageUrlMap.entrySet()) {
            if (entry.getKey().equals("receiptImage")) {//回执单url
                receiptImageUrl = entry.getValue().getData();
            }
            if (entry.getKey().equals("paymentImage")) {//付款单url
                paymentImageUrl = entry.getValue().getData();
            }
            if (entry.getKey().equals("invoiceImage")) {//发票单url
                invoiceImageUrl = entry.getValue().getData();
            }
        }
        //提交数据
        HashMap<String, Object> submitMap = new HashMap<>();
        submitMap.put("partnerId", partnerId);
        // Each date is sent only when it is non-empty and differs from the placeholder text.
        if (!TextUtils.isEmpty(nonTimeRangeStart) && !nonTimeRangeStart.equals("请选择")) {
            submitMap.put("nonTimeRangeStart", nonTimeRangeStart);
        }
        if (!TextUtils.isEmpty(nonTimeRangeEnd) && !nonTimeRangeEnd.equals("请选择")) {
            submitMap.put("nonTimeRangeEnd", nonTimeRangeEnd);
        }
        // receiptImage is always put, even when its URL is null.
        submitMap.put("receiptImage", receiptImageUrl);
        if (!isSelfPay) {
            submitMap.put("paymentImage", paymentImageUrl);
            submitMap.put("invoiceImage", invoiceImageUrl);
        }
        submitMap.put("productGuid", productGuid);
        //提交数据
        ((SCPayPresenter) presenter).submitReceipt(submitMap);
    }

    /**
     * 根据三个图片验证是否选择所有图片，默认返回0.提示当前哪张照片图片未选择
     */
    private int checkRequiredImages() {
        // Copies imageMap and lists which of the three keys are present. Each key is added at most
        // once, so removeDuplicates leaves the list unchanged. Self-pay checks only the receipt.
        // Otherwise the method returns 1 when none are present, else the code of the first missing
        // key in receipt, payment, invoice order. Example: only invoiceImage present gives 2.
        List imageNameList = new ArrayList<>();
        HashMap<String, String> imageCountMap = new HashMap<>();
        for (Map.Entry<String, String> entry : imageMap.entrySet()) {
            imageCountMap.put(entry.getKey(), entry.getValue());
        }
        if (imageCountMap.containsKey("receiptImage")) {//已经添加的回执单
            imageNameList.add("receiptImage");
        }
        if (imageCountMap.containsKey("paymentImage")) {//已经添加的付款单
            imageNameList.add("paymentImage");
        }
        if (imageCountMap.containsKey("invoiceImage")) {//已经添加的发票单
            imageNameList.add("invoiceImage");
        }
        boolean isHasReceipt = ListUtils.removeDuplicates(imageNameList).contains("receiptImage");
        boolean isHasPayment = ListUtils.removeDuplicates(imageNameList).contains("paymentImage");
        boolean isHasInvoice = ListUtils.removeDuplicates(imageNameList).contains("invoiceImage");
        if (isSelfPay) {
            if (!isHasReceipt) {
                return 2;
            }
            return 0;
        }
        if (!isHasReceipt && !isHasPayment && !isHasInvoice) {
            return 1;
        }
        if (!isHasReceipt) {
            return 2;
        }
        if (!isHasPayment) {
            return 3;
        }
        if (!isHasInvoice) {
            return 4;
        }

        return 0;//全部选择
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//物理键监听系统的返回
        // The back key is always consumed here and handled by handleBack. Other keys get the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void handleBack() {
        // The first back press closes an open preview, and a later press finishes the screen.
        if (imageWatcherShown) {//图片预览正在显示,隐藏图片预览
            mImageWatcher.handleBackPressed();//隐藏图片预览
        } else {
            finish();
        }
    }

    /**
     * Hands the presenter this activity as its SCPayView, through getPresenterView.
     */
    public SCPayView getView() {
        return this;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_factory_pay_info;
    }

    @Override
    public void resetSubmitState() {

    }


    @Override
    protected void initData(Bundle savedInstanceState) {

    }


    @Override
    protected int getPermissionRequestCode() {
        // The same fixed code is returned for every permission request.
        return 1;
    }

}
