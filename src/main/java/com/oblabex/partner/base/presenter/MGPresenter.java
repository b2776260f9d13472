package com.oblabex.partner.base.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the lifecycle-bound presenters: hands itself to the view, keeps the requests it starts
 * and cancels them when the view's screen is destroyed (or when destroy is called).
 */
public abstract class MGPresenter<V extends LifecycleView> implements LifecyclePresenter {

    protected V view;

    private final CompositeDisposable disposables = new CompositeDisposable();

    @SuppressWarnings("unchecked")
    public MGPresenter(V view) {
        this.view = view;
        view.setPresenter(this);
        Context context = view.getContext();
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    destroy();
                }
            });
        }
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void destroy() {
        disposables.clear();
    }
}
