package com.zallato.core.util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.zallato.core.base.BaseApplication;

import java.io.File;

/**
 * Folders of the app's picture files (picked, taken and cropped pictures), under the app's own
 * external storage (its internal storage when there is none).
 */
public class FileUtils {

    private static File ensure(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Cache folder for pictures taken or picked.
     */
    public static String getExternalCacheImagePath() {
        Context context = BaseApplication.instance();
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        return ensure(new File(base, "image")).getAbsolutePath();
    }

    /**
     * Folder for pictures kept (e.g. cropped).
     */
    public static String getExternalPicturesPath() {
        Context context = BaseApplication.instance();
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
}
