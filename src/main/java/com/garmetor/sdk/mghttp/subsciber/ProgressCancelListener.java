/*
 * Called when the user cancels the progress dialog; ProgressSubscriber answers by disposing
 * itself.
 */
package com.garmetor.sdk.mghttp.subsciber;

/**
 * 进度框被取消
 */
public interface ProgressCancelListener {
    void onCancelProgress();
}
