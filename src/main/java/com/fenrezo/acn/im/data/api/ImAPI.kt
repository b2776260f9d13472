/*
 * Declares the chat operations a client can call: message history, deleting a conversation,
 * contacts, friend details, common messages and the chat token. Each call is asynchronous and
 * delivers its result through the given SimpleCallBack. Each returns a Disposable for the request
 * it starts. The two implementations shown differ in the server paths they use.
 */
package com.fenrezo.acn.im.data.api

import com.garmetor.sdk.mghttp.callback.SimpleCallBack
import com.fenrezo.acn.im.data.model.ContactDataList
import com.fenrezo.acn.im.data.model.FriendInfo
import com.fenrezo.acn.im.data.model.MessageInfoDataList
import io.reactivex.disposables.Disposable

interface ImAPI {
    /**
     * 获取IM聊天记录
     */
    fun getMessageList(friendUserId: Long, friendUserType: Int, maxMessageId: Int, pageSize: Int, callBack: SimpleCallBack<MessageInfoDataList>): Disposable

    /**
     * 删除会话
     */
    fun deleteDialogue(friendUserId: Long, friendUserType: Int, callBack: SimpleCallBack<Any>): Disposable

    /**
     * 获取IM联系人列表
     */
    fun getContactsList(pageNum: Int, pageSize: Int, callBack: SimpleCallBack<ContactDataList>): Disposable

    /**
     * 获取好友信息
     */
    fun getFriendInfo(friendUserId: Long, friendUserType: Int, callBack: SimpleCallBack<FriendInfo>): Disposable

    /**
     * 获取常用消息
     */
    fun getCommonMessageList(callBack: SimpleCallBack<Any>): Disposable

    /**
     * 获取IM Token
     */
    fun getImToken(callBack: SimpleCallBack<String>): Disposable
}
