/*
 * Starts the system camera, the RxGalleryFinal picker and the system crop activity, and converts
 * the resulting URIs into file paths. captureImage and cropImage need an Activity context and only
 * launch the external screen; the caller reads the outcome in onActivityResult for its
 * requestCode, using the file or path handed back before the launch. Gallery picks arrive
 * asynchronously through the AlbumListener. saveViewAsImage writes an ImageView's drawing cache
 * into a subfolder of the camera's temp directory. getPathFromUri picks one of three lookups by
 * URI scheme and document type.
 */
package com.zallato.partner.pub.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.bean.ImageCropBean;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.fragment.MediaGridFragment;

import com.zallato.partner.pub.PartnerApplication;
import com.zallato.partner.pub.widget.CustomToast;
import com.zallato.partner.pub.widget.chooseview.util.ChooseFileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 照片拍照、相册选择、裁剪工具类
 */
public class PhotoUtil {

    /**
     * Read once when the class loads, so captureImage checks the storage state of that moment, not
     * the current one.
     */
    private static String externalState   = Environment.getExternalStorageState();
    // 拍照照片存放目录
    private static String tempImageDir    = Environment.getExternalStorageDirectory().getPath() + "/tempImage/";

    /**
     * 拍照
     *
     * @param context     上下文
     * @param requestCode startActivityForResult 请求码
     */
    public static void captureImage(Context context, int requestCode, CaptureCallback callback) {
        // An application context is rejected because startActivityForResult below needs an
        // Activity; any other non-Activity context fails the cast and ends in the catch.
        if (context instanceof PartnerApplication) {
            throw new IllegalArgumentException("please make sure that context is not application's context");
        }

        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            File tempFile = null;

            // When storage is not mounted no file is made, no activity starts and the callback is
            // never called.
            if (Environment.MEDIA_MOUNTED.equals(externalState)) {
                File temp = new File(tempImageDir);
                if (!temp.exists()) {
                    temp.mkdirs();
                }
                long currentTime = System.currentTimeMillis();
                // Named by the current millisecond count, so names stay distinct unless two calls
                // share a millisecond.
                tempFile = new File(tempImageDir + currentTime + ".JPEG");
            }

            if (tempFile != null) {
                String filePath = tempFile.getPath();
                Uri uri;
                if (Build.VERSION.SDK_INT >= 24) {
                    uri = FileProvider.getUriForFile(context, "com.zallato.partner.provider", tempFile);
                } else {
                    uri = Uri.fromFile(tempFile);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                ((Activity) context).startActivityForResult(intent, requestCode);
                // Called right after the camera starts, before the photo exists, so the caller
                // keeps the file or path and reads it when the result for requestCode arrives.
                if (callback != null) {
                    callback.onCaptured(tempFile, filePath, uri);
                }
            }
        } catch (Exception e) {
            // Failures are only printed; the caller gets no signal.
            e.printStackTrace();
        }
    }

    public static void pickImages(Context context, final DialogUtil.AlbumListener listener) {
        // Single pick; the listener receives a list holding one path.
        pickImagesLimited(context, listener, 1);
    }

