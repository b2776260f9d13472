/*
 * Singleton that builds the extras PicBridgeActivity reads and starts it for result, from the
 * Fragment when one is given, otherwise from the Context cast to Activity. launch always turns the
 * frame on and maps the launcher type to a gallery or camera start. The camera directory comes
 * from StorageDirs.getPicDir.
 */
package com.garmetor.partner.gallery.takepic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Picture Launcher
 */
public class PicLauncher {
    /**
     * Created lazily by getInstance; since the constructor is private, the private helpers can
     * rely on it being set.
     */
    private static PicLauncher instance = null;

    private PicLauncher() {
    }

    private void dispatchStart(Fragment fragment, int type, Context context,int width, int height) {
        // Launcher type 0 means gallery and 1 means camera, while the bridge uses 2 for gallery
        // and 1 for camera; other values start nothing.
        switch (type) {
            case 0: {
                pickFromGallery(fragment, context, width, height);
                break;
            }
            case 1: {
                captureWithCamera(fragment, context, width, height);
                break;
            }
        }
    }

    public static synchronized PicLauncher getInstance() {
        if (instance == null) {
            instance = new PicLauncher();
        }
        return instance;
    }

    private void pickFromGallery(Fragment fragment, Context context, int width, int height) {
        instance.startPickIntent(fragment, context, true, width, height);
    }

    private void captureWithCamera(Fragment fragment, Context context, int width, int height) {
        instance.startCaptureIntent(fragment, context,
                StorageDirs.getPicDir(context), true, width, height);
    }

    public void launch(Context context, int type, int width, int height) {
        // With no fragment, the context must be an Activity because the start goes through a cast;
        // a null context starts nothing.
        dispatchStart(null, type, context,width, height);
    }

    public void startPickIntent(Fragment fragment, Context context,  boolean setFrame, int width, int height) {
        Bundle bundle = new Bundle();
        bundle.putInt(PicBridgeActivity.PIC_TYPE_FLAG, 2);
        bundle.putBoolean(PicBridgeActivity.IS_SET_FRAME, setFrame);
        bundle.putInt(PicBridgeActivity.PICX, width);
        bundle.putInt(PicBridgeActivity.PICY, height);
        if (context != null) {
            Intent intent = new Intent(context, PicBridgeActivity.class);
            intent.putExtras(bundle);
            if (null != fragment) {
                // The caller sees 0x128 for a gallery start and 0x129 for a camera start in its
                // own onActivityResult.
                fragment.startActivityForResult(intent, 0x128);
            } else {
                ((Activity) context).startActivityForResult(intent, 0x128);
            }
        }
    }

    public void startCaptureIntent(Fragment fragment, Context context, String picdir, boolean setFrame, int width, int height) {
        Bundle bundle = new Bundle();
        bundle.putInt(PicBridgeActivity.PIC_TYPE_FLAG, 1);
        bundle.putString(PicBridgeActivity.PIC_TEMP_PATH, picdir);
        bundle.putBoolean(PicBridgeActivity.IS_SET_FRAME, setFrame);
        bundle.putInt(PicBridgeActivity.PICX, width);
        bundle.putInt(PicBridgeActivity.PICY, height);
        if (context != null) {
            Intent intent = new Intent(context, PicBridgeActivity.class);
            intent.putExtras(bundle);
            if (null != fragment) {
                fragment.startActivityForResult(intent, 0x129);
            } else {
                ((Activity) context).startActivityForResult(intent, 0x129);
            }
        }
    }
}
