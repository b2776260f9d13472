/*
 * Writes debug logs; a null message prints as the text null.
 */
package com.fenrezo.acn.im.util

import android.util.Log

/**
 * IM日志输出
 */
object LogUtils {

    fun println(tag: String, message: String?) {
        Log.d(tag, "$message")
    }
}