    /**
     * 打开相册
     */
    public static void pickImagesLimited(Context context, final DialogUtil.AlbumListener listener, int size) {
        // The picker's cache and crop directories are set before it opens.
        MediaGridFragment.setImageStoreDir(FileUtils.getImageCachePath());
        MediaGridFragment.setImageStoreCropDir(FileUtils.getPicturesPath());
        RxGalleryFinal baseActivityResultesultSubscriber = RxGalleryFinal.with(context)
                .image()
                .radio()
                .hideCamera()
                .maxSize(size)
                .imageLoader(ImageLoaderType.GLIDE);

        // More than one image switches the builder to multiple mode and its list event; otherwise
        // radio mode delivers one ImageCropBean.
        if (size > 1) {
            baseActivityResultesultSubscriber.multiple()
                    .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                        @Override
                        protected void onEvent(ImageMultipleResultEvent o) {
                            final List<MediaBean> mediaBeanList = o.getResult();
                            final List<String> pathList = new ArrayList<>();
                            // Only original paths are passed on, in the order the picker returns
                            // them.
                            for (MediaBean bean : mediaBeanList) {
                                pathList.add(bean.getOriginalPath());

                            }
                            Log.e("onEvent: ", JsonUtils.toJsonPlain(pathList));

                            if (listener != null) {
                                listener.onImagesPicked(pathList);
                            }

                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }
                    });
        } else {
            baseActivityResultesultSubscriber.subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
                @Override
                protected void onEvent(ImageRadioResultEvent o) {
                    ImageCropBean imageCropBean = o.getResult();
                    List<String> pathList = new ArrayList<>();
                    pathList.add(imageCropBean.getOriginalPath());
                    Log.e("onEvent: ", JsonUtils.toJsonPlain(pathList));

                    if (listener != null) {
                        listener.onImagesPicked(pathList);
                    }
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                }
            });
        }
        // Opened after subscribing so the result event already has a receiver.
        baseActivityResultesultSubscriber.openGallery();
    }

    /**
     * Receives the target file, its path and the URI given to the camera as soon as the capture
     * screen starts.
     */
    public interface CaptureCallback {

        /**
         * 完成拍照
         */
        void onCaptured(File captureFile, String filePath, Uri uri);

    }

    ////////////////////////////////////////////////////////////////////
    //                       Image processing module                  //
    ////////////////////////////////////////////////////////////////////

    /**
     * 将 ImageView 的内容保存为图片
     */
    @RequiresApi(api = 4)
    public static void saveViewAsImage(Context context, ImageView imageView, ImageViewCallback callback) {
        // 保存到磁盘
        imageView.buildDrawingCache(true);
        // Builds the cache so getDrawingCache returns the view's current pixels; a null bitmap
        // counts as a failed save.
        imageView.buildDrawingCache();
        Bitmap bitmap = imageView.getDrawingCache();

        String dirPath = tempImageDir + "/ss_standard_pic";

        File dir = new File(dirPath);
        if (!dir.exists()) {  //判断是否已经创建文件夹
            dir.mkdirs();
        }

        // The file name carries the current millisecond count; nothing is written when the bitmap
        // is null.
        boolean success = bitmap != null && saveBitmapToFile(bitmap, dirPath + "/standard_image_"
                + System.currentTimeMillis() + ".png");
        // Releases the drawing cache once the write is done.
        imageView.setDrawingCacheEnabled(false);

        if (success) {
            // 通知图库更新
            if (callback != null) {
                // Scans the directory so the gallery sees the new file, then notifies the
                // callback; without a callback the scan still runs.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file://" + dir.getAbsolutePath())));
                callback.onImageReady(imageView);

            } else {
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file://" + dir.getAbsolutePath())));

            }
        } else {
            // A failed save shows a toast and neither scans nor calls back.
            CustomToast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    public interface ImageViewCallback {

        /**
         * 保存图片完成
         */
        void onImageReady(ImageView imageView);
    }

    /**
     * Compresses at quality 100 and returns true once flush and close finish without IOException;
     * the compress result is not checked.
     */
    private static boolean saveBitmapToFile(Bitmap bitmap, String _file) {
        BufferedOutputStream os = null;
        File file = new File(_file);

        try {
            os = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.flush();
            os.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 图片裁剪
     *
     * @return 裁剪后图片的保存路径，失败时为 null
     */
    public static String cropImage(Context context, Uri fileUri, int requestCode) {
        if (context instanceof PartnerApplication) {
            throw new IllegalArgumentException("please make sure that context is not application's context");
        }
        String path = null;
        try {
            // The timestamp is the base name for both the crop output URI and the returned path.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddhhmmss");
            String filename = dateFormat.format(new Date());

            if (!ChooseFileUtils.isFileExists("")) {
                ChooseFileUtils.createDir("");
            }

            // 裁剪后输出文件地址
            Uri uri = Uri.parse("file:///sdcard/formats/" + filename + ".JPEG");

            // The read and write flags let the crop activity open fileUri when it is a
            // FileProvider content URI.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(fileUri, "image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // crop为true是设置在开启的intent中设置显示的view可以剪裁
            intent.putExtra("crop", "true");
            // aspectX,aspectY时裁剪框的比例 1:1
            // 设置华为手机裁剪后的图片是正方形
            if (Build.MANUFACTURER.equals("HUAWEI")) {
                intent.putExtra("aspectX", 9998);
                intent.putExtra("aspectY", 9999);
            } else {
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
            }
            // 输出图片大小
            // outputX,outputY 是剪裁图片的宽高
            intent.putExtra("outputX", 480);
            intent.putExtra("outputY", 480);
            // The crop activity writes its output to this file URI.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            // 不关闭人脸检测
            intent.putExtra("noFaceDetection", false);
            // 取消返回Bitmap
            intent.putExtra("return-data", false);
            intent.putExtra("fileurl", ChooseFileUtils.SAVE_DIR + filename + ".JPEG");
            // Returned at once, before any cropping happens; it is null only if an IOException is
            // thrown earlier.
            path = ChooseFileUtils.SAVE_DIR + filename + ".JPEG";

            ((Activity) context).startActivityForResult(intent, requestCode);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Whether cropping finished is known only from onActivityResult with requestCode.
        return path;
    }


    public interface StringCallback {

        /**
         * 回传路径
         */
        void onPathReceived(String path);
    }

    /**
     * 获取照片的绝对路径
     *
     * @param context 上下文
     * @param uri     选择的照片的uri
     */
    public static String getPathFromUri(Context context, Uri uri) {
        // A null context or URI gives null.
        if (context == null || uri == null) {
            return null;
        }
        // A file URI goes to getFilePath, a content URI that is not a document to
        // getPathFromContentUri, and everything else, including other schemes, to
        // getPathFromDocumentUri, which returns null for non-document URIs.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return getFilePath(context, uri);
        } else if ("content".equalsIgnoreCase(uri.getScheme())
                && !(Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri))) {
            return getPathFromContentUri(context, uri);
        } else {
            return getPathFromDocumentUri(context, uri);
        }
    }

    private static String getFilePath(Context context, Uri uri) {
        String uriString = uri.toString();
        return uriString.substring(uriString.indexOf(":") + 3);
    }

    @SuppressLint("NewApi")
    private static String getPathFromDocumentUri(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String wholeID = DocumentsContract.getDocumentId(uri);
            // Document ids are expected as type:number, e.g. image:42 gives 42; an id without a
            // colon throws.
            String id = wholeID.split(":")[1];
            String[] column = { MediaStore.Images.Media.DATA };
            String sel = MediaStore.Images.Media._ID + "=?";
            // Looks the id up in the external images table, so only image documents resolve to a
            // path.
            Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, column, sel, new String[] {id}, null);
            int columnIndex = 0;
            assert cursor != null;
            columnIndex = cursor.getColumnIndex(column[0]);
            String filePath = null;
            // No matching row leaves the path null.
            if (cursor.moveToFirst()) {
                filePath = cursor.getString(columnIndex);
            }
            cursor.close();
            return filePath;
        }
        return null;
    }

    private static String getPathFromContentUri(Context context, Uri uri) {
        String[] projection = { MediaStore.Images.Media.DATA };
        // loadInBackground runs the query on the calling thread and returns the cursor directly.
        CursorLoader cursorLoader = new CursorLoader(context, uri, projection, null, null, null);
        Cursor cursor = cursorLoader.loadInBackground();
        if (cursor != null) {
            int column_index = cursor.getColumnIndex(projection[0]);
            // Null when the cursor is empty or the data column is missing.
            String result = cursor.moveToFirst() && column_index >= 0 ? cursor.getString(column_index) : null;
            cursor.close();
            return result;
        }
        return null;
    }

    /**
     * Same lookup as getPathFromContentUri, but through the ContentResolver directly.
     */
    private static String getPathFromCursor(Context context, Uri uri) {
        String filePath = null;
        String[] filePathColumn = { MediaStore.Images.Media.DATA };
        Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
        if (cursor != null) {
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            filePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
            cursor.close();
        }
        return filePath;
    }

}
