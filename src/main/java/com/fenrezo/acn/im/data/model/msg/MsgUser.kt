/*
 * Carries one chat participant and exposes it as an IUser for the message list.
 */
package com.fenrezo.acn.im.data.model.msg

import com.imui.messagelist.commons.models.IUser

import java.io.Serializable

/**
 * 用户对象
 */
class MsgUser() : IUser, Serializable {

    /** 用户ID */
    var userId: Long=0

    /** 类型 */
    var type: Int=0

    /** 昵称 */
    var name: String?=null

    /** 头像 */
    var avatar: String?=null


    constructor(
        userId: Long,
        type: Int,
        name:String?,
        avatar:String?
    ):this(){
        this.userId=userId
        this.type=type
        this.name=name
        this.avatar=avatar
    }

    /**
     * The numeric id is returned as its decimal string, e.g. userId 42 becomes "42".
     */
    override fun getId(): String = userId.toString()

    override fun getDisplayName(): String? = this.name

    override fun getAvatarFilePath(): String? = this.avatar

}
