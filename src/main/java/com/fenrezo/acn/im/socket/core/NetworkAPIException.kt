package com.fenrezo.acn.im.socket.core

/**
 * socket请求的错误，errorCode为服务端的errCode或本地错误码（100008 超时）
 */
class NetworkAPIException(val errorCode: Int, message: String) : Exception(message)
