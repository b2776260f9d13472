/*
 * One Gson instance shared by all callers, including the socket's packet serialization.
 */
package com.fenrezo.acn.im.util

import com.google.gson.Gson

/**
 * 共用的Gson实例，socket数据包的序列化与解析
 */
object GsonUtils {

    val instance: Gson = Gson()
}
