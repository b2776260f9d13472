package com.oblabex.partner.base.net.rx;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.c0.a_2;
import io.reactivex.l;
import io.reactivex.q;
import io.reactivex.r;

/**
 *
 net requestObservable.compose(new IoMainTransformer())
                .subscribe(new RequestObserver<T>(context) {
                    ...
                })
 */
public class IoMainTransformer<T> implements r<T, T> {
    @Override
    public q<T> apply(l<T> upstream) {
        return upstream
                .subscribeOn(a_2.b())
                .unsubscribeOn(a_2.b())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
