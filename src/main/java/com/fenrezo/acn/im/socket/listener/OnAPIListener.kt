/*
 * Result callback pair: onSuccess gets the data, onError the failure.
 */
package com.fenrezo.acn.im.socket.listener

interface OnAPIListener<T> {
    fun onSuccess(data: T)
    fun onError(throwable: Throwable)
}
