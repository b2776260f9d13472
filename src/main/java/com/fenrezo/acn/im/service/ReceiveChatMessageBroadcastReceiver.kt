/*
 * A narrower receiver that subscribes only to ACTION_RECEIVE_CHAT_MESSAGE and hands each packet to
 * an OnCallback. The callback can be given at construction or later through setCallback. Until one
 * is set, packets are dropped.
 */
package com.fenrezo.acn.im.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import com.fenrezo.acn.im.ConstantHelper
import com.fenrezo.acn.im.socket.model.SocketDataPacket

/**
 * 接收聊天消息的广播接收者.
 */
class ReceiveChatMessageBroadcastReceiver : BroadcastReceiver {
    /**
     * Replaceable at any time by setCallback, so delivery goes to whichever callback was set last.
     */
    private var mOnCallback: OnCallback? = null
    private var mContext: Context?

    constructor(context: Context?) {
        mContext = context
    }

    constructor(context: Context?, callback: OnCallback?) {
        mContext = context
        mOnCallback = callback
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null) {
            // Every non-null intent is read as a chat packet, since the filter holds only that one
            // action.
            val packet = intent.getSerializableExtra("ChatMessageDataPacket") as SocketDataPacket
            mOnCallback?.onReceive(packet)
        }
    }

    fun register() {
        if (null != mContext) {
            val filter = IntentFilter()
            filter.addAction(ConstantHelper.Intent.ACTION_RECEIVE_CHAT_MESSAGE)
            // Not exported on Android 13 and later, so only broadcasts from this app reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mContext!!.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                mContext!!.registerReceiver(this, filter)
            }
        }
    }

    fun setCallback(callback: OnCallback) {
        mOnCallback = callback
    }

    fun unRegister() {
        if (null != mContext) {
            mContext!!.unregisterReceiver(this)
        }
    }

    interface OnCallback {
        fun onReceive(packet: SocketDataPacket?)
    }
}
