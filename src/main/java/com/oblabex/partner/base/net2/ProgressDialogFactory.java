/*
 * Supplies the HTTP library with a progress dialog whose message asks the user to wait for a photo
 * upload.
 */
package com.oblabex.partner.base.net2;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.garmetor.sdk.mghttp.subsciber.IProgressDialog;

import java.lang.ref.WeakReference;

public class ProgressDialogFactory {

    public static IProgressDialog createProgressDialog(Context context) {

        // The context is held weakly so the returned object does not keep it alive, and each
        // getDialog call builds a new ProgressDialog from whatever context remains.
        final WeakReference<Context> weakContext = new WeakReference<>(context);

        return new IProgressDialog() {
            @Override
            public Dialog getDialog() {
                ProgressDialog dialog = new ProgressDialog(weakContext.get());
                dialog.setMessage("正在上传照片，请稍候...");
                return dialog;
            }
        };
    }

}
