/*
 * Shows one punishment record and lets the user confirm having read it. onReady reads the
 * isConfirmed flag from the launching intent and sets the matching layout, then loadPunishDetail
 * fetches the record by the intent's id and fills the views. For an unconfirmed record, tapping
 * the confirmation image opens a picker that stores the chosen file in confirmFile. The confirm
 * button then uploads that file and sends the returned URL in a confirm request, posts a success
 * event and closes the screen. The notice row and the attachment link both open a shared
 * PrintTipDialog.
 */
package com.zallato.partner.home.mine.punish.punishdetail;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.fragment.MediaGridFragment;
import cn.finalteam.rxgalleryfinal.utils.FilenameUtils;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.calvitia.lib.snt_image_browser.ImageBrowserBuilder;
import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.util.ImageLoader2;
import com.zallato.core.util.ImageUploader;
import com.zallato.core.http.UploadResult;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.punish.entity.PunishItem;
import com.zallato.partner.home.mine.punish.request.PunishConfirmRequest;
import com.zallato.partner.home.mine.punish.request.PunishDetailRequest;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.util.ApiUrls;
import com.zallato.partner.pub.util.FileUtils;
import com.zallato.partner.pub.widget.PrintTipDialog;

import java.io.File;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * ================================================
 * <p>
 * 功    能：处罚详情界面
 * <p>
 * ================================================
 */

public class PunishDetailActivity extends IBaseActivity implements PunishDetailView {
    /**
     * Read once in onReady before the detail request, because the request's success callback uses
     * it to choose between showing the stored confirmation image and offering the picker.
     */
    private boolean confirmed; // 已经确认已阅
    /**
     * Created lazily on first use and reused for both the notice and the attachment link.
     */
    private PrintTipDialog tipDialog;
    /**
     * Null until a detail load succeeds. While it is empty, onViewClick shows a toast instead of
     * the notice dialog.
     */
    private String noticeUrl;
    /**
     * Set by the gallery callback in pickImage, and a later pick replaces the earlier file.
     * submitConfirm refuses to upload while it is null.
     */
    private File confirmFile;
    @Bind(R.id.ll_content)
    LinearLayout contentLL;                // 整体内容
    @Bind(R.id.ll_confirm_date_area)
    LinearLayout confirmDateArea;          //确认日期区域
    @Bind(R.id.txt_confirm_date)
    TextView confirmDate;
    @Bind(R.id.iv_yqr_tag)
    ImageView yqrTagIV;        //已确认标记
    @Bind(R.id.btn_confirm)
    Button confirmBtn;                     //确认已阅
    @Bind(R.id.txt_illegal_type)
    TextView illegalTypeTV;             //违规类型
    @Bind(R.id.txt_deal_type)
    TextView dealTypeTV;               //处理方式
    @Bind(R.id.txt_deal_amount)
    TextView dealAmountTV;             //罚款金额
    @Bind(R.id.txt_deal_date)
    TextView dealDateTV;               //处理日期
    @Bind(R.id.txt_pay_for_master)
    TextView payForMasterTV;           //总部代扣
    @Bind(R.id.txt_foul_detail)
    TextView foulDetailTV;             //违规详情
    @Bind(R.id.iv_attachment)
    ImageView attachmentIV;            //处罚图片
    @Bind(R.id.tv_attachment_link)
    TextView attachmentURLTV;          //处罚图片链接
    @Bind(R.id.iv_confirm_file)
    ImageView confirmFileIV;           //确认图片

