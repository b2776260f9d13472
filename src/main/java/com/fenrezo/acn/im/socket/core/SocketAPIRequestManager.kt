/*
 * Sends JSON packets over the WebSocket bootstrap and routes server replies back to callers. A
 * request with a listener is held under its msgId until a reply with that msgId arrives or the
 * one-second timer expires it. A packet that matches no pending request goes to the listeners
 * registered for its type, except heartbeats, which schedule the next heartbeat five seconds
 * later. start() resets both maps, makes this object the message listener, connects and begins the
 * timeout loop, so it must run before requests are sent. stop() drops all requests and listeners
 * and closes the connection.
 */
package com.fenrezo.acn.im.socket.core

import android.os.Handler
import com.fenrezo.acn.im.socket.IMNetworkAPIFactory
import com.fenrezo.acn.im.socket.listener.OnAPIListener
import com.fenrezo.acn.im.socket.listener.OnConnectCallback
import com.fenrezo.acn.im.socket.model.SocketDataPacket
import com.fenrezo.acn.im.util.GsonUtils
import com.fenrezo.acn.im.util.LogUtils
import java.util.UUID

class SocketAPIRequestManager private constructor() : WebSocketBootstrap.OnMessageListener {

    companion object {
        private var mInstance: SocketAPIRequestManager? = null
        private const val TAG = "SocketAPIRequestManage"

        /**
         * Creates the single instance on first use; being synchronized, concurrent first calls
         * still create only one.
         */
        @Synchronized
        fun getInstance(): SocketAPIRequestManager {
            if (mInstance == null) {
                mInstance = SocketAPIRequestManager()
            }
            return mInstance!!
        }
    }

    private val socketBootstrap: WebSocketBootstrap
    /**
     * Pending requests keyed by msgId; an entry leaves when its reply arrives or it times out, so
     * each request is answered once.
     */
    private val socketAPIRequestHashMap: HashMap<String, SocketAPIRequest>
    /**
     * Keys are the packet type as a decimal string, e.g. "2" for TEXT; lists keep every listener
     * added, duplicates included, until stop().
     */
    private val socketAPIListenersHashMap: HashMap<String, MutableList<OnAPIListener<SocketDataPacket>>>
    private var sessionId = 10000
    private val handler = Handler()
    /**
     * After each check it reposts itself one second later on the handler's thread, forming a loop
     * that only removeCallbacks in stop() ends.
     */
    private val runnable: Runnable = object : Runnable {
        override fun run() {
            checkRequestTimeout()
            handler.postDelayed(this, 1000)
        }
    }

    private fun checkRequestTimeout() {
        synchronized(this) {
            for ((key, value) in socketAPIRequestHashMap) {
                if (value.isRequestTimeout()) {
                    // Removing inside the for loop is only tolerated because the loop breaks right
                    // after, so at most one timed-out request is reported per tick and the rest
                    // wait for later ticks.
                    socketAPIRequestHashMap.remove(key)
                    value.onErrorCode(100008)
                    break
                }
            }
        }
    }

    @Synchronized
    private fun getSessionId(): Int {
        // Wraps before Int overflow: at 2000000001 it resets to 10000 and then returns 10001.
        if (sessionId > 2000000000) {
            sessionId = 10000
        }
        sessionId++
        return sessionId
    }

    override fun onReceiveMessage(message: String?) {
        LogUtils.println(TAG," onReceiveMessage: $message")
        if (message == null) {
            return
        }
        val socketDataPacket = GsonUtils.instance.fromJson<SocketDataPacket?>(message, SocketDataPacket::class.java)
        if (socketDataPacket != null) {
            // Matching by msgId comes first, so a reply to a pending request never reaches type
            // listeners, even if it is a heartbeat.
            val socketAPIRequest = socketAPIRequestHashMap[socketDataPacket.msgId]
            if (socketAPIRequest != null) {
                socketAPIRequestHashMap.remove(socketDataPacket.msgId)
                //符合条件的请求被回调
                socketAPIRequest.onExecute(SocketAPIResponse(socketDataPacket))
                return
            }
            if (socketDataPacket.type == SocketDataPacket.Type.HEARTBEAT) {
                // Handler() binds to the looper of the thread delivering the message.
                Handler().postDelayed({
                    IMNetworkAPIFactory.getCommonAPI().heartbeat()
                }, 5000)
                return
            }
            //监听此type的假请求回调
            val socketAPIListeners = socketAPIListenersHashMap[socketDataPacket.type.toString()]
            if(socketAPIListeners != null) {
                val response = SocketAPIResponse(socketDataPacket)
                socketAPIListeners.forEach {
                    // Each listener is wrapped in a throwaway request so delivery reuses the same
                    // onExecute path as real replies.
                    val apiRequest = SocketAPIRequest()
                    apiRequest.listener = it
                    apiRequest.onExecute(response)
                }
            }
        }
    }

