/*
 * Compose step that runs subscription and disposal on the IO scheduler and delivers results on the
 * Android main thread, so RequestObserver's toasts and dialogs run on the UI thread.
 */
package com.oblabex.partner.base.net.rx;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 *
 net requestObservable.compose(new IoMainTransformer())
                .subscribe(new RequestObserver<T>(context) {
                    ...
                })
 */
public class IoMainTransformer<T> implements ObservableTransformer<T, T> {
    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
