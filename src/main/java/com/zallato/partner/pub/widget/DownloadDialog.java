/*
 * Downloads an update package described by a version-check result and shows its progress. The OK
 * button is enabled only once a verified file is ready. setVersionInfo must be called before show,
 * because show resets the views and starts the download at once; without version info it shows a
 * toast and dismisses. A file already on disk is reused only if its signing certificates match
 * those of the installed app, and a fresh download that fails this check is deleted. Dismissing
 * the dialog cancels a running download. getDownloadedFile returns the verified file, or null
 * until one is ready.
 */
package com.zallato.partner.pub.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvitia.mobile.lib.network.http.callback.DownloadCallback;
import com.calvitia.mobile.lib.network.http.manager.DownloadDispatcher;
import com.calvitia.mobile.lib.network.http.request.CancelHandle;
import com.zallato.core.util.ImageLoader2;
import com.zallato.core.widget.BaseDialog;
import com.zallato.partner.R;
import com.zallato.partner.pub.PartnerApplication;
import com.zallato.partner.pub.entity.IVersionCheckRst;
import com.zallato.partner.pub.http.impl.DownloadFileRequest;
import com.zallato.partner.pub.util.FileUtils;

import java.io.File;
import java.util.Arrays;

/**
 * 工程下载提示框
 */
public class DownloadDialog extends BaseDialog {

    /**
     * Handle of the running download, stopped by the dismiss listener.
     */
    private CancelHandle downloadTask;

    /**
     * Supplies the download URL, plus the version number and name that make up the file name. If
     * it is null, show dismisses at once.
     */
    private IVersionCheckRst versionInfo;
    /**
     * 宽
     */
    private int dialogWidth;
    /**
     * 高
     */
    private int dialogHeight;

    /**
     * 进度提示
     */
    private TextView progressTipView;

    /**
     * 进度
     */
    private ProgressBar progressBar;

    private Button okBtn;
    private Button cancelBtn;


    /**
     * 标题
     */
    private TextView titleView;

    /**
     * Null until a file passes the signature check; reset to null on each show.
     */
    private File downloadedFile;

    public DownloadDialog(Context context) {
        this(context, 0, 0);
    }