    /**
     * Both presenter hooks delegate to the factory methods at the end of the class.
     */
    public BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return createModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_punish_detail;
    }

    @Override
    protected void onReady() {
        setToolbarTitle("处罚详情");
        // Defaults to false when the extra is absent, so a launch without it shows the unconfirmed
        // layout with the confirm button.
        confirmed = getIntent().getBooleanExtra("isConfirmed", false);
        // The content stays hidden until loadPunishDetail receives a non-null record, so a failed
        // or empty load leaves the detail fields hidden.
        contentLL.setVisibility(View.GONE);
        if (confirmed) {
            yqrTagIV.setVisibility(View.VISIBLE);
            confirmBtn.setVisibility(View.GONE);
            confirmDateArea.setVisibility(View.VISIBLE);
        } else {
            yqrTagIV.setVisibility(View.GONE);
            confirmBtn.setVisibility(View.VISIBLE);
            confirmDateArea.setVisibility(View.GONE);
        }
        // The confirm button is wired here by hand, not through the binder, and it is visible only
        // in the unconfirmed state set above.
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitConfirm();
            }
        });
        attachmentURLTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link text stays empty until a record with a readable attachment URL arrives,
                // so tapping before that does nothing.
                if (!TextUtils.isEmpty(attachmentURLTV.getText())) {
                    showTipDialog(attachmentURLTV.getText().toString(), "处罚文件", "请查看");
                }
            }
        });
        // Called last so that confirmed and the visibility states are already set when the
        // callback runs.
        loadPunishDetail();
    }

    /**
     * Reuses one dialog instance. setShareInfo overwrites the previous URL, title and tip before
     * each show.
     */
    private void showTipDialog(String url, String title, String tip) {
        if (tipDialog == null) {
            tipDialog = new PrintTipDialog(this);
        }
        tipDialog.setShareInfo(url, title, tip);
        tipDialog.show();
    }

    private void loadPunishDetail() {
        showLoading("");
        // confirmPunish reads the same id extra again, so both requests target the record that
        // opened this screen.
        new PunishDetailRequest(getIntent().getStringExtra("id"))
                .send(new ResponseCallback<PunishItem>() {
                    @Override
                    public void onSuccess(PunishItem punishItem, String s) {
                        detachView();
                        // A null record leaves contentLL hidden and attaches no listeners to the
                        // attachment or confirmation images.
                        if (punishItem != null) {
                            // Appends the record's id as the id query parameter, which enables the
                            // notice row from here on.
                            noticeUrl = "https://h5.example/deliveryPrint/tipBill.html?id=" + punishItem.getId();
                            contentLL.setVisibility(View.VISIBLE);
                            illegalTypeTV.setText(punishItem.getIllegalTypeStr());
                            confirmDate.setText(punishItem.getComfirmDate());
                            // Only a dealWay of exactly "1" reads as a fine. Any other value,
                            // including null, shows the other label.
                            dealTypeTV.setText("1".equals(punishItem.getDealWay()) ? "罚款" : "其他");
                            // Amounts get a currency suffix unless empty: "200" becomes "200 元",
                            // while null or "" shows "--". payForMasterTV below follows the same
                            // rule.
                            dealAmountTV.setText(TextUtils.isEmpty(punishItem.getDealAmount()) ? "--" : punishItem.getDealAmount() + " 元");
                            dealDateTV.setText(punishItem.getBillDate());
                            payForMasterTV.setText(TextUtils.isEmpty(punishItem.getPaymentAmount()) ? "--" : punishItem.getPaymentAmount() + " 元");
                            foulDetailTV.setText(punishItem.getRemark());
                            // attachUrl holds a JSON array of objects, and only the url of the
                            // first element is used: [{"url":"a/b.png"},{"url":"c.png"}] gives
                            // a/b.png. Malformed JSON is caught and leaves punishURL empty.
                            String punishURL = "";
                            if (!TextUtils.isEmpty(punishItem.getAttachUrl())) {
                                try {
                                    JSONArray jsonArray = new JSONArray(punishItem.getAttachUrl());
                                    if (jsonArray.length() > 0) {
                                        punishURL = jsonArray.optJSONObject(0).optString("url");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (!TextUtils.isEmpty(punishURL)) {
                                // Only image URLs get a thumbnail and a tap-to-enlarge browser. A
                                // URL like x/notice.pdf skips both but still appears as the link
                                // text below.
                                if (isImageUrl(punishURL)) {
                                    ImageLoader2.loadBitmapWithPlaceholder(PunishDetailActivity.this, punishURL, attachmentIV, R.drawable.bg_huise);
                                    // Copied into a final local because the anonymous listener
                                    // cannot capture punishURL, which is reassigned above.
                                    final String url = punishURL;
                                    attachmentIV.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            ImageBrowserBuilder.from(PunishDetailActivity.this)
                                                    .setUrl(url)
                                                    .setTransitionView(attachmentIV)
                                                    .setPlaceholder(attachmentIV.getDrawable())
                                                    .start();
                                        }
                                    });
                                }
                            }
                            // Set even when empty, which keeps the link listener from onReady
                            // inert for records without an attachment.
                            attachmentURLTV.setText(punishURL);
                            // Confirmed records show the stored confirmation image and open it
                            // full size on tap. Unconfirmed records turn the same image view into
                            // the picker trigger.
                            if (confirmed) {
                                confirmFileIV.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                ImageLoader2.loadBitmapWithPlaceholder(PunishDetailActivity.this, punishItem.getConfirmationUrl(), confirmFileIV, R.drawable.bg_huise);
                                final String confirmationUrl = punishItem.getConfirmationUrl();
                                confirmFileIV.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ImageBrowserBuilder.from(PunishDetailActivity.this)
                                                .setUrl(confirmationUrl)
                                                .setTransitionView(confirmFileIV)
                                                .setPlaceholder(confirmFileIV.getDrawable())
                                                .start();
                                    }
                                });
                            } else {
                                confirmFileIV.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        pickImage(confirmFileIV);
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onError(int i, boolean b, String s) {
                        detachView();
                    }
                });
    }

    /**
     * Decides by extension alone, ignoring case. "A.JPG" lowercases to jpg and matches, while
     * "report.pdf" returns false.
     */
    private boolean isImageUrl(String url) {
        String suffix = FilenameUtils.getExtension(url);
        if (!TextUtils.isEmpty(suffix)) {
            final String PIC = ("pic").toLowerCase(Locale.CHINA);
            final String BMP = ("bmp").toLowerCase(Locale.CHINA);
            final String JPG = ("jpg").toLowerCase(Locale.CHINA);
            final String GIF = ("gif").toLowerCase(Locale.CHINA);
            final String PNG = ("png").toLowerCase(Locale.CHINA);
            final String TIF = ("tif").toLowerCase(Locale.CHINA);
            final String JPEG = ("jpeg").toLowerCase(Locale.CHINA);
            String suffixLowerCase = suffix.toLowerCase(Locale.CHINA);
            if ((BMP.equals(suffixLowerCase) ||
                    GIF.equals(suffixLowerCase) ||
                    JPG.equals(suffixLowerCase) ||
                    JPEG.equals(suffixLowerCase) ||
                    PIC.equals(suffixLowerCase) ||
                    PNG.equals(suffixLowerCase) ||
                    TIF.equals(suffixLowerCase))) {
                {
                    return true;
                }
            } else {
                return false;
            }
        }
        // Reached only when no extension was found, so such URLs count as images.
        return true;
    }

    /**
     * Sets the gallery's storage and crop directories before opening it. radio() limits the choice
     * to a single image, which Glide then shows in the given view.
     */
    public void pickImage(final ImageView imageView) {
        MediaGridFragment.setImageStoreDir(FileUtils.getImageCachePath());
        MediaGridFragment.setImageStoreCropDir(FileUtils.getPicturesPath());
        RxGalleryFinal
                .with(this)
                .image()
                .radio()
                .imageLoader(ImageLoaderType.FRESCO)
                .subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent event) throws Exception {
                        // The original path is kept, not a crop, and it overwrites any earlier
                        // choice before the preview loads.
                        String url = event.getResult().getOriginalPath();
                        confirmFile = new File(url);
                        Glide.with(PunishDetailActivity.this).load(confirmFile).into(imageView);
                    }
                })
                .openGallery();
    }

    /**
     * Upload and confirm run in sequence, because the confirm request carries the URL the upload
     * returns.
     */
    private void submitConfirm() {
        if (confirmFile == null) {
            showToast("请选择确认函");
            return;
        }
        // detachView ends this loading state on every exit of the upload and confirm callbacks,
        // including parse errors.
        showLoading("");
        uploadConfirmFile();
    }

    private void uploadConfirmFile() {
        ImageUploader.getInstance(ApiUrls.getUicUrl()).uploadReport(confirmFile, new ImageUploader.UploadListener() {
            @Override
            public void onUploadSucceeded(String s, String filePath) {

                try {
                    // A null result or isSuccess false counts as a failure. Any exception thrown
                    // while parsing or starting the confirm request is caught, and its text is
                    // shown.
                    UploadResult result = new Gson().fromJson(s, UploadResult.class);
                    if (result != null && result.isSuccess()) {
                        String url = result.getData();
                        // Loading stays on here, and confirmPunish ends it in both of its
                        // callbacks.
                        confirmPunish(url);
                    } else {
                        detachView();
                        showToast("确认函上传失败，请重试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    detachView();
                    showToast("确认函上传失败，" + e.toString());
                }
            }

            @Override
            public void onUploadFailed() {
                detachView();
                showToast("确认函上传失败，请重试");
            }
        });
    }

    private void confirmPunish(String confirmFileURL) {
        new PunishConfirmRequest(getIntent().getStringExtra("id"), confirmFileURL)
                .send(new ResponseCallback<PunishItem>() {
                    @Override
                    public void onSuccess(PunishItem punishItem, String s) {
                        detachView();
                        // Posted to the default EventBus for any subscriber, then the screen
                        // closes. The views here are not switched to the confirmed layout.
                        EventBus.getDefault().post("EVENT_PUNISH_CONFIRM_SUCCESS");
                        finish();
                    }

                    @Override
                    public void onError(int i, boolean b, String s) {
                        detachView();
                        // The server's message is shown and the screen stays open, so the user can
                        // retry with the same chosen file.
                        showToast(s);
                    }
                });
    }

    @OnClick({R.id.rl_tzd})
    public void onViewClick(View v) {
        // Only rl_tzd is bound, through @OnClick and the binder. Any other id falls through the
        // switch with no effect.
        switch (v.getId()) {
            case R.id.rl_tzd://查看通知单
                if (TextUtils.isEmpty(noticeUrl)) {
                    showToast("通知单URL为空");
                    return;
                }
                showTipDialog(noticeUrl, "处罚通知单", "请打印并盖公章后回传");
                break;
        }
    }

    /**
     * No runtime permissions are requested: the request code is 0 and the permission array below
     * is empty.
     */
    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    public PunishDetailPresenter createPresenter() {
        return null;
    }

    public PunishDetailView createModel() {
        return null;
    }
}
