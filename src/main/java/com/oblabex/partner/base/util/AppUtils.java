/*
 * Reads facts about the installed app from the PackageManager: its version code and name, values
 * under the application's meta-data, the external storage folder taken from StoragePaths with its
 * download subfolder, and whether the platform asks for dangerous permissions at run time. Every
 * method is static and keeps no state.
 */
package com.oblabex.partner.base.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.oblabex.partner.base.config.StoragePaths;

/**
 * 应用信息：版本、manifest 中的 meta-data、存储目录、是否需要运行时权限
 */
public class AppUtils {

    public static int getVersionCode(Context context) {
        return getVersionCode(context, context.getPackageName());
    }

    /**
     * 指定包的版本号，未安装时为 -1
     */
    public static int getVersionCode(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // NameNotFoundException means the package is not installed, which is reported as -1
            // rather than thrown.
            return -1;
        }
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // On lookup failure an empty string is returned instead of null.
            return "";
        }
    }

    /**
     * application 节点下 meta-data 的值，没有时为 null
     */
    public static String getMetaValue(Context context, String metaKey) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Checking get(metaKey) for null first keeps an absent key from coming back as the
            // text "null" through String.valueOf; numeric or boolean meta-data values come back as
            // their text.
            if (info.metaData != null && info.metaData.get(metaKey) != null) {
                return String.valueOf(info.metaData.get(metaKey));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 应用在外部存储中的目录，以 / 结尾
     */
    public static String getBasePath() {
        return StoragePaths.externalDir;
    }

    public static String getDownloadDir() {
        // Relies on getBasePath ending in "/", so the result is the base folder followed by
        // "download/".
        return getBasePath() + "download/";
    }

    /**
     * 系统是否在运行时申请危险权限（Android 6.0 起）
     */
    public static boolean needsRuntimePermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
