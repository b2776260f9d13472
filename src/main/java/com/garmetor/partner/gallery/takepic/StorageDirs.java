package com.garmetor.partner.gallery.takepic;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Folders the picture taker writes to.
 */
public class StorageDirs {

    /**
     * The app's own pictures folder on external storage (internal files when there is none),
     * ending with a separator because PicBridgeActivity appends the file name directly.
     */
    public static String getPicDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
