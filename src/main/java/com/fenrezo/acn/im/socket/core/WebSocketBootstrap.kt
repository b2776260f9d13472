/*
 * Wraps one process-wide OkHttp WebSocket together with its connect and message listeners. Every
 * listener callback hops to the main looper and first checks that its socket is still the current
 * webSocket, so events from a socket that was closed or replaced are dropped. init has to come
 * before connect. A loss clears the socket and the flag, reports onFailure and may schedule the
 * reconnect Runnable, which closeConnect cancels.
 */
package com.fenrezo.acn.im.socket.core

import android.os.Handler
import android.os.Looper
import com.fenrezo.acn.im.socket.listener.OnConnectCallback
import com.fenrezo.acn.im.socket.model.SocketDataPacket
import com.fenrezo.acn.im.util.GsonUtils
import com.fenrezo.acn.im.util.LogUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * The IM socket: a WebSocket to the config's serverUrl. Each text frame carries one SocketDataPacket as JSON.
 * Connect results and received frames are handed on on the main thread. After a failure it connects again
 * 5 s later if the config asks for it, until closeConnect.
 */
class WebSocketBootstrap private constructor() {

    interface OnMessageListener {
        fun onReceiveMessage(message: String?)
    }

    companion object {
        private const val TAG = "WebSocketBootstrap"
        private const val RECONNECT_DELAY = 5000L
        private var mInstance: WebSocketBootstrap? = null

        /**
         * Lazy singleton; the lock keeps two threads from building two instances.
         */
        @Synchronized
        fun getInstance(): WebSocketBootstrap {
            if (mInstance == null) {
                mInstance = WebSocketBootstrap()
            }
            return mInstance!!
        }
    }

    private val client = OkHttpClient()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * connect reads it, so init has to be called first.
     */
    private lateinit var config: IMNetworkAPIConfig
    private var connectListener: OnConnectCallback? = null
    private var messageListener: OnMessageListener? = null
    private var webSocket: WebSocket? = null
    /**
     * True only between onOpen and a loss or close; sendMessage needs it as well as a non-null
     * socket.
     */
    private var connected = false
    /**
     * A single Runnable instance, so closeConnect can cancel a pending reconnect with
     * removeCallbacks.
     */
    private val reconnect = Runnable { connect() }

    fun init(config: IMNetworkAPIConfig) {
        this.config = config
    }

    fun setOnConnectListener(listener: OnConnectCallback) {
        connectListener = listener
    }

    fun setOnMessageListener(listener: OnMessageListener) {
        messageListener = listener
    }

    fun connect() {
        // A socket that is still opening also counts as existing, so a second connect only reports
        // onExist.
        if (webSocket != null) {
            connectListener?.onExist()
            return
        }
        val url = config.getServerUrl()
        if (url.isEmpty()) {
            LogUtils.println(TAG, "no server url")
            connectListener?.onFailure()
            return
        }
        val request = Request.Builder().url(url).build()
        // webSocket holds the new socket from here on, before onOpen, while connected stays false
        // until the handshake completes.
        webSocket = client.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(socket: WebSocket, response: Response) {
                mainHandler.post {
                    if (webSocket === socket) {
                        connected = true
                        connectListener?.onSuccess()
                    }
                }
            }

            override fun onMessage(socket: WebSocket, text: String) {
                mainHandler.post {
                    if (webSocket === socket) {
                        messageListener?.onReceiveMessage(text)
                    }
                }
            }

            // A clean close and a failure are both handled as a loss.
            override fun onClosed(socket: WebSocket, code: Int, reason: String) {
                mainHandler.post { onLost(socket) }
            }

            override fun onFailure(socket: WebSocket, t: Throwable, response: Response?) {
                LogUtils.println(TAG, "failure: $t")
                mainHandler.post { onLost(socket) }
            }
        })
    }

    private fun onLost(socket: WebSocket) {
        // Late events from a socket that closeConnect dropped or a newer connect replaced end
        // here, so they neither report failure nor schedule a reconnect.
        if (webSocket !== socket) {
            return
        }
        webSocket = null
        connected = false
        connectListener?.onFailure()
        // Each failed reconnect comes back here, so attempts repeat every RECONNECT_DELAY.
        if (config.getIsNeedReconnect()) {
            mainHandler.postDelayed(reconnect, RECONNECT_DELAY)
        }
    }

    /**
     * Packets sent before the connection is open are dropped; a request with a listener then times out.
     */
    fun sendMessage(packet: SocketDataPacket) {
        val socket = webSocket
        if (socket == null || !connected) {
            LogUtils.println(TAG, "not connected, dropped type ${packet.type}")
            return
        }
        socket.send(GsonUtils.instance.toJson(packet))
    }

    fun closeConnect() {
        mainHandler.removeCallbacks(reconnect)
        val socket = webSocket
        webSocket = null
        connected = false
        // 1000 is the WebSocket normal-closure code. webSocket is cleared first, so the onClosed
        // this causes is ignored and no reconnect follows.
        socket?.close(1000, null)
    }
}
