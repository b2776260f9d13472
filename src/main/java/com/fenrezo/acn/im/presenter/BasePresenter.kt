/*
 * Base presenter: requests passed to addDispose are collected and disposed together by detachView.
 */
package com.fenrezo.acn.im.presenter

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Holds the view and the requests that the presenter started.
 */
open class BasePresenter<V>(view: V) {

    @JvmField
    protected var mView: V? = view

    private val disposables = CompositeDisposable()

    protected fun addDispose(disposable: Disposable?) {
        if (disposable != null) {
            disposables.add(disposable)
        }
    }

    open fun detachView() {
        // clear disposes everything added and leaves the composite reusable, so later addDispose
        // calls still work.
        disposables.clear()
    }
}
