/*
 * Shows the dialog taken from an IProgressDialog when a request starts and dismisses it on
 * completion or error. When the dialog is cancellable, its cancel listener disposes the Disposable
 * that the request handed in through subscription, which stops further callbacks.
 */
package com.garmetor.sdk.mghttp.callback;

import android.app.Dialog;

import com.garmetor.sdk.mghttp.exception.ApiException;
import com.garmetor.sdk.mghttp.subsciber.IProgressDialog;
import com.garmetor.sdk.mghttp.subsciber.ProgressCancelListener;

import io.reactivex.disposables.Disposable;

/**
 * 请求期间显示进度框的回调；进度框可取消时，取消进度框即取消请求
 */
public abstract class ProgressDialogCallBack<T> extends CallBack<T> implements ProgressCancelListener {

    private Dialog mDialog;
    private boolean isShowProgress;
    private Disposable disposed;

    public ProgressDialogCallBack(IProgressDialog progressDialog) {
        // The short form shows progress and makes the dialog non-cancellable.
        this(progressDialog, true, false);
    }

    public ProgressDialogCallBack(IProgressDialog progressDialog, boolean isShowProgress, boolean isCancel) {
        this.isShowProgress = isShowProgress;
        if (progressDialog != null) {
            mDialog = progressDialog.getDialog();
            if (mDialog != null) {
                // Cancellable is set either way, so a false value also stops back-press
                // cancelling. Without a dialog, every progress call does nothing.
                mDialog.setCancelable(isCancel);
                if (isCancel) {
                    mDialog.setOnCancelListener(dialog -> onCancelProgress());
                }
            }
        }
    }

    private void showProgress() {
        // With isShowProgress false, the dialog is never shown or dismissed.
        if (!isShowProgress) return;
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
    public void onStart() {
        showProgress();
    }

    @Override
    public void onCompleted() {
        dismissProgress();
    }

    @Override
    public void onError(ApiException e) {
        dismissProgress();
    }

    @Override
    public void onCancelProgress() {
        // Before subscription is called, or after the request has ended, cancelling the dialog
        // only closes it.
        if (disposed != null && !disposed.isDisposed()) {
            disposed.dispose();
        }
    }

    /**
     * 由请求设置，用于取消进度框时取消请求
     */
    public void subscription(Disposable disposed) {
        this.disposed = disposed;
    }
}
