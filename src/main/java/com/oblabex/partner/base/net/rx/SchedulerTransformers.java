/*
 * Holds one shared raw-typed transformer with the same scheduling as IoMainTransformer;
 * getIoTransformer returns it under whatever element type the caller needs, with no allocation per
 * call.
 */
package com.oblabex.partner.base.net.rx;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.ObservableTransformer;

public class SchedulerTransformers {
    static ObservableTransformer ioTransformer = upstream -> upstream.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io());

    public static <T> ObservableTransformer<T, T> getIoTransformer() {
        return ioTransformer;
    }
}