    /**
     * A width or height of 0 means wrap content; onCreate applies this.
     */
    public DownloadDialog(Context context, int dialogWidth, int dialogHeight) {
        super(context, R.style.custom_dialog);

        ViewGroup popView = (ViewGroup) LayoutInflater.from(context)
                .inflate(R.layout.dialog_dowload, null);
        cancelBtn = popView.findViewById(R.id.cancel_btn);
        cancelBtn.setOnClickListener(cancelListener);
        okBtn = popView.findViewById(R.id.ok_btn);

        // cancel, including the cancel button's handler, ends in dismiss, so those paths also stop
        // the download. A task that is already cancelled is left alone.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (null != downloadTask) {
                    if (!downloadTask.isCancelled()) {
                        downloadTask.cancel();
                    }
                }
            }
        });

        titleView = popView.findViewById(R.id.tv_title);
        progressTipView = popView.findViewById(R.id.tv_progress_tip);
        progressBar = popView.findViewById(R.id.pb_download_progress);
        ImageView iv_top_bg = popView.findViewById(R.id.iv_top_bg);

        ImageLoader2.loadBitmapRounded(
                context,
                R.drawable.bg_dialog_top,
                iv_top_bg,
                context.getResources().getDimensionPixelSize(R.dimen.image_corner2));

        setCanceledOnTouchOutside(false);
        // Centers the window now; onCreate applies the size and centers it again.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        onWindowAttributesChanged(params);
        setContentView(popView);

        this.dialogWidth = dialogWidth;
        this.dialogHeight = dialogHeight;
    }

    /**
     * Field initializers run before the constructor body, so this listener is already set when the
     * constructor attaches it to the cancel button.
     */
    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            cancel();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = 0 == dialogWidth ? WindowManager.LayoutParams.WRAP_CONTENT : dialogWidth;
        params.height = 0 == dialogHeight ? WindowManager.LayoutParams.WRAP_CONTENT : dialogHeight;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
    }

    /**
     * Resets the title, progress and OK button before each attempt, so the same dialog can be
     * shown again for a new download.
     */
    @Override
    public void show() {
        super.show();

        okBtn.setEnabled(false);
        titleView.setText("正在下载");
        downloadedFile = null;
        progressTipView.setText("");
        progressBar.setMax(100);
        progressBar.setProgress(0);

        startDownload();
    }

    private void startDownload() {
        if (null == versionInfo) {
            showToast("缺少新版本信息");
            dismiss();
            return;
        }

        // The directory is created if needed, and the file name is derived from the version info
        // checked above.
        String dir = ensureDownloadDir();
        String fileName = buildFileName();

        File file = new File(dir, fileName);
        // A leftover file whose signature does not match, or cannot be read, is deleted before the
        // existence check. As a result, only a verified file skips the download.
        if (file.exists() && !hasSameSignature(file)) {
            file.delete();
        }
        if (file.exists()) {
            titleView.setText("下载成功");
            progressTipView.setText("已下载完毕");

            progressBar.setMax(100);
            progressBar.setProgress(100);

            downloadedFile = file;

            showToast("已完成下载");
            okBtn.setEnabled(true);

            return;
        }

        DownloadFileRequest request = new DownloadFileRequest(
                versionInfo.getDownloadURL(),
                dir,
                fileName);

        DownloadDispatcher dispatcher = new DownloadDispatcher(
                PartnerApplication.instance()
        );

        // Progress uses raw byte counts as the bar's maximum and position, replacing the 100 set
        // in show. For example, 3 MB of a 12 MB file draws the bar a quarter full.
        downloadTask = dispatcher.download(request, new DownloadCallback() {
            @Override
            public void onProgress(long totalSize, long innerPosition, long speed) {
                String format = String.format(
                        "文件大小：%s\n已下载%s，当前速度%s",
                        FileUtils.formatSize(totalSize),
                        FileUtils.formatSize(innerPosition),
                        FileUtils.formatSize(speed) + "/秒");
                progressTipView.setText(format);

                progressBar.setMax((int) totalSize);
                progressBar.setProgress((int) innerPosition);
            }

            @Override
            public void onSuccess(File file, String filePath) {
                // The delivered file is checked again. On a mismatch it is deleted and the dialog
                // closes, leaving downloadedFile null and the OK button disabled.
                if (!hasSameSignature(file)) {
                    if (null != file) {
                        file.delete();
                    }
                    showToast("安装包校验失败");
                    dismiss();
                    return;
                }
                showToast("下载成功");
                okBtn.setEnabled(true);

                titleView.setText("下载成功");

                downloadedFile = file;
            }

            @Override
            public void onError(int errorCode, boolean is, String errorMessage) {
                // Any error shows its message as a toast and closes the dialog, which also cancels
                // the task.
                showToast(errorMessage);
                dismiss();
            }
        });
    }

    /**
     * 安装包签名是否与当前应用一致
     *
     * @param apk File
     * @return boolean
     */
    private boolean hasSameSignature(File apk) {
        // Reads the signing certificates from the archive and from the installed package, and
        // requires both arrays to be equal element by element in the same order. A missing file, a
        // directory, an unparsable archive, or an archive without certificates all count as a
        // mismatch.
        if (null == apk || !apk.isFile()) {
            return false;
        }
        try {
            Context context = getContext();
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
            if (null == archive || null == archive.signatures || archive.signatures.length == 0) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return null != installed.signatures && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 生成文件名
     *
     * @return String
     */
    @NonNull
    private String buildFileName() {
        // Embeds the new version number and name, so a file for one version is picked up for
        // another only when both values match.
        return "snt-partner-build-"
                + versionInfo.getNewVersionNum()
                + "-version"
                + versionInfo.getNewVersionName()
                + ".apk";
    }

    /**
     * 确保目录存在
     *
     * @return String
     */
    @NonNull
    private String ensureDownloadDir() {
        // Prefers the app's external cache directory and falls back to the root of external
        // storage when it is unavailable.
        File extDir = getContext().getExternalCacheDir();
        if (null == extDir) {
            extDir = Environment.getExternalStorageDirectory();
        }

        String dir = extDir.getPath() + "/snt_partner_dir";

        File file = new File(dir);
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }

        return dir;
    }


    public void setVersionInfo(IVersionCheckRst versionInfo) {
        this.versionInfo = versionInfo;
    }

    public void setTitleVisibility(int visibility) {
        if (null != titleView) {
            titleView.setVisibility(visibility);
        }
    }

    public void setTitle(String title) {
        if (null != titleView) {
            titleView.setText(title);
        }
    }

    public File getDownloadedFile() {
        return downloadedFile;
    }

    /**
     * 设置强制更新
     */
    public void setForceUpdate(boolean flag) {
        // Forced mode hides the cancel button, gives OK the full-width background, and blocks back
        // press and outside touch. The dialog then closes only through code that calls dismiss,
        // such as a download error or the OK handler.
        if (flag) {
            setButtonStyle(View.GONE);
        } else {
            setButtonStyle(View.VISIBLE);
        }
        setCanceledOnTouchOutside(!flag);
        setCancelable(!flag);
    }

    /**
     * GONE leaves the OK button alone in the row, with the full-width background; any other value
     * gives it the right-hand background.
     */
    public void setButtonStyle(int visibility) {
        cancelBtn.setVisibility(visibility);
        if (View.GONE == visibility) {
            okBtn.setBackgroundResource(R.drawable.selector_dialog_whole_btn);

        } else {
            okBtn.setBackgroundResource(R.drawable.selector_dialog_right_btn);
        }
    }

    /**
     * 设置点击确认按钮响应事件
     *
     * @param listener OnClickListener
     */
    public void setOkListener(View.OnClickListener listener) {
        // The handler decides what to do with getDownloadedFile; the button stays disabled until a
        // verified file exists.
        okBtn.setOnClickListener(listener);
    }

}
