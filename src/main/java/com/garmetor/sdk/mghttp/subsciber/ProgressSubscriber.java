/*
 * Observer that shows a dialog from onStart until onComplete or an error, and disposes itself when
 * the user cancels that dialog. The dialog comes from an IProgressDialog at construction. Without
 * one, or with isShowProgress false, the show and dismiss steps do nothing. onNext leaves the
 * dialog alone.
 */
package com.garmetor.sdk.mghttp.subsciber;

import android.app.Dialog;
import android.content.Context;

import com.garmetor.sdk.mghttp.exception.ApiException;

/**
 * 订阅期间显示进度框的观察者；取消进度框即取消订阅
 */
public abstract class ProgressSubscriber<T> extends BaseSubscriber<T> implements ProgressCancelListener {

    protected Context context;
    private Dialog mDialog;
    private boolean isShowProgress = true;

    /**
     * No dialog is set here, so nothing is shown.
     */
    public ProgressSubscriber(Context context) {
        this.context = context;
    }

    public ProgressSubscriber(Context context, IProgressDialog progressDialog) {
        // Defaults to showing the dialog and letting the user cancel it.
        this(context, progressDialog, true, true);
    }

    public ProgressSubscriber(Context context, IProgressDialog progressDialog, boolean isShowProgress, boolean isCancel) {
        this.context = context;
        this.isShowProgress = isShowProgress;
        if (progressDialog != null) {
            mDialog = progressDialog.getDialog();
            if (mDialog != null) {
                mDialog.setCancelable(isCancel);
                // A dialog that is not cancelable gets no cancel listener, and the back key cannot
                // close it.
                if (isCancel) {
                    mDialog.setOnCancelListener(dialog -> onCancelProgress());
                }
            }
        }
    }

    private void showProgress() {
        if (!isShowProgress) return;
        // The isShowing checks stop show or dismiss from running when the dialog is already in
        // that state.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    private void dismissProgress() {
        if (!isShowProgress) return;
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    protected void onStart() {
        showProgress();
    }

    @Override
    public void onComplete() {
        dismissProgress();
    }

    @Override
    public void onError(ApiException e) {
        dismissProgress();
    }

    @Override
    public void onCancelProgress() {
        // Disposing stops further events from reaching this observer; the isDisposed check avoids
        // a second dispose.
        if (!isDisposed()) {
            dispose();
        }
    }
}
