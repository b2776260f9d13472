/*
 * Presenter side of the view contract; start is its only entry point.
 */
package com.fenrezo.acn.im.contract

interface IPresenter {
    fun start()
}
