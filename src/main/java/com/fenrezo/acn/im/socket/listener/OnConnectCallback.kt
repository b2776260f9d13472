package com.fenrezo.acn.im.socket.listener

/**
 * socket连接结果
 */
interface OnConnectCallback {
    /** 连接成功 */
    fun onSuccess()

    /** 连接失败或断开 */
    fun onFailure()

    /** 已经连接，本次不再连接 */
    fun onExist()
}
