/*
 * Gives the app its picture folders, each created on demand under app-specific external storage
 * with an internal fallback. It also turns byte counts into short text and a file or content URI
 * into a file path. All methods are static and share no state beyond the application context.
 */
package com.zallato.partner.pub.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.zallato.core.base.BaseApplication;

import java.io.File;
import java.util.Locale;

/**
 * File helpers: the folders of the app's picture files (picked, taken and cropped pictures), under
 * the app's own external storage (its internal storage when there is none), file sizes as text,
 * and the file behind a URI.
 */
public class FileUtils {

    /**
     * Creates the folder and any missing parents when absent, then returns the same File so the
     * call can be chained.
     */
    private static File ensure(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Cache folder for pictures taken or picked.
     */
    public static String getImageCachePath() {
        Context context = BaseApplication.instance();
        // getExternalCacheDir returns null when shared storage is unavailable, so the internal
        // cache dir is used instead; either way the pictures go in an "image" subfolder.
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        return ensure(new File(base, "image")).getAbsolutePath();
    }

    /**
     * Folder for pictures kept (e.g. cropped).
     */
    public static String getPicturesPath() {
        Context context = BaseApplication.instance();
        // Falls back to a Pictures subfolder of internal files storage when external storage is
        // unavailable.
        File base = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (base == null) {
            base = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        return ensure(base).getAbsolutePath();
    }

    /**
     * A file URI of the file, for showing it in an ImageView.
     */
    public static Uri getUriForFile(File file) {
        return Uri.fromFile(file);
    }

    /**
     * A byte count as text: 512 gives "512B", 2048 gives "2.00KB", 3145728 gives "3.00MB".
     */
    public static String formatSize(long size) {
        // Each step divides by the unit as a float and keeps two decimals. 1536 gives "1.50KB",
        // and 1048575 stays in KB as "1024.00KB", since only 1048576 and up is shown in MB.
        // Locale.CHINA fixes the decimal separator as a dot whatever the device locale.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.CHINA, "%.2fKB", size / 1024f);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.CHINA, "%.2fMB", size / (1024f * 1024));
        }
        return String.format(Locale.CHINA, "%.2fGB", size / (1024f * 1024 * 1024));
    }

    /**
     * The file path behind a file:// or content:// URI (a picture picked from the gallery), or
     * null when it can't be found.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A URI without a scheme is taken as a bare path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            // Other schemes go to the content resolver, which is asked only for the DATA column of
            // the first row; a missing column (index -1), no row or any exception ends in null.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                    null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every exit, including the early return of the found path, so the cursor is
            // always closed.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
