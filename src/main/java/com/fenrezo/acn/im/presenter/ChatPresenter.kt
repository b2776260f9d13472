/*
 * Drives a chat with one peer, chatUser. It loads common message strings and pages of history from
 * IMRepository, sends messages over the socket API, and listens for read receipts from that peer.
 * initMsgUser must run first, because chatUser is lateinit and almost every other method reads it.
 * start then fires the loads, registers the receipt listeners and sends a read notice for
 * chatUser. Results arrive on callbacks that update the message objects and push them to mView,
 * which is dereferenced with !! and so must be set whenever a callback fires.
 */
package com.fenrezo.acn.im.presenter

import com.imui.messagelist.commons.models.IMessage
import com.garmetor.sdk.mghttp.callback.SimpleCallBack
import com.garmetor.sdk.mghttp.exception.ApiException
import com.fenrezo.acn.im.contract.ChatContract
import com.fenrezo.acn.im.data.IMRepository
import com.fenrezo.acn.im.data.model.MessageInfoDataList
import com.fenrezo.acn.im.data.model.msg.MessageInfo
import com.fenrezo.acn.im.data.model.msg.MsgUser
import com.fenrezo.acn.im.socket.IMNetworkAPIFactory
import com.fenrezo.acn.im.socket.listener.OnAPIListener
import com.fenrezo.acn.im.socket.model.SocketDataPacket

class ChatPresenter(view: ChatContract.View) : BasePresenter<ChatContract.View>(view), ChatContract.Presenter {
    /**
     * Read from the IM config on first use, then reused for every sent packet and for
     * MessageInfo.user.
     */
    private val user: MsgUser by lazy { IMNetworkAPIFactory.getConfig().getUser() }
    /**
     * Set only by initMsgUser; any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var chatUser: MsgUser
    private fun getCommonMsgData() {
        addDispose(IMRepository.getCommonMessageList(object : SimpleCallBack<Any>() {
            override fun onSuccess(o: Any?) {
                // A null result is ignored; a non-null one is cast unchecked to a list of strings.
                o?.let { mView!!.setCommonMsgData(it as List<String>) }
            }

            override fun onError(e: ApiException) {}
        }))
    }

    /**
     * 监听回执.
     */
    private fun receiveReadStatus() {
        // 接收 - 指定单条消息已阅读
        IMNetworkAPIFactory.getImAPI().receiveUserReadChatMsg(object : OnAPIListener<SocketDataPacket> {
            override fun onSuccess(packet: SocketDataPacket) {
                val sender = packet.sender
                // Receipts from any other sender are ignored, so only the current peer's reads
                // mark messages.
                if (sender != null && sender.userId == chatUser.userId) {
                    mView!!.markReadMessage(packet.id)
                }
            }

            override fun onError(ex: Throwable) {}
        })
        // 接收 - 读取所有消息
        IMNetworkAPIFactory.getImAPI().receiveUserAllReadChatMsg(object : OnAPIListener<SocketDataPacket> {
            override fun onSuccess(packet: SocketDataPacket) {
                val sender = packet.sender
                if (sender != null && sender.userId == chatUser.userId) {
                    // Null marks all messages as read rather than a single id.
                    mView!!.markReadMessage(null)
                }
            }

            override fun onError(ex: Throwable) {}
        })
    }

    override fun getHistoryMsgData(messageId: Int) {
        // Requests a page of 20 relative to messageId; start passes 0 for the first page.
        addDispose(IMRepository.getMessageList(chatUser.userId, chatUser.type, messageId,
                20, object : SimpleCallBack<MessageInfoDataList>() {
            override fun onSuccess(dataList: MessageInfoDataList?) {
                if (dataList?.dataList != null) {
                    val msgList: MutableList<MessageInfo> = ArrayList()
                    val iterator: Iterator<*> = dataList.dataList!!.iterator()
                    while (iterator.hasNext()) {
                        val message = iterator.next() as MessageInfo
                        // Status follows direction: own messages become SEND_SUCCEED, others
                        // RECEIVE_SUCCEED.
                        message.messageStatus = if (message.isSend()) IMessage.MessageStatus.SEND_SUCCEED else IMessage.MessageStatus.RECEIVE_SUCCEED
                        // Inserting at index 0 reverses the server order, e.g. A, B, C becomes C,
                        // B, A.
                        msgList.add(0, message)
                    }
                    mView!!.setHistoryMsgData(messageId, msgList)
                }
            }

            override fun onError(e: ApiException) {}
        }))
    }

    override fun initMsgUser(msgUser: MsgUser) {
        chatUser = msgUser
        // These are set on MessageInfo itself, not on an instance, so they apply to every message
        // object.
        MessageInfo.chatUser = chatUser
        MessageInfo.user = user
    }

    override fun sendMessage(message: MessageInfo) {
        val data = SocketDataPacket()
        // msgId carries the client requestId; the server's packet id becomes messageId only on
        // success.
        data.msgId = message.requestId
        data.sender = user
        data.receiver = chatUser
        data.content = message.message
        IMNetworkAPIFactory.getImAPI().sendChatMsg(data, object : OnAPIListener<SocketDataPacket> {
            override fun onSuccess(packet: SocketDataPacket) {
                message.messageId = packet.id.toString()
                message.messageStatus = IMessage.MessageStatus.SEND_SUCCEED
                mView!!.updateMessageInfo(message)
            }

            // The message object is kept and marked SEND_FAILED so the view can show the failure.
            override fun onError(ex: Throwable) {
                message.messageStatus = IMessage.MessageStatus.SEND_FAILED
                mView!!.updateMessageInfo(message)
            }
        })
    }

    override fun start() {
        getCommonMsgData()
        getHistoryMsgData(0)
        receiveReadStatus()
        // Sent only after the receipt listeners above are registered.
        IMNetworkAPIFactory.getImAPI().sendReadChatMsg(chatUser)
    }
}
