package com.oblabex.partner.base.net.rx;

import com.oblabex.partner.base.model.net.RespBase;

import rx.functions.Func1;

/**
 * RxJava 1 envelope check that hands on the body's content (null when the body has none), as
 * ContentMapper does for the RxJava 2 chains.
 */
public class ResultTransformer<T> implements Func1<RespBase<T>, T> {
    private final ErrorTransformer<T> check = new ErrorTransformer<>();

    @Override
    public T call(RespBase<T> resp) {
        return check.call(resp).content;
    }
}
