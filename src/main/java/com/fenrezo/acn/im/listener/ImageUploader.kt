/*
 * Contract for uploading an image, with the outcome sent to an ImageUploadCallback.
 */
package com.fenrezo.acn.im.listener

import android.content.Context

interface ImageUploader {
    fun upload(context: Context?, url: String?, callback: ImageUploadCallback)
}
