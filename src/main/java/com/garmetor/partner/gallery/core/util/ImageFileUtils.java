package com.garmetor.partner.gallery.core.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片文件工具
 */
public class ImageFileUtils {

    /**
     * Writes the bitmap as a JPEG to path + ".jpg", creating the folders on the way, and returns
     * that file's path; null when there is no bitmap or the file cannot be written.
     */
    public static String saveImage(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(path + ".jpg");
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }
}
