/*
 * Wraps a MessageContent as an IMessage for the chat list, deciding direction by comparing
 * fromUserId with the companion chatUser. Because user and chatUser live in the companion, every
 * instance shares them, and they must be set before getType, getFromUser or isSend is called; with
 * chatUser null every message counts as sent. The id, time and status getters choose between
 * server and local values.
 */
package com.fenrezo.acn.im.data.model.msg

import android.text.TextUtils

import com.imui.messagelist.commons.models.IMessage
import com.imui.messagelist.commons.models.IUser
import com.fenrezo.acn.im.util.DateTimeUtils

import java.util.HashMap

/**
 * 消息对象
 */
class MessageInfo(): IMessage {

  var fromUserId: Long=0

  var fromType: Int=0

  var message: MessageContent? = null

  var toAck: Int =0

  var messageId: String? = null

  var requestId: String? = null

  private var sendTimeStr: String?=null

  var toAckTimeStr: String?=null

  private var mediaSendingProgress: String?=null

  constructor(message: MessageContent?):this(){
    this.message=message
  }

  override fun getDuration(): Long {
    return 0L
  }

  override fun getExtras(): HashMap<String, String>? {
    return null
  }

  override fun getProgress(): String? = mediaSendingProgress

  /**
   * Prefers the server messageId, falls back to requestId, and returns "0" only when both are null
   * or empty.
   */
  override fun getMsgId(): String {
    return if (TextUtils.isEmpty(messageId) && TextUtils.isEmpty(requestId)) {
      "0"
    } else {
      if (TextUtils.isEmpty(messageId)) requestId!! else messageId!!
    }
  }

  /**
   * Example: contentType 3 from chatUser gives RECEIVE_IMAGE, the same from anyone else
   * SEND_IMAGE; unknown types such as the read notice fall back to text, and a null message gives
   * 0.
   */
  override fun getType(): Int {
    if (message == null) return 0
    val type: Int = if (chatUser != null && chatUser!!.userId==fromUserId) {
      // 对方发来的
      when (message!!.contentType) {
        MessageContent.TYPE_TEXT -> {
          IMessage.MessageType.RECEIVE_TEXT.ordinal
        }
        MessageContent.TYPE_IMAGE -> {
          IMessage.MessageType.RECEIVE_IMAGE.ordinal
        }
        MessageContent.TYPE_EVENT -> {
          IMessage.MessageType.EVENT.ordinal
        }
        MessageContent.TYPE_ROOM -> {
          IMessage.MessageType.RECEIVE_CUSTOM.ordinal
        }
        else -> {
          IMessage.MessageType.RECEIVE_TEXT.ordinal
        }
      }
    } else {
      when (message!!.contentType) {
        MessageContent.TYPE_TEXT -> {
          IMessage.MessageType.SEND_TEXT.ordinal
        }
        MessageContent.TYPE_IMAGE -> {
          IMessage.MessageType.SEND_IMAGE.ordinal
        }
        MessageContent.TYPE_EVENT -> {
          IMessage.MessageType.EVENT.ordinal
        }
        MessageContent.TYPE_ROOM -> {
          IMessage.MessageType.SEND_CUSTOM.ordinal
        }
        else -> {
          //发送文本消息
          IMessage.MessageType.SEND_TEXT.ordinal
        }
      }
    }
    return type
  }

  override fun getFromUser(): IUser? = if(chatUser !=null &&chatUser!!.userId==fromUserId ) {
    // 我接受的
    chatUser
  } else {
    // 我发送的
    user
  }

  override fun getMediaFilePath(): String? {
    return message?.picUrl
  }

  /**
   * Only toAck 1 counts as read.
   */
  override fun isRead(): Boolean = toAck == 1

  override fun getText(): String? {
    return message?.text
  }

  override fun getMessageStatus(): IMessage.MessageStatus {
    return this.msgStatus
  }

  fun isSend(): Boolean {
    return chatUser == null || chatUser!!.userId!=fromUserId;
  }

  var msgStatus: IMessage.MessageStatus = IMessage.MessageStatus.CREATED

  fun setMessageStatus(messageStatus: IMessage.MessageStatus) {
    this.msgStatus = messageStatus
  }

  /**
   * Uses the send time unless it is null or empty, then the ack time; the true flag is passed on
   * to the date utility.
   */
  override fun getTimeString(): String? =
    DateTimeUtils.getTimeStringAutoShort(
      if (sendTimeStr == null || sendTimeStr!!.isEmpty()) toAckTimeStr else sendTimeStr,
      true
    )

  fun setSendTimeString(sendTimeStr: String?) {
    this.sendTimeStr = sendTimeStr
  }

  fun getRoomCard(): RoomCard?{
    return  message?.roomCard
  }


  /**
   * Current account and the peer of the open chat, shared by all instances.
   */
  companion object {
    var user: MsgUser? = null
    var chatUser: MsgUser? = null
  }


}
