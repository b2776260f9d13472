/*
 * Wraps chat traffic on the shared request manager. Send methods set a packet type and queue a
 * JSON request, while receive methods register a callback under a numeric key given as a string.
 * The acknowledge and read notices pass no listener, so their outcome is not reported to the
 * caller.
 */
package com.fenrezo.acn.im.socket.api

import com.fenrezo.acn.im.data.model.msg.MessageContent
import com.fenrezo.acn.im.data.model.msg.MsgUser
import com.fenrezo.acn.im.socket.core.SocketAPIRequestManager
import com.fenrezo.acn.im.socket.listener.OnAPIListener
import com.fenrezo.acn.im.socket.model.SocketDataPacket

class ImAPI {

    /**
     * 接收 聊天消息
     */
    fun receiveChatMsg(callBack: OnAPIListener<SocketDataPacket>) {
        SocketAPIRequestManager.getInstance().startReceiveResponse(2.toString(), callBack)
    }

    /**
     * 接收 聊天消息 自动回复消息
     */
    fun receiveAutoReplayMsg(callBack: OnAPIListener<SocketDataPacket>) {
        SocketAPIRequestManager.getInstance().startReceiveResponse(24.toString(), callBack)
    }

    /**
     * 发送 聊天消息
     */
    fun sendChatMsg(dataPacket: SocketDataPacket, callBack: OnAPIListener<SocketDataPacket>): String {
        // Overwrites any type the caller set, so every packet sent here goes out as TEXT. The
        // returned string comes straight from startJsonRequest.
        dataPacket.type = SocketDataPacket.Type.TEXT
        return SocketAPIRequestManager.getInstance().startJsonRequest(dataPacket, callBack)
    }

    /**
     * 发送接收聊天消息 确认
     */
    fun sendAckReceiveChatMsg(id: Int) {
        // Starts from an empty packet, so only the type and id are set here.
        val sendDataPacket = SocketDataPacket()
        sendDataPacket.type = SocketDataPacket.Type.CLIENT_ACK_SURE
        sendDataPacket.id = id
        SocketAPIRequestManager.getInstance().startJsonRequest(sendDataPacket, null)
    }

    /**
     * 发送阅读群消息 读取
     */
    fun sendReadChatMsg(readWho: MsgUser) {
        // Starts from an empty packet, so only the type and the read content built from readWho
        // are set.
        val sendDataPacket = SocketDataPacket()
        sendDataPacket.type = SocketDataPacket.Type.READ
        sendDataPacket.content = MessageContent().createReadUserMsg(readWho)
        SocketAPIRequestManager.getInstance().startJsonRequest(sendDataPacket, null)
    }

    /**
     *  接收 所有人阅读群消息 读取
     */
    fun receiveUserAllReadChatMsg(callBack: OnAPIListener<SocketDataPacket>) {
        SocketAPIRequestManager.getInstance().startReceiveResponse(22.toString(), callBack)
    }

    /**
     *  接收 阅读群消息 读取
     */
    fun receiveUserReadChatMsg(callBack: OnAPIListener<SocketDataPacket>) {
        SocketAPIRequestManager.getInstance().startReceiveResponse(17.toString(), callBack)
    }
}
