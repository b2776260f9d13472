/*
 * Turns a cached message record into a ViewMessage for the message list: content type 2 becomes a
 * received text and type 3 a received image, each marked sent once toAck is non-zero.
 */
package com.fenrezo.acn.im.data.model.cache

import com.imui.messagelist.commons.models.IMessage
import com.fenrezo.acn.im.data.model.DefaultUser
import com.fenrezo.acn.im.data.model.MessageContent
import com.fenrezo.acn.im.data.model.ViewMessage

class MessageInfo {
  var toUserId: String? = null
  var content: MessageContent? = null
  var time: String? = null
  var msgId: String? = null

  var toAck = 0


  /**
   * Returns null when content is missing; an unknown content type yields type 0 with null text,
   * and the time string is always left empty.
   */
  fun parseViewMessage(user: DefaultUser?): ViewMessage? {
    if (content == null) return null
    val type: Int
    var msg: String? = null
    // 2: 文本消息, 3: 图片消息
    when (content!!.type) {
      2 -> {
        type = IMessage.MessageType.RECEIVE_TEXT.ordinal
        msg = content!!.message
      }
      3 -> {
        type = IMessage.MessageType.RECEIVE_IMAGE.ordinal
        msg = content!!.image
      }
      else -> type = 0
    }
    val viewMessage = ViewMessage()
    viewMessage.setType(type)
    viewMessage.setText(msg)
    viewMessage.setUserInfo(user)
    viewMessage.setMessageStatus(if (toAck == 0) IMessage.MessageStatus.CREATED else IMessage.MessageStatus.SEND_SUCCEED)
    viewMessage.setTimeString("")
    return viewMessage
  }

}