    init {
        socketBootstrap = WebSocketBootstrap.getInstance()
        socketAPIRequestHashMap = HashMap()
        socketAPIListenersHashMap = HashMap()
    }

    fun start(connectListener: OnConnectCallback) {
        // Stopping first keeps a restart from leaving an old timer loop or connection running.
        stop()
        socketBootstrap.init(IMNetworkAPIFactory.getConfig())
        socketBootstrap.setOnConnectListener(connectListener)
        socketBootstrap.setOnMessageListener(this)
        socketBootstrap.connect()
        handler.postDelayed(runnable, 1000)
    }

    /**
     * json请求
     * @param socketDataPacket
     * @param listener
     */
    fun startJsonRequest(socketDataPacket: SocketDataPacket, listener: OnAPIListener<SocketDataPacket>?): String {
        val apiRequest = SocketAPIRequest()
        apiRequest.listener = listener
        // A caller-supplied msgId is kept; otherwise a random UUID is set, and either is returned
        // so the caller can correlate the reply.
        if (socketDataPacket.msgId == null)
            socketDataPacket.msgId = UUID.randomUUID().toString()
        socketDataPacket.sendTime = apiRequest.getTimestamp().toString()
        // With no listener the packet is fire-and-forget: no timeout applies and any reply falls
        // through to type listeners.
        if (listener != null)
            socketAPIRequestHashMap[socketDataPacket.msgId!!] = apiRequest
        //发送socket
        socketBootstrap.sendMessage(socketDataPacket)
        return socketDataPacket.msgId!!
    }

    /**
     * 监听此type的响应
     * @param type
     * @param listener
     */
    fun startReceiveResponse(type: String, listener: OnAPIListener<SocketDataPacket>) {
        // Appends rather than replaces, so adding the same listener twice delivers each packet
        // twice.
        if (socketAPIListenersHashMap.containsKey(type)) {
            socketAPIListenersHashMap[type]!!.add(listener)
        }else{
            socketAPIListenersHashMap[type] = ArrayList()
            socketAPIListenersHashMap[type]!!.add(listener)
        }
    }

    /**
     * json请求以及监听是否响应
     * @param socketDataPacket
     * @param listener
     */
    fun startReceiveResponseByJsonRequest(socketDataPacket: SocketDataPacket, listener: OnAPIListener<SocketDataPacket>?) {
        if (socketDataPacket.msgId == null)
            socketDataPacket.msgId = UUID.randomUUID().toString()
        socketDataPacket.sendTime = System.currentTimeMillis().toString()
        // The listener goes into the type map, not the pending map, so it never times out and
        // keeps getting every later packet of this type, not just this reply.
        if (listener != null){
            val type: String = socketDataPacket.type.toString()
            if (socketAPIListenersHashMap.containsKey(type)) {
                socketAPIListenersHashMap[type]!!.add(listener)
            }else{
                socketAPIListenersHashMap[type] = ArrayList()
                socketAPIListenersHashMap[type]!!.add(listener)
            }
        }
        //发送socket
        socketBootstrap.sendMessage(socketDataPacket)
    }

    fun stop() {
        handler.removeCallbacks(runnable)
        // Pending requests are dropped without any callback.
        socketAPIRequestHashMap.clear()
        socketAPIListenersHashMap.clear()
        socketBootstrap.closeConnect()
    }

}
