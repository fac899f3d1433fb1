/*
 * Static helpers that look up version data through the package manager, querying it afresh on each
 * call. getBuildVersion and getBuildBuildVersion only delegate to the plain name and code getters.
 */
package com.zallato.core.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zallato.core.base.BaseApplication;

/**
 * The installed app's version, read from the package manager; 0 and "" when it can't be read.
 */
public class AppInfo {

    private static PackageInfo packageInfo() {
        // Any failure, including a missing package or a null application instance, is printed and
        // yields null.
        try {
            Context context = BaseApplication.instance();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        // versionName is null when the manifest sets none, so both that case and a failed lookup
        // give the empty string.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * Version name and code as the distribution service knows them.
     */
    public static String getBuildVersion() {
        return getVersionName();
    }

    public static int getBuildBuildVersion() {
        return getVersionCode();
    }

    /**
     * Version code of an APK file; 0 when the file is no readable APK.
     */
    public static int getApkVersion(Context context, String apkPath) {
        // Unlike the other methods, this one uses the caller's context and has no try block, so a
        // null context throws.
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        return info == null ? 0 : info.versionCode;
    }
}
