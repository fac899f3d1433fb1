/*
 * Shows one picture slot holding either an add button or a picture, toggled by
 * setAddButtonVisible. Tapping add opens a single-image gallery picker. The chosen file is either
 * uploaded and shown with the server's returned URL, or, with uploading off, shown at once without
 * a URL. The current picture is stored as the picture container's tag, which the getters read and
 * delete clears. Adds and deletes go to the FileHandleListener. configure must supply the activity
 * before any upload or picture tap.
 */
package com.zallato.partner.pub.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.fragment.MediaGridFragment;

import com.google.gson.Gson;
import com.calvitia.lib.snt_image_browser.ImageBrowserBuilder;
import com.zallato.core.http.UploadResult;
import com.zallato.core.util.ImageLoader2;
import com.zallato.core.util.ImageUploader;
import com.zallato.partner.R;
import com.zallato.partner.pdf.PdfActivity;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.util.ApiUrls;
import com.zallato.partner.pub.util.FileUtils;

import java.io.File;

public class SinglePicUploadArea extends LinearLayout {

    private ViewGroup picContainer;
    private ViewGroup plusContainer;
    private int itemWidth;
    private int itemHeight;
    private boolean uploadEnabled;
    private FileHandleListener fileHandleListener;
    /**
     * Used for toasts, loading state, posting to the UI thread and launching the image browser;
     * only configure sets it.
     */
    private IBaseActivity activity;
    LayoutInflater mInflater = null;
    private RelativeLayout addPicLayout;
    /**
     * In read-only mode the delete icon is hidden, the stored URL is shown as it is, and URLs
     * ending in pdf open a PDF viewer.
     */
    private boolean readOnly;

    public SinglePicUploadArea(Context context) {
        super(context);
        mInflater = LayoutInflater.from(getContext());
        readStyleAttributes(context, null);
        initView();
    }

    public SinglePicUploadArea(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mInflater = LayoutInflater.from(getContext());
        readStyleAttributes(context, attrs);
        initView();
    }

    public SinglePicUploadArea(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mInflater = LayoutInflater.from(getContext());
        readStyleAttributes(context, attrs);
        initView();
    }

