/*
 * Checks that a path names an existing regular file that the package manager can parse as a
 * package archive.
 */
package com.garmetor.sdk.mgupgrade;

import android.content.Context;

import java.io.File;

/**
 * 安装包检查
 */
public class ApkUtils {

    /**
     * 文件存在且能被解析为安装包
     */
    public static boolean isApkValid(Context context, String apkPath) {
        if (apkPath == null || !new File(apkPath).isFile()) {
            return false;
        }
        // getPackageArchiveInfo returns null when the file cannot be parsed, and this method then
        // returns false.
        return context.getPackageManager().getPackageArchiveInfo(apkPath, 0) != null;
    }
}
