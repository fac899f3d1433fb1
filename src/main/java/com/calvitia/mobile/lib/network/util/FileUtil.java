/*
 * Two small file helpers that report success as a boolean instead of throwing.
 */
package com.calvitia.mobile.lib.network.util;

import java.io.File;

/**
 * 文件工具类
 */
public class FileUtil {

    /**
     * Creates the directory and its missing parents.
     *
     * @return true if the directory exists afterwards
     */
    public static boolean ensureDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (dir.isDirectory()) {
            return true;
        }
        // mkdirs returns false when the directory already exists, for example because another
        // thread created it meanwhile, so isDirectory checks again.
        return dir.mkdirs() || dir.isDirectory();
    }

    /**
     * Renames src to dest, replacing an existing dest file.
     *
     * @return true if src now lives at dest
     */
    public static boolean renameTo(File src, File dest) {
        if (src == null || dest == null || !src.exists()) {
            return false;
        }
        // dest is removed first because File.renameTo may fail onto an existing file; the equals
        // check keeps src from being deleted when both name the same file.
        if (dest.exists() && !dest.equals(src)) {
            dest.delete();
        }
        return src.renameTo(dest);
    }
}
