/*
 * Describes one message body whose contentType selects which field carries the payload; each
 * create method sets the type and its field on the same instance and returns it for chaining.
 */
package com.fenrezo.acn.im.data.model.msg

import java.io.Serializable

/**
 * 上传消息体、解析消息体
 */
class MessageContent : Serializable {

  companion object Type {
    // 事件消息
    const val TYPE_EVENT = 0
    // 文本消息
    const val TYPE_TEXT = 2
    // 图片消息
    const val TYPE_IMAGE = 3
    // 房源卡片
    const val TYPE_ROOM = 21
    // 已读通知
    private const val TYPE_READ = 22
  }

  /**
   * Defaults to text; calling a second create method changes the type but leaves the earlier
   * payload field set.
   */
  var contentType = TYPE_TEXT

  /**
   * 文本消息
   */
  var text: String? = null

  /**
   * 房源卡片
   */
  var roomCard: RoomCard? = null

  /**
   * 图片消息
   */
  var picUrl: String? = null

  /**
   * 已读消息信息 用户对象
   */
  var readWho: MsgUser? = null


  /**
   * 构造事件消息
   */
  fun createEventMsg(text: String): MessageContent {
    contentType = TYPE_EVENT
    this.text = text
    return this
  }

  /**
   * 构造文本消息
   */
  fun createTextMsg(message: String): MessageContent {
    contentType = TYPE_TEXT
    this.text = message
    return this
  }

  /**
   * 构造图片消息
   */
  fun createImageMsg(picUrl: String): MessageContent {
    contentType = TYPE_IMAGE
    this.picUrl = picUrl
    return this
  }


  /**
   * 构造房源卡片
   */
  fun createRoomCardMsg(roomCard: RoomCard): MessageContent {
    contentType = TYPE_ROOM
    this.roomCard = roomCard
    return this
  }


  /**
   * 构造已读消息
   */
  fun createReadUserMsg(readWho: MsgUser): MessageContent {
    // Outside code cannot name TYPE_READ, so this method is how it gets the value 22 into
    // contentType.
    contentType = TYPE_READ
    this.readWho = readWho
    return this
  }

}
