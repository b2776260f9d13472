/*
 * Builds an ACTION_VIEW intent for a local file path with the given MIME type, choosing the kind
 * of URI by API level.
 */
package com.garmetor.partner.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 打开文件的 Intent：Android 7.0 起经由 FileProvider 授权读取
 */
public class FileIntentUtil {

    public static Intent createViewIntent(Context context, String authority, String filePath, String mimeType) {
        File file = new File(filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, authority, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, mimeType);
        return intent;
    }
}
