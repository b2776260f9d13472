/*
 * Holds one row of the conversation list, built either from an incoming socket packet or from a
 * chat user plus its last message, and exposes it through IContactMessageInfo. Display getters
 * fall back between paired fields, such as name and account name, or photo and brand logo.
 * updateData refreshes the last message and time, and updateFriendInfo overwrites the profile
 * fields from a FriendInfo.
 */
package com.fenrezo.acn.im.data.model.msg

import android.text.TextUtils

import com.imui.messagelist.commons.models.IContactMessageInfo
import com.fenrezo.acn.im.data.model.FriendInfo
import com.fenrezo.acn.im.socket.model.SocketDataPacket
import com.fenrezo.acn.im.util.DateTimeUtils

import java.io.Serializable

/**
 * 多会话Item
 */
class ContactMessageInfo() : IContactMessageInfo, Serializable {

    var friendUserId: Long = 0
    var friendType: Int = 0
    /**
     * Read by isBlock, which treats only "1" or "true" as blocked.
     */
    var block: String = "0"                 //是否被屏蔽
    var friendPhone: String? = null
    var friendName: String? = null      // 用户名
    var friendUserName: String? = null       // 用户账号
    var friendUserPhotoUrl: String? = null    // 头像
    var brandName: String? = null              // 店铺名称
    var brandLogoUrl: String? = null           //店铺logo
    var lastMessageTimeStr: String? = null            // 最近一条的时间
    var noToAckNum: Int =0         // 未读消息数
    // 最后一条消息
    var lastMessage: MessageContent? = null
    // 最后一条消息
    var lastMessageOjb: MessageContent? = null


    /**
     * The sender's avatar is stored as brandLogoUrl, so it is shown only while friendUserPhotoUrl
     * stays empty; with no sender, the id stays 0 and the name null.
     */
    constructor(socketDataPacket: SocketDataPacket) : this() {
        val sender = socketDataPacket.sender
        if (sender != null) {
            friendUserId = sender.userId
            friendType = sender.type
            friendName = sender.name
            brandLogoUrl = sender.avatar
        }
        lastMessage = socketDataPacket.content
        lastMessageTimeStr = socketDataPacket.sendTime
    }


    constructor(
        chatUser: MsgUser,
        lastMessage: MessageContent?,
        lastMessageTimeStr: String?,
    ):this(){
        this.friendUserId=chatUser.userId
        this.friendType=chatUser.type
        this.friendName=chatUser.name
        this.brandLogoUrl=chatUser.avatar
        this.lastMessage=lastMessage
        this.lastMessageTimeStr=lastMessageTimeStr
    }

    override fun getUserId(): Long = friendUserId

    /**
     * An empty friendName, null or "", falls back to the account name, which may itself be null.
     */
    override fun getDisplayName(): String? {
        return if (TextUtils.isEmpty(this.friendName)) this.friendUserName else this.friendName
    }

    override fun getDisplayTag(): String? {
        return if (TextUtils.isEmpty(this.brandName)) null else brandName
    }

    override fun isBlock(): Boolean =
        (block.equals("1") || block.equals("true"))

    override fun getUserAvatarFilePath(): String? {
        return if (TextUtils.isEmpty(this.friendUserPhotoUrl)) this.brandLogoUrl else this.friendUserPhotoUrl
    }

    /**
     * lastMessageOjb takes precedence over lastMessage; images show a fixed tag, room cards a tag
     * plus the card title, text its body, and any other type or no message at all an empty string.
     */
    override fun getLastMessageStr(): String? {
        if (this.lastMessageOjb != null) {
            val content = lastMessageOjb
            return when (content!!.contentType) {
                MessageContent.TYPE_IMAGE -> {
                    "[图片]"
                }
                MessageContent.TYPE_TEXT -> {
                    content.text
                }
                MessageContent.TYPE_ROOM -> {
                    "[房源]"+content.roomCard?.title
                }
                else -> ""
            }
        }
        if (this.lastMessage != null) {
            val content = lastMessage
            return when (content!!.contentType) {
                MessageContent.TYPE_IMAGE -> {
                    "[图片]"
                }
                MessageContent.TYPE_TEXT -> {
                    content.text
                }
                MessageContent.TYPE_ROOM -> {
                    "[房源]"+content.roomCard?.title
                }
                else -> ""
            }
        }
        return ""
    }


    /**
     * Returns null when no time has been stored; otherwise the date utility formats it in its
     * short form.
     */
    override fun getLastMessageTimeString(): String? {
        return lastMessageTimeStr?.let { DateTimeUtils.getTimeStringAutoShort(it, false) }
    }

    override fun getUnReadCount(): Int {
        return this.noToAckNum
    }


    /**
     * Partial update: a null argument keeps the current value, so a caller can refresh only the
     * time or only the message; the unread count is not touched here.
     */
    fun updateData(
        lastMessage: MessageContent?,
        lastMessageTimeStr: String?
    ) {
        if (lastMessage != null) {
            this.lastMessage = lastMessage
        }
        if (lastMessageTimeStr != null) {
            this.lastMessageTimeStr = lastMessageTimeStr
        }
    }

    /**
     * Overwrites every profile field, including the user id, while block state, unread count and
     * last message stay as they were.
     */
    fun updateFriendInfo(friendInfo: FriendInfo){
        this.friendUserId=friendInfo.friendUserId
        this.friendType=friendInfo.friendType
        this.friendName=friendInfo.friendName
        this.friendUserPhotoUrl=friendInfo.friendUserPhotoUrl
        this.brandName=friendInfo.brandName
        this.brandLogoUrl=friendInfo.brandLogoUrl
    }
}
