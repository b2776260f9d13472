/*
 * Turns every Throwable into an ApiException through ApiException.handleException, so subclasses
 * handle only the ApiException overload; onNext and onComplete do nothing unless overridden.
 */
package com.garmetor.sdk.mghttp.subsciber;

import com.garmetor.sdk.mghttp.exception.ApiException;

import io.reactivex.observers.DisposableObserver;

/**
 * 把所有错误统一成 ApiException 的观察者
 */
public abstract class BaseSubscriber<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
    }

    @Override
    public final void onError(Throwable e) {
        onError(ApiException.handleException(e));
    }

    public abstract void onError(ApiException e);

    @Override
    public void onComplete() {
    }
}
