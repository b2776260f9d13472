/*
 * Reports the outcome of an image upload, either a URL or a failure.
 */
package com.fenrezo.acn.im.listener

interface ImageUploadCallback {
    fun onSuccess(url: String?)
    fun onError()
}
