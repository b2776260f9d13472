/*
 * Starts an activity with a view intent for the package file, built by FileIntentUtil with the
 * Android package MIME type and an authority of the package name plus .fileProvider.
 */
package com.garmetor.sdk.mgupgrade.util;

import android.content.Context;
import android.content.Intent;

import com.garmetor.partner.util.FileIntentUtil;

import java.io.File;

/**
 * 打开系统安装界面安装下载好的安装包
 */
public class InstallUtils {

    public static void installApk(Context context, File apkFile) {
        Intent intent = FileIntentUtil.createViewIntent(context, context.getPackageName() + ".fileProvider",
                apkFile.getAbsolutePath(), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
