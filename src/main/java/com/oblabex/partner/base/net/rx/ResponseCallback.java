package com.oblabex.partner.base.net.rx;

import android.content.Context;

/**
 * The same subscriber as ActivitySubscriber, under the name some of the older chains use; its
 * onSuccess does nothing by default, for the callers that take each item in onNext themselves.
 */
public abstract class ResponseCallback<T> extends ActivitySubscriber<T> {

    public ResponseCallback() {
    }

    public ResponseCallback(Context context) {
        super(context);
    }

    public ResponseCallback(boolean showErrorTip, boolean showApiErrorMessage) {
        super(showErrorTip, showApiErrorMessage);
    }

    @Override
    public void onSuccess(T t) {
    }
}
