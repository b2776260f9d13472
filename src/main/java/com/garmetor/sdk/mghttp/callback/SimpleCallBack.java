/*
 * Leaves onStart and onCompleted empty, so subclasses implement only onSuccess and onError.
 */
package com.garmetor.sdk.mghttp.callback;

/**
 * 只需关心成功与失败的回调
 */
public abstract class SimpleCallBack<T> extends CallBack<T> {

    @Override
    public void onStart() {
    }

    @Override
    public void onCompleted() {
    }
}
