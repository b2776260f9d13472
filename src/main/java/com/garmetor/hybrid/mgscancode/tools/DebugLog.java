/*
 * Launches a pick intent over external images. The caller must check REQUEST_OPEN_PICTURE in
 * onActivityResult to tell this result apart from others.
 */
package com.garmetor.hybrid.mgscancode.tools;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * 从相册选一张图片来识别，结果回到 onActivityResult
 */
public class DebugLog {

    public static final int REQUEST_OPEN_PICTURE = 0x2001;

    public static void openPicture(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_OPEN_PICTURE);
    }
}
