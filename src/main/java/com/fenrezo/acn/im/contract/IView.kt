/*
 * View contract typed by its presenter; the presenter and the context may both be null.
 */
package com.fenrezo.acn.im.contract

import android.content.Context

interface IView<P> {
    fun setPresenter(presenter: P?)

    fun getContext(): Context?
}
