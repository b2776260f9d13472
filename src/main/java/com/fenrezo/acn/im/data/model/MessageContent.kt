/*
 * Describes one outgoing chat message. Each Msg method fills it as one kind of message, giving it
 * a fresh random msgId, a type code of 2, 3 or 8, and the recipient.
 */
package com.fenrezo.acn.im.data.model

import java.io.Serializable
import java.util.UUID

class MessageContent : Serializable {
    var charge : Float = 0F
    var roomId : Int = 0
    var toUserId : Int = 0
    var type :Int = 0
    var msgId: String = ""
    var image : String = ""
    var message : String = ""
    var title : String? = ""
    var roomImg : String? = ""
    var subTitle : String? = ""

    /**
     * Only this kind's fields are set; fields from an earlier call on the same instance keep their
     * values.
     */
    fun MsgText(userId: Int, message:String){
        msgId = UUID.randomUUID().toString()
        type = 2
        toUserId = userId
        this.message = message
    }
    fun MsgImage(userId: Int, image : String){
        msgId = UUID.randomUUID().toString()
        type = 3
        toUserId = userId
        this.image = image
    }
    fun MsgRoom(userId: Int, ignored: Int, roomid: Int, roomImg : String?, title : String?, subTitle : String?, charge: Float?){


        msgId = UUID.randomUUID().toString()
        type = 8
        toUserId = userId
        this.roomId = roomid
        this.roomImg = roomImg
        this.title = title
        this.subTitle = subTitle
        // A null charge is stored as 0.
        this.charge = charge ?: 0F
    }
}
