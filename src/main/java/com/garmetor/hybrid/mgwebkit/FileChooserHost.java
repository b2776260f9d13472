/*
 * Base class for handling file chooser requests from web pages. Subclasses implement the two
 * chooser entry points and receive activity results. The base keeps the host activity and offers
 * permission requests and result-returning activity launches. A nested factory builds one host per
 * activity.
 */
package com.garmetor.hybrid.mgwebkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;

public abstract class FileChooserHost {
    private Context context;

    public FileChooserHost(Activity context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType);

    public abstract void onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * The cast holds because the constructor only accepts an Activity.
     */
    public void requestPermissions(PermissionHelper.PermissionCallback callback, String... permissions) {
        WebkitFacade.requestPermissions((Activity) context, callback, permissions);
    }

    public void startActivityForResultSafely(Intent intent, int requestCode) {
        if (context != null) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    public static abstract class FileChooserHostFactory {
        public abstract FileChooserHost create(Activity activity);
    }
}
