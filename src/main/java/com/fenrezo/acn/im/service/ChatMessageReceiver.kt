/*
 * Turns broadcast intents into listener calls for chat messages. An incoming SocketDataPacket goes
 * to OnMessageReceiveListener, while send and close requests go to OnMessageSenderListener. The
 * constructor chosen decides which listeners exist. register subscribes only to the actions those
 * listeners can handle, so actions without a listener are never delivered. register must be called
 * before broadcasts are expected and unRegister afterwards, both using the Context given at
 * construction.
 */
package com.fenrezo.acn.im.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import com.fenrezo.acn.im.ConstantHelper
import com.fenrezo.acn.im.data.model.msg.ContactMessageInfo
import com.fenrezo.acn.im.socket.model.SocketDataPacket
import com.fenrezo.acn.im.util.LogUtils

class ChatMessageReceiver : BroadcastReceiver {
    private val tag = "ChatMessageReceiver"
    /**
     * Null unless a constructor supplies it; only then is ACTION_RECEIVE_CHAT_MESSAGE registered.
     */
    private var mOnMessageReceiveListener: OnMessageReceiveListener? = null
    private var mOnMessageSenderListener: OnMessageSenderListener? = null
    /**
     * Used only by register and unRegister; onReceive ignores this and does not use its own
     * context argument either.
     */
    private var mContext: Context?

    constructor(context: Context?) {
        // With no listeners, register subscribes with an empty filter, which matches no broadcast.
        mContext = context
    }

    constructor(context: Context?, onMessageReceiveListener: OnMessageReceiveListener) {
        mContext = context
        mOnMessageReceiveListener = onMessageReceiveListener
    }

    constructor(context: Context?, onMessageSenderListener: OnMessageSenderListener) {
        mContext = context
        mOnMessageSenderListener = onMessageSenderListener
    }

    constructor(context: Context?, onMessageReceiveListener: OnMessageReceiveListener, onMessageSenderListener: OnMessageSenderListener) {
        mContext = context
        mOnMessageReceiveListener = onMessageReceiveListener
        mOnMessageSenderListener = onMessageSenderListener
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null) {
            LogUtils.println(tag, "...onReceive..." + intent.action)
            if (ConstantHelper.Intent.ACTION_RECEIVE_CHAT_MESSAGE == intent.action) {
                // Extras are read under fixed keys; a missing extra skips the callback without any
                // log beyond the action.
                val data = intent.getSerializableExtra("ChatMessageDataPacket")
                if (null != data) {
                    val packet = data as SocketDataPacket
                    LogUtils.println(tag, "...onReceive...receiveMessage")
                    mOnMessageReceiveListener?.onReceive(packet)
                }
            } else if (ConstantHelper.Intent.ACTION_SENDER_CHAT_MESSAGE == intent.action) {
                val contactData = intent.getSerializableExtra("ChatMessageContactData")
                if (null != contactData) {
                    val contact = contactData as ContactMessageInfo
                    LogUtils.println(tag, "...onReceive...sendMessage")
                    mOnMessageSenderListener?.onSend(contact)
                }
            } else if (ConstantHelper.Intent.ACTION_SENDER_CLOSE_CHAT_MESSAGE == intent.action) {
                // A missing user id arrives as 0.
                val userId = intent.getLongExtra("ChatMessageUserId", 0)
                LogUtils.println(tag, "...onReceive...closeMessage")
                mOnMessageSenderListener?.onClose(userId)
            }
        }
    }

    fun register() {
        if (mContext != null) {
            // Actions follow the listeners present, e.g. a sender-only receiver gets just the send
            // and close actions.
            val filter = IntentFilter()
            if (null != mOnMessageReceiveListener) {
                filter.addAction(ConstantHelper.Intent.ACTION_RECEIVE_CHAT_MESSAGE)
            }
            if (null != mOnMessageSenderListener) {
                filter.addAction(ConstantHelper.Intent.ACTION_SENDER_CHAT_MESSAGE)
                filter.addAction(ConstantHelper.Intent.ACTION_SENDER_CLOSE_CHAT_MESSAGE)
            }
            // On Android 13 and later the flagged overload is used; RECEIVER_NOT_EXPORTED stops
            // other apps from delivering to this receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mContext!!.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                mContext!!.registerReceiver(this, filter)
            }
        }
    }

    fun unRegister() {
        if (null != mContext) {
            // Needs a prior register on the same context; the null check only covers a missing
            // context.
            mContext!!.unregisterReceiver(this)
        }
    }

    interface OnMessageReceiveListener {
        fun onReceive(packet: SocketDataPacket)
    }

    interface OnMessageSenderListener {
        fun onSend(contactMessageInfo: ContactMessageInfo?)
        fun onClose(userId: Long)
    }
}
