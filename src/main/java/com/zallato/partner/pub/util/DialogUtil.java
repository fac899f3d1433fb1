/*
 * Builds the app's reusable dialogs: an action sheet on ChooseAlertView, a photo-source chooser, a
 * single-day calendar picker and a SweetAlertDialog confirmation. Results come back through the
 * small listener interfaces declared here, which bridge callbacks from PhotoUtil, the calendar
 * library and the dialog buttons. The wrapped listeners are null-checked before use. The
 * showPhotoChooser and showConfirmDialog overloads fill in defaults and all lead to one full
 * version of each method.
 */
package com.zallato.partner.pub.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;

import com.calvitia.lib.snt_calendar_chooser.CalendarChooser;
import com.calvitia.lib.snt_calendar_chooser.CalendarDialog;
import com.calvitia.lib.snt_calendar_chooser.ChooserConfig2;
import com.calvitia.lib.snt_calendar_chooser.ChooserMode;
import com.calvitia.lib.snt_calendar_chooser.OnDateSelectedListener;
import com.zallato.partner.pub.widget.chooseview.listener.ChooseItemListener;
import com.zallato.partner.pub.widget.chooseview.view.ChooseAlertView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class DialogUtil {
    /**
     * This receives either album results or a camera capture, never both from one choice.
     */
    public interface PickResultListener {
        //图库多选选择回调
        void onImagesPicked(List<String> relatives);
        // 拍照后返回
        void onImageCaptured(File file, String path, Uri uri);
    }
    
    /**
     * 提示从相册选择或拍照
     * @param captureRequestCode 拍照时指定的code
     * @param listener 拍照结果回调
     */
    public static void showPhotoChooser(final Context context,
            final int captureRequestCode,
            final PickResultListener listener) {
        // The default limit of 1 allows a single image to be picked from the album.
        showPhotoChooser(context, captureRequestCode, listener, 1);
    }

    /**
     * 提示从相册选择或拍照
     *
     * @param captureRequestCode 拍照时指定的code
     * @param listener           拍照结果回调
     * @param maxLimit           最大张数
     */
    public static void showPhotoChooser(final Context context,
                                        final int captureRequestCode,
                                        final PickResultListener listener, int maxLimit) {
        // The option order fixes the indexes: 0 is the album and 1 is the camera. Reordering the
        // array without changing the checks below swaps the actions. Cancel is passed as a
        // separate button, so it is not one of these indexes.
        showChooseAlert(null, null, "取消", null, new String[]{"从手机相册选择","拍照"}, context, ChooseAlertView.Style.ActionSheet, new ChooseItemListener() {
            @Override
            public void onItemChosen(Object sender, final int index) {
                if (index == 0) {
                    // The album result goes through AlbumListener, and maxLimit limits how many
                    // images can be chosen.
                    PhotoUtil.pickImagesLimited(context, new AlbumListener() {
                        @Override
                        public void onImagesPicked(List<String> relativePaths) {
                            if (listener != null) {
                                listener.onImagesPicked(relativePaths);
                            }
                        }
                    }, maxLimit);
                } else if (index == 1) {
                    // The capture request code is passed on so the camera result can be matched to
                    // this request.
                    PhotoUtil.captureImage(context, captureRequestCode, new PhotoUtil.CaptureCallback() {
                        @Override
                        public void onCaptured(File file, String path, Uri uri) {
                            if (listener != null) {
                                listener.onImageCaptured(file, path, uri);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 显示操作菜单
     * @param dataArray 操作数据
     * @param listener 点击回调
     */
    public static void showActionSheet(final Context context, final String[] dataArray, ChooseItemListener listener) {
        // This is showChooseAlert with no title, description or marks and a fixed cancel label.
        DialogUtil.showChooseAlert(null, null, "取消", null, dataArray, context, ChooseAlertView.Style.ActionSheet, listener);
    }

    public static void showChooseAlert(String title, String describe, String cancel, String[] markArray, String[] dataArray, Context context, ChooseAlertView.Style style, ChooseItemListener listener) {
        // Every alert built here can be dismissed by the user.
        new ChooseAlertView(title, describe, cancel,markArray,dataArray,context,style,listener).setCancelable(true).show();
    }


    /**
     * This is a callback interface for PhotoUtil.pickImagesLimited. showPhotoChooser wraps it into
     * PickResultListener.
     */
    public interface AlbumListener {
        void onImagesPicked(List<String> relativePaths);
    }

    /**
     * The dialog is passed along with the text so the receiver can act on the dialog it came from.
     */
    public interface DateSelectListener {
        void onDateSelected(String date, CalendarDialog dialog);
    }


    /**
     * 显示选择时间对话框
     */
    public static void showDatePicker(Context context, final DateSelectListener listener) {
        // Both the start date and the maximum date are the current moment, so only today or
        // earlier can be picked.
        Calendar tempCalendar = Calendar.getInstance();
        CalendarChooser.Builder builder = new CalendarChooser.Builder(context);
        builder.setMode(ChooserMode.DAY)
                        .setStartDate(Calendar.getInstance())
                        .setCancelable(true)
                        .setMaxDate(tempCalendar)
                        .setDisplayFormat(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
                        .setOnDateSelectedListener(new OnDateSelectedListener() {
                            @Override
                            public void onDateSelected(ChooserConfig2 config) {
                                if (listener != null) {
                                    // Passes on the chooser's reset text and style config as the
                                    // date string and dialog.
                                    listener.onDateSelected(config.getResetText(), config.getStyleConfig());
                                }
                            }
                        });
        builder.build().init();
    }

    public interface ConfirmCallback {
        void onConfirm();

        void onCancel();
    }

    /**
     * 显示确认框
     *
     * @param message   提示信息
     * @param title     标题
     * @param callback  提示框确认回调
     */
    public static void showConfirmDialog(final WeakReference<Context> ctx,
                                         String message,
                                         String title,
                                         final ConfirmCallback callback) {
        // A dialogTag of 0 is used as the SweetAlertDialog type.
        showConfirmDialog(ctx, message, title, 0, callback);
    }

    /**
     * 显示确认框
     *
     * @param message   提示信息
     * @param title     标题
     * @param dialogTag 对话框的标志
     * @param callback  提示框确认回调
     */
    @SuppressLint("RtlHardcoded")
    public static void showConfirmDialog(final WeakReference<Context> ctx,
                                         String message,
                                         String title,
                                         int dialogTag,
                                         final ConfirmCallback callback) {
        // This call sets titleBlod to false; the full version below never reads that flag.
        showConfirmDialog(ctx, message, title, dialogTag, callback, false);
    }

    /**
     * 显示确认框
     *
     * @param message   提示信息
     * @param title     标题
     * @param dialogTag 对话框的标志
     * @param callback  提示框确认回调
     * @param titleBlod true:标题变成黑体
     */
    @SuppressLint("RtlHardcoded")
    public static void showConfirmDialog(final WeakReference<Context> ctx,
                                         String message,
                                         String title,
                                         int dialogTag,
                                         final ConfirmCallback callback,
                                         boolean titleBlod) {
        // dialogTag is the SweetAlertDialog type, and ctx.get() must still return a live context
        // when this runs.
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ctx.get(), dialogTag);
        if (message == null) {
            message = "";
        }

        // "".endsWith(title) is true only when title is empty, so a null or empty title both end
        // up as an empty title.
        if (title == null || "".endsWith(title)) {
            sweetAlertDialog.setTitleText("");
        } else {
            sweetAlertDialog.setTitleText(title);
        }

        sweetAlertDialog.setContentText(message);
        sweetAlertDialog.setCancelable(true);
        // Both button labels are padded with spaces around the text.
        sweetAlertDialog.setCancelText("    取   消    ");
        sweetAlertDialog.setConfirmText("    确   定    ");
        sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // The callback runs before the dialog closes. Cancel closes at once, while confirm
                // below closes with an animation.
                if (callback != null) {
                    callback.onCancel();
                }
                sweetAlertDialog.dismiss();
            }
        });
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                if (callback != null) {
                    callback.onConfirm();
                }
                sweetAlertDialog.dismissWithAnimation();
            }
        });
        sweetAlertDialog.show();
    }

}
