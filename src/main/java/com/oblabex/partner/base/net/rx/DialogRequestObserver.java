/*
 * RequestObserver that ties a loading dialog to one request: the dialog is created in the
 * constructor, shown from onStart through showLoading, and dismissed on data, failure or
 * completion. Subclasses supply onSuccess.
 */
package com.oblabex.partner.base.net.rx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.oblabex.partner.base.util.AlertDialogs;

/**
 * 弹窗加载
 *
 * Alert display Loading when net requesting
 *
 */
public abstract class DialogRequestObserver<T> extends RequestObserver<T> {

    Dialog dialog;

    public abstract void onSuccess(T t);

    public DialogRequestObserver(Context context) {
        this(context, true);
    }

    public DialogRequestObserver(Context context, boolean enableBack) {
        this(context, enableBack, true, true);
    }

    public DialogRequestObserver(Context context, boolean enableBack, boolean showErrorTip, boolean showApiErrorMessage) {
        super(context, showErrorTip, showApiErrorMessage);
        // Created from the context even when showLoading later skips showing it; enableBack
        // decides whether the back key can cancel it.
        dialog = AlertDialogs.showLoadingDialog(context);
        dialog.setCancelable(enableBack);
    }

    @Override
    public void onFinished() {
        // isShowing guards each dismiss, since onData and then onFinished both run for a
        // successful request.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onFailure(Throwable e) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        e.printStackTrace();
    }

    @Override
    public void onData(T data) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // Dismissal happens first, so onSuccess runs with the dialog gone.
        onSuccess(data);
    }

    @Override
    public void showLoading() {
        // Shows only for a live Activity context; any other context never shows the dialog.
        if (dialog != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            dialog.show();
        }
    }
}
