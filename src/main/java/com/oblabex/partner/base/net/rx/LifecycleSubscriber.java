package com.oblabex.partner.base.net.rx;

import android.content.Context;

/**
 * The same subscriber as ActivitySubscriber, under the name some of the older chains use.
 */
public abstract class LifecycleSubscriber<T> extends ActivitySubscriber<T> {

    public LifecycleSubscriber() {
    }

    public LifecycleSubscriber(Context context) {
        super(context);
    }

    public LifecycleSubscriber(boolean showErrorTip, boolean showApiErrorMessage) {
        super(showErrorTip, showApiErrorMessage);
    }
}
