/*
 * Wraps the library's progress subscriber for older call sites, giving it a loading dialog built
 * by AlertDialogs from the same context.
 */
package com.oblabex.partner.base.net2;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.garmetor.sdk.mghttp.exception.ApiException;
import com.garmetor.sdk.mghttp.subsciber.IProgressDialog;
import com.garmetor.sdk.mghttp.subsciber.ProgressSubscriber;
import com.oblabex.partner.base.AppInfo;
import com.oblabex.partner.base.util.AlertDialogs;

@Deprecated
public class LegacySubscriber<T> extends ProgressSubscriber<T> {
    public LegacySubscriber(Context context) {
        // The holder is built while the super call's arguments are evaluated, so the loading
        // dialog is obtained as soon as the subscriber is constructed.
        super(context, new LegacyDialogHolder(context));
    }

    @Override
    public void onError(ApiException e) {
        super.onError(e);
        TextUtils.equals(AppInfo.getInstance().getChannel(), "dev");
    }

    static class LegacyDialogHolder implements IProgressDialog {

        Dialog dialog;

        LegacyDialogHolder(Context context) {
            dialog = AlertDialogs.showLoadingDialog(context);
        }

        @Override
        public Dialog getDialog() {
            return dialog;
        }
    }

}
