/*
 * Serves as the single entry point to the socket IM layer, handing out the shared config and the
 * API objects of the SocketAPIFactory singleton, and starting a session. init must run before
 * getConfig or start, because the config is a lateinit property that throws if it is read while
 * unset. start stores the token and user in that config, starts the request manager with the
 * connect callback, and then registers listeners so that incoming chat packets are rebroadcast
 * inside the app.
 */
package com.fenrezo.acn.im.socket

import android.content.Context
import android.content.Intent

import com.fenrezo.acn.im.ConstantHelper
import com.fenrezo.acn.im.data.model.msg.MsgUser
import com.fenrezo.acn.im.socket.api.CommonAPI
import com.fenrezo.acn.im.socket.api.ImAPI
import com.fenrezo.acn.im.socket.core.IMNetworkAPIConfig
import com.fenrezo.acn.im.socket.core.SocketAPIRequestManager
import com.fenrezo.acn.im.socket.listener.OnAPIListener
import com.fenrezo.acn.im.socket.listener.OnConnectCallback
import com.fenrezo.acn.im.socket.model.SocketDataPacket

object IMNetworkAPIFactory {
    private val networkAPIFactory: SocketAPIFactory by lazy { SocketAPIFactory.get() }

    fun getConfig(): IMNetworkAPIConfig {
        return networkAPIFactory.config
    }

    fun getCommonAPI(): CommonAPI {
        return networkAPIFactory.commonAPI
    }

    fun getImAPI(): ImAPI {
        return networkAPIFactory.imAPI
    }

    fun init(config: IMNetworkAPIConfig) {
        networkAPIFactory.initConfig(config)
    }

    fun start(context: Context, imToken: String, user: MsgUser, connectListener: OnConnectCallback) {
        getConfig().run {
            setToken(imToken)
            setUser(user)
        }
        SocketAPIRequestManager.getInstance().start(connectListener)
        // Both message kinds use the same callback class, so both reach receivers under the same
        // broadcast action.
        getImAPI().receiveChatMsg(ReceiveChatMsgCallBackObj(context))
        getImAPI().receiveAutoReplayMsg(ReceiveChatMsgCallBackObj(context))
    }


    class ReceiveChatMsgCallBackObj(context: Context) : OnAPIListener<SocketDataPacket> {
        private val mContext = context

        override fun onSuccess(t: SocketDataPacket) {
            val intent = Intent(ConstantHelper.Intent.ACTION_RECEIVE_CHAT_MESSAGE)
            intent.putExtra("ChatMessageDataPacket", t)
            // Limits delivery to receivers in this app's own package.
            intent.setPackage(mContext.packageName)
            mContext.sendBroadcast(intent)
        }

        override fun onError(ex: Throwable) {

        }

    }

}
