/*
 * Provides one process-wide publish/subscribe bus on RxJava: post pushes any object into a single
 * serialized PublishSubject, and subscribe filters that stream by class and delivers matching
 * events on the Android main thread. A subscriber sees only events posted after it subscribed, and
 * keeps receiving them until the returned Disposable is disposed.
 */
package com.garmetor.hybrid.mgjsservice;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 使用RxJava实现的事件总线，定位于Application级别的事件总线
 */
public class RxEventBus {
    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully built
     * bus.
     */
    private static volatile RxEventBus instance;

    private Subject<Object> subject;

    private RxEventBus() {
        // toSerialized lets post run from several threads at once while subscribers still get
        // onNext calls one at a time.
        this.subject = PublishSubject.create().toSerialized();
    }

    /**
     * 获取RxEventBus实例，在Android应用中有且仅有一个
     */
    public static RxEventBus getInstance() {
        if (instance == null) {
            synchronized (RxEventBus.class) {
                if (instance == null) {
                    instance = new RxEventBus();
                }
            }
        }

        return instance;
    }

    private <T> Flowable<T> ofType(final Class<T> eventType) {
        // BUFFER keeps every event a slow subscriber has not consumed yet, with no upper bound;
        // ofType passes only instances of eventType, subclasses included.
        return subject.toFlowable(BackpressureStrategy.BUFFER)
                .ofType(eventType);
    }

    /**
     * 发送事件给关注事件类型的订阅者
     */
    public void post(Object event) {
        subject.onNext(event);
    }

    /**
     * 订阅关注某种类型的事件
     *
     * @param eventType 关注的事件类型
     * @param onNext    事件回调
     * @param onError   错误回调
     */
    public <T> Disposable subscribe(final Class<T> eventType, final Consumer<T> onNext, final Consumer<Throwable> onError) {
        return ofType(eventType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程中处理
                .subscribe(onNext, onError);
    }
}
