package com.oblabex.partner.base.net.rx;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.c0.a_2;
import io.reactivex.r;

public class SchedulerTransformers {
    static r ioTransformer = upstream -> upstream.subscribeOn(a_2.b())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(a_2.b());

    public static <T> r<T, T> getIoTransformer() {
        return ioTransformer;
    }
}
