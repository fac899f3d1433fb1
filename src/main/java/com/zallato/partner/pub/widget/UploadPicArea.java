/*
 * Keeps an internal list of SelectedFile entries and rebuilds all child views from it with
 * refreshViews after every change. That means one thumbnail per entry and, when editing and under
 * the limit, an add button. The add button opens a single-choice gallery, and the picked file is
 * either added at once or first uploaded and then added with the returned url. onMeasure and
 * onLayout place the fixed-size children left to right, wrapping to a new row when the next one
 * does not fit. The host activity must be set before an upload starts, since uploads and the image
 * browser use it.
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

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.fragment.MediaGridFragment;

import com.google.gson.Gson;
import com.calvitia.lib.snt_image_browser.ImageBrowserBuilder;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.core.http.UploadResult;
import com.zallato.core.util.ImageLoader2;
import com.zallato.core.util.ImageUploader;
import com.zallato.partner.R;
import com.zallato.partner.pdf.PdfActivity;
import com.zallato.partner.pub.util.ApiUrls;
import com.zallato.partner.pub.util.FileUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds several pictures (at most maxPicNum), laid out in rows, followed by an add button. The
 * multi-picture counterpart of SinglePicUploadArea: a picked picture is uploaded at once when
 * uploadImmediately is set, and each addition or removal is reported to the FileHandleListener.
 * In view mode the add and delete buttons are hidden.
 */
public class UploadPicArea extends ViewGroup {

    /**
     * Every child, thumbnails and add button alike, is measured and laid out at exactly itemWidth
     * by itemHeight.
     */
    private int itemWidth;
    private int itemHeight;
    /**
     * Gap used both between items in a row and between rows.
     */
    private int itemMargin;
    private int maxPicNum;
    /**
     * Read in openGallery. True sends the picked file to the server before it is listed; false
     * lists it at once with a null url.
     */
    private boolean uploadImmediately;
    private boolean viewMode;
    /**
     * Used for toasts, the loading state, the UI-thread hop of upload callbacks and as the image
     * browser's origin. It is null until setUploadOptions or setCurActivity is called.
     */
    private IBaseActivity activity;
    private OnFileHandleListener fileHandleListener;
    /**
     * The source of truth for the shown pictures; child views are thrown away and recreated from
     * it on each refreshViews.
     */
    private final ArrayList<SelectedFile> selectedFileList = new ArrayList<>();
    private LayoutInflater mInflater;

    public UploadPicArea(Context context) {
        this(context, null);
    }

