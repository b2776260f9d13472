package com.oblabex.partner.base.net.rx;

import android.content.Context;

/**
 * The same subscriber as ActivitySubscriber, under the name some of the older chains use.
 */
public abstract class RespBodyObserver<T> extends ActivitySubscriber<T> {

    public RespBodyObserver() {
    }

    public RespBodyObserver(Context context) {
        super(context);
    }

    public RespBodyObserver(boolean showErrorTip, boolean showApiErrorMessage) {
        super(showErrorTip, showApiErrorMessage);
    }
}