    private void readStyleAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UploadPicArea);
        // When the attributes are absent, the item size defaults to 100 by 50 pixels and uploading
        // is off.
        itemWidth = typedArray.getDimensionPixelSize(2, 100);
        itemHeight = typedArray.getDimensionPixelSize(0, 50);
        uploadEnabled = typedArray.getBoolean(4, false);
        typedArray.recycle();
    }

    private void initView() {
        // The layout is inflated without a parent and then added, so its root layout attributes
        // are ignored in favour of this LinearLayout's defaults.
        addPicLayout = (RelativeLayout) mInflater.inflate(R.layout.view_default_add_pic2, null);
        plusContainer = (ViewGroup) addPicLayout.findViewById(R.id.rl_plus_container);
        picContainer = (ViewGroup) addPicLayout.findViewById(R.id.rl_image_container);
        plusContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                openGallery();
            }
        });
        addView(addPicLayout);
        // Starts with the add button hidden and the picture slot showing.
        setAddButtonVisible(false);
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    /**
     * uriStrings is bound straight away, so it must not be null. showAdd replaces the
     * uploadEnabled value read from attributes.
     */
    public void configure(boolean showAdd, IBaseActivity activity, boolean readOnly, PicFile uriStrings) {
        uploadEnabled = showAdd;
        this.activity = activity;
        this.readOnly = readOnly;
        setFileList(uriStrings);
    }

    public void setFileHandleListener(FileHandleListener fileHandleListener) {
        this.fileHandleListener = fileHandleListener;
    }

    private View bindItemView(final PicFile data) {
        // There is only one slot, so binding always reuses picContainer, and the tag set below is
        // what getSelectedFile returns.
        final View itemView = picContainer;
        final ImageView ivPic = (ImageView) itemView.findViewById(R.id.iv_pic);
        View ivDel = itemView.findViewById(R.id.iv_delete);

        itemView.setTag(data);

        // Both containers get the same size, so swapping between add button and picture keeps the
        // same footprint. setItemWidth and setItemHeight take effect only on the next bind.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
        picContainer.setLayoutParams(params);
        plusContainer.setLayoutParams(params);
        String showData;
        if (readOnly) {
            ivDel.setVisibility(GONE);
            showData = data.url;
        } else {
            ivDel.setVisibility(VISIBLE);
            if (data.file != null) {
                showData = "file://" + data.file.getAbsolutePath();
            } else if (data.url == null) {
                showData = "";
            } else {
                showData = data.url;
            }
        }

        // The PDF branch needs read-only mode and a URL ending in pdf in any letter case, such as
        // report.PDF. Everything else is loaded as an image.
        if (!readOnly || showData == null || !showData.toLowerCase().endsWith("pdf")) {
            ImageLoader2.loadBitmapRoundedWithPlaceholder(getContext(), showData, ivPic,
                    getResources().getDimensionPixelSize(R.dimen.image_corner_dp_3), 0);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The browser gets data.url, not showData, so a picked image with no server
                    // URL shows the empty-address toast when tapped.
                    if (TextUtils.isEmpty(data.url)) {
                        activity.showToast("图片地址为空");
                    } else {
                        ImageBrowserBuilder.from(activity)
                                .setTransitionView(ivPic)
                                .setUrls(new String[]{data.url})
                                .setIndex(0)
                                .start();
                    }
                }
            });
        } else {
            ivPic.setImageResource(R.mipmap.ic_pdf);
            final String pdfUrl = showData;
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    PdfActivity.start(getContext(), pdfUrl);
                }
            });
        }

        ivDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is read when the button is tapped, so the listener gets the picture
                // bound at that moment. Clearing the tag makes getSelectedFile return null
                // afterwards.
                PicFile realData = itemView.getTag() instanceof PicFile ?  (PicFile) itemView.getTag() : null;
                itemView.setTag(null);
                setAddButtonVisible(true);

                if (fileHandleListener != null) fileHandleListener.onFileHandled(true, realData);
            }
        });

        return itemView;
    }

    private void setAddButtonVisible(boolean show) {
        plusContainer.setVisibility(show ? VISIBLE : GONE);
        picContainer.setVisibility(show ? GONE : VISIBLE);
    }

    private void uploadFile(final File file) {
        // detachView follows on both the failure and success paths once the upload answers.
        activity.showLoading("");
        ImageUploader instance = ImageUploader.getInstance(ApiUrls.getUicUrl());
        instance.uploadReport(file, new ImageUploader.UploadListener() {
            @Override
            public void onUploadSucceeded(final String result, final String localUrl) {
                try {
                    // A response that fails to parse is sent to onUploadFailed, so the user sees
                    // the same failure toast.
                    final UploadResult uploadResult = new Gson().fromJson(result, UploadResult.class);

                    handleUploadResult(file, uploadResult, localUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                    onUploadFailed();
                }
            }

            @Override
            public void onUploadFailed() {
                // View and toast work is posted through the activity to the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.showToast("上传失败");
                        activity.detachView();
                    }
                });
            }
        });
    }

    private void handleUploadResult(final File file, final UploadResult uploadResult, final String localUrl) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.detachView();
                // Success needs a parsed result, a success flag and non-empty data; that data
                // becomes the picture's URL next to the local file.
                if (uploadResult == null || !uploadResult.isSuccess() || TextUtils.isEmpty(uploadResult.getData())) {
                    activity.showToast("上传失败");
                } else {
                    String serverResult = uploadResult.getData();
                    final PicFile newPicFile = new PicFile(file, serverResult);

                    setAddButtonVisible(false);
                    bindItemView(newPicFile);
                    if (fileHandleListener != null) fileHandleListener.onFileHandled(false, newPicFile);

                    activity.showToast("上传成功");
                }
            }
        });
    }

    public void openGallery() {
        // The picker's storage directories are static settings, so they are set before each
        // launch.
        MediaGridFragment.setImageStoreDir(FileUtils.getImageCachePath());
        MediaGridFragment.setImageStoreCropDir(FileUtils.getPicturesPath());
        RxGalleryFinal.with(getContext())
                .image()
                .radio()
                .imageLoader(ImageLoaderType.FRESCO)
                .subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                        String imgPath = imageRadioResultEvent.getResult().getOriginalPath();
                        final File file = new File(imgPath);

                        // With uploading off, the file is shown and reported at once with a null
                        // URL, so getSelectedFileUrlString returns null for it, not an empty
                        // string.
                        if (uploadEnabled) {
                            uploadFile(file);
                        } else {
                            final PicFile picFile = new PicFile(file, null);
                            setAddButtonVisible(false);
                            bindItemView(picFile);
                            if (fileHandleListener != null) fileHandleListener.onFileHandled(false, picFile);
                        }
                    }
                }).openGallery();
    }

    @Deprecated
    public void setFileList(PicFile uriString) {
        // In editable mode this shows the add button and hides the picture even though the data is
        // bound; in read-only mode the picture shows.
        setAddButtonVisible(!readOnly);
        bindItemView(uriString);
    }

    public void hideAddButton() {
        setAddButtonVisible(false);
    }

    public PicFile getSelectedFile() {
        if (picContainer.getTag() instanceof PicFile) {
            return (PicFile) picContainer.getTag();
        } else {
            return null;
        }
    }

    public String getSelectedFileUrlString() {
        if (picContainer.getTag() instanceof PicFile) {
            return ((PicFile) picContainer.getTag()).url;
        } else {
            // Returns an empty string, not null, when nothing is bound.
            return "";
        }
    }

    public interface FileHandleListener {
        /**
         * @param isDeleted    true: deleted, false: added
         */
        void onFileHandled(boolean isDeleted, PicFile selectedFile);
    }

    /**
     * file is set for locally picked images, and url is set once the server returns one or when
     * existing data is loaded; either may be null.
     */
    public static class PicFile {
        public PicFile(File file, String url) {
            this.file = file;
            this.url = url;
        }

        public File file;
        public String url;
    }
}
