/*
 * Keeps one process-wide Notifier in a volatile static field, so a delegate set on one thread is
 * seen by readers on others; it is null until set.
 */
package com.oblabex.partner.sdm;

import android.content.Context;

public class DelegateHolder {

    public interface Notifier {

        void showDialog(Context context, String title, String message);

        void showTip(Context context, String tip);
    }

    private static volatile Notifier delegate;

    public static void setDelegate(Notifier delegate) {
        DelegateHolder.delegate = delegate;
    }

    public static Notifier getDelegate() {
        return delegate;
    }
}
