/*
 * Supplies the Dialog that ProgressSubscriber shows while a request runs; a null dialog means none
 * is shown.
 */
package com.garmetor.sdk.mghttp.subsciber;

import android.app.Dialog;

/**
 * 提供请求期间显示的进度框
 */
public interface IProgressDialog {
    Dialog getDialog();
}
