/*
 * Adapts the HTTP library's progress-dialog callback so that callers can choose whether a loading
 * dialog is shown and whether an error message is toasted.
 */
package com.oblabex.partner.base.net2;

import android.app.Dialog;
import android.content.Context;

import com.garmetor.sdk.mghttp.callback.ProgressDialogCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.garmetor.sdk.mghttp.subsciber.IProgressDialog;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.util.AlertDialogs;

public abstract class DialogCallback<T> extends ProgressDialogCallBack<T> {

    private boolean showErrorToast = true;

    public DialogCallback() {
        super(null, false, false);
    }

    public DialogCallback(Context context) {
        this(context, true);
    }

    public DialogCallback(Context context, boolean showDialog) {
        // When showDialog is false, no holder is created, so the context may be null; when it is
        // true, the loading dialog comes from AlertDialogs as soon as the callback is constructed.
        super(showDialog ? new DialogHolder(context) : null, showDialog, false);
    }

    public DialogCallback(boolean showDialog) {
        this(null, false, showDialog);
    }

    public DialogCallback(Context context, boolean showDialog, boolean showErrorToast) {
        super(showDialog ? new DialogHolder(context) : null, showDialog, false);
        this.showErrorToast = showErrorToast;
    }

    @Override
    public void onError(ApiException e) {
        super.onError(e);
        // This runs after the library's own error handling, and the toast text is the exception
        // message.
        if (showErrorToast)
            ToastUtils.showToast(e.getMessage());
    }

    static class DialogHolder implements IProgressDialog {

        Dialog dialog;

        DialogHolder(Context context) {
            dialog = AlertDialogs.showLoadingDialog(context);
        }

        @Override
        public Dialog getDialog() {
            return dialog;
        }
    }

}