    public UploadPicArea(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadPicArea(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mInflater = LayoutInflater.from(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Unset attributes fall back to 80dp items, 8dp margins, at most 9 pictures and no
        // immediate upload. The TypedArray is recycled once read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UploadPicArea);
        itemHeight = typedArray.getDimensionPixelSize(R.styleable.UploadPicArea_itemHeight, (int) (80 * density));
        itemMargin = typedArray.getDimensionPixelSize(R.styleable.UploadPicArea_itemMargin, (int) (8 * density));
        itemWidth = typedArray.getDimensionPixelSize(R.styleable.UploadPicArea_itemWidth, (int) (80 * density));
        maxPicNum = typedArray.getInt(R.styleable.UploadPicArea_maxCount, 9);
        uploadImmediately = typedArray.getBoolean(R.styleable.UploadPicArea_uploadEnabled, false);
        typedArray.recycle();
        // Builds the first views, which, with an empty list and viewMode false, is just the add
        // button.
        refreshViews();
    }

    /**
     * @param uploadImmediately a picked picture is uploaded at once (else kept with a null url)
     * @param activity          host screen, for toasts, the loading dialog and the image browser
     * @param viewMode          true: only shows the pictures
     * @param files             pictures shown at start (copied), or null for none
     */
    public void setUploadOptions(boolean uploadImmediately, IBaseActivity activity, boolean viewMode,
                                 List<SelectedFile> files) {
        this.uploadImmediately = uploadImmediately;
        this.activity = activity;
        this.viewMode = viewMode;
        // setFileList rebuilds the views, so the new viewMode is applied too.
        setFileList(files);
    }

    public void setCurActivity(IBaseActivity activity) {
        this.activity = activity;
    }

    public void setViewMode(boolean viewMode) {
        this.viewMode = viewMode;
        refreshViews();
    }

    public void setUploadImmediately(boolean uploadImmediately) {
        // No refresh is needed, as no view depends on this flag; only the next picked picture sees
        // it.
        this.uploadImmediately = uploadImmediately;
    }

    /**
     * Refreshes because the add button shows only while fewer than maxPicNum pictures are listed.
     * Lowering the limit below the count hides the button but removes no pictures.
     */
    public void setMaxPicNum(int maxPicNum) {
        this.maxPicNum = maxPicNum;
        refreshViews();
    }

    public void setFileHandleListener(OnFileHandleListener fileHandleListener) {
        this.fileHandleListener = fileHandleListener;
    }

    /**
     * Shows a copy of the given list; later changes of the area don't touch the caller's list
     * (callers keep their own list in step through the FileHandleListener).
     */
    public void setFileList(List<SelectedFile> files) {
        selectedFileList.clear();
        if (files != null) {
            selectedFileList.addAll(files);
        }
        refreshViews();
    }

    /**
     * Returns the internal list itself, not a copy. Changing it does not rebuild the views until
     * something calls refreshViews.
     */
    public ArrayList<SelectedFile> getSelectedFileList() {
        return selectedFileList;
    }

    /**
     * The urls of the shown pictures joined by commas ("a,b"), or "" when there are none.
     */
    public String getSelectedFileUrlStringList() {
        StringBuilder sb = new StringBuilder();
        for (SelectedFile file : selectedFileList) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(file.url);
        }
        return sb.toString();
    }

    private void refreshViews() {
        // All children are rebuilt, so every item's listeners always refer to the current list.
        removeAllViews();
        for (int i = 0; i < selectedFileList.size(); i++) {
            addView(createItemView(selectedFileList.get(i), i));
        }
        // The add button is added last, so it sits after the final picture in the flow layout.
        if (!viewMode && selectedFileList.size() < maxPicNum) {
            View plus = mInflater.inflate(R.layout.pub_upload_pic_add, this, false);
            plus.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGallery();
                }
            });
            addView(plus, new LayoutParams(itemWidth, itemHeight));
        }
    }

    private View createItemView(final SelectedFile data, final int index) {
        View itemView = mInflater.inflate(R.layout.pub_upload_pic_item, this, false);
        final ImageView ivPic = (ImageView) itemView.findViewById(R.id.iv_pic);
        View ivDel = itemView.findViewById(R.id.iv_delete);
        ivDel.setVisibility(viewMode ? GONE : VISIBLE);

        String showData;
        if (data.file != null) {
            showData = "file://" + data.file.getAbsolutePath();
        } else {
            showData = data.url == null ? "" : data.url;
        }
        // Matched on the lowercased ending, so "REPORT.PDF" shows the PDF icon. Tapping it opens
        // PdfActivity with the entry's url instead of the image browser.
        if (showData.toLowerCase().endsWith("pdf")) {
            ivPic.setImageResource(R.mipmap.ic_pdf);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    PdfActivity.start(getContext(), data.url);
                }
            });
        } else {
            ImageLoader2.loadBitmapRoundedWithPlaceholder(getContext(), showData, ivPic,
                    getResources().getDimensionPixelSize(R.dimen.image_corner_dp_3), 0);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(data.url)) {
                        if (activity != null) activity.showToast("图片地址为空");
                        return;
                    }
                    // Browses the pictures that have a url, starting at the tapped one.
                    ArrayList<String> urls = new ArrayList<>();
                    int start = 0;
                    for (SelectedFile file : selectedFileList) {
                        // start is read before the tapped entry's url is added, so it ends up as
                        // that entry's index among the entries that have a url. With A and C
                        // having urls and B not, tapping C gives 1. Entries are compared by
                        // reference.
                        if (file == data) start = urls.size();
                        if (!TextUtils.isEmpty(file.url)) urls.add(file.url);
                    }
                    ImageBrowserBuilder.from(activity)
                            .setTransitionView(ivPic)
                            .setUrls(urls.toArray(new String[urls.size()]))
                            .setIndex(start)
                            .start();
                }
            });
        }
        ivDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes by reference, since SelectedFile keeps Object's equals. The rebuild runs
                // before the listener is told, so a listener reading the area already finds the
                // item gone.
                selectedFileList.remove(data);
                refreshViews();
                if (fileHandleListener != null) fileHandleListener.onFileHandled(true, data);
            }
        });
        itemView.setLayoutParams(new LayoutParams(itemWidth, itemHeight));
        return itemView;
    }

    /**
     * Same order as removal: list first, then views, then the listener with isRemove false.
     */
    private void addFile(SelectedFile file) {
        selectedFileList.add(file);
        refreshViews();
        if (fileHandleListener != null) fileHandleListener.onFileHandled(false, file);
    }

    private void uploadFile(final File file) {
        // Needs activity to be set. Each outcome below later calls activity.detachView on the UI
        // thread.
        activity.showLoading("");
        ImageUploader.getInstance(ApiUrls.getUicUrl()).uploadReport(file, new ImageUploader.UploadListener() {
            @Override
            public void onUploadSucceeded(final String result, final String localUrl) {
                final UploadResult uploadResult;
                try {
                    // The reply is parsed in the callback itself, before any switch to the UI
                    // thread. A malformed reply takes the same path as a failed upload.
                    uploadResult = new Gson().fromJson(result, UploadResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    onUploadFailed();
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the UI thread because addFile touches views. The upload counts
                        // as done only with a success flag and a non-empty data field, and that
                        // field becomes the entry's url next to its local file.
                        activity.detachView();
                        if (uploadResult == null || !uploadResult.isSuccess() || TextUtils.isEmpty(uploadResult.getData())) {
                            activity.showToast("上传失败");
                        } else {
                            addFile(new SelectedFile(file, uploadResult.getData()));
                            activity.showToast("上传成功");
                        }
                    }
                });
            }

            @Override
            public void onUploadFailed() {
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

    public void openGallery() {
        // Static calls on MediaGridFragment, so the folders are set again on each open, before the
        // picker starts.
        MediaGridFragment.setImageStoreDir(FileUtils.getImageCachePath());
        MediaGridFragment.setImageStoreCropDir(FileUtils.getPicturesPath());
        RxGalleryFinal.with(getContext())
                .image()
                .radio()
                .imageLoader(ImageLoaderType.FRESCO)
                .subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                        // radio() allows one picture per opening, so each result event brings a
                        // single original path.
                        File file = new File(imageRadioResultEvent.getResult().getOriginalPath());
                        if (uploadImmediately) {
                            uploadFile(file);
                        } else {
                            addFile(new SelectedFile(file, null));
                        }
                    }
                }).openGallery();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit, every child stays on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int childSpecW = MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY);
        int childSpecH = MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY);
        int x = 0;
        int rows = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childSpecW, childSpecH);
            // Wraps only when the row already holds an item, so an item wider than the limit still
            // gets a row to itself instead of leaving an empty row. With 80 px items, an 8 px
            // margin and 260 px of room, x goes 88, 176, 264; the fourth item would end at 344, so
            // it starts row two.
            if (x > 0 && x + itemWidth > maxWidth) {
                x = 0;
            }
            if (x == 0) rows++;
            x += itemWidth + itemMargin;
            // x - itemMargin is the right edge of the item just placed; in the example the width
            // used is 256.
            usedWidth = Math.max(usedWidth, x - itemMargin);
        }
        // Rows are separated by one margin, so two rows of 80 px give 168 px.
        int height = rows == 0 ? 0 : rows * itemHeight + (rows - 1) * itemMargin;
        setMeasuredDimension(
                resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the final bounds. These must produce the same wrapping as onMeasure, or items would
        // fall outside the measured height.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + itemWidth > maxWidth) {
                x = 0;
                // Moves down one item height plus the row gap, matching the row height counted in
                // onMeasure.
                y += itemHeight + itemMargin;
            }
            int left = getPaddingLeft() + x;
            int top = getPaddingTop() + y;
            child.layout(left, top, left + itemWidth, top + itemHeight);
            x += itemWidth + itemMargin;
        }
    }

    /**
     * Called after the list and views have changed, once per added or removed entry.
     */
    public interface OnFileHandleListener {
        /**
         * @param isRemove true: removed, false: added
         */
        void onFileHandled(boolean isRemove, SelectedFile selectedFile);
    }

    /**
     * A shown picture: the local file it was picked from (null for a remote one) and its url on
     * the server (null until uploaded).
     */
    public static class SelectedFile implements Serializable {
        /**
         * Null for a picture known only by its url.
         */
        public File file;
        public String url;

        public SelectedFile(File file, String url) {
            this.file = file;
            this.url = url;
        }
    }
}
