/*
 * Tracks one socket request: the time it was created, used for timeout checks, and the listener
 * that receives its result. onExecute routes a response by status code, passing data on 0 and an
 * error otherwise. Code 10001 also clears the token, fetches a new one, and logs in again without
 * a listener.
 */
package com.fenrezo.acn.im.socket.core

import com.garmetor.sdk.mghttp.callback.SimpleCallBack
import com.garmetor.sdk.mghttp.exception.ApiException
import com.fenrezo.acn.im.data.IMRepository
import com.fenrezo.acn.im.socket.IMNetworkAPIFactory
import com.fenrezo.acn.im.socket.listener.OnAPIListener
import com.fenrezo.acn.im.socket.model.SocketDataPacket

open class SocketAPIRequest {

    var listener: OnAPIListener<SocketDataPacket>? = null

    private val timestamp: Long = System.currentTimeMillis()

    private fun getImToken() {
        IMRepository.getImToken(object : SimpleCallBack<String>() {
            override fun onSuccess(t: String?) {
                // A null token leaves the cleared empty token in place and sends no login.
                if (t != null) {
                    IMNetworkAPIFactory.getConfig().setToken(t)
                    IMNetworkAPIFactory.getCommonAPI().login(null)
                }
            }

            override fun onError(e: ApiException?) {

            }
        })
    }

    fun getTimestamp(): Long {
        return timestamp
    }

    /**
     * The check is strictly greater than, so with the default 5000 ms, 5000 ms elapsed is not a
     * timeout and 5001 ms is.
     */
    fun isRequestTimeout(): Boolean {
        return System.currentTimeMillis() - timestamp > IMNetworkAPIFactory.getConfig().getRequestTimeout()
    }

    fun onError(ex: Throwable) {
        listener?.onError(ex)
    }

    fun onErrorCode(errorCode: Int) {
        this.onError(NetworkAPIException(errorCode, "error errorCode:$errorCode"))
    }

    fun onExecute(socketAPIResponse: SocketAPIResponse) {
        val statusCode = socketAPIResponse.statusCode()
        when (statusCode) {
            0 -> listener?.onSuccess(socketAPIResponse.getData())
            10001 -> {
                // The listener learns of the error before the token is cleared and refreshed.
                onErrorCode(statusCode)
                //需要 刷新 token
                IMNetworkAPIFactory.getConfig().setToken("")
                getImToken()
            }
            else -> onErrorCode(statusCode)
        }
    }

    fun onSuccess(socketDataPacket: SocketDataPacket) {
        listener?.onSuccess(socketDataPacket)
    }
}
