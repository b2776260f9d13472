/*
 * Callbacks for success with an APK File, error codes, finish and cancel.
 */
package com.garmetor.sdk.mgupgrade.listener;

import java.io.File;

public interface StatusListener {
    void onSuccess(File apkFile);

    void onError(int errorCode);

    void onFinish();

    void onCancel();
}
