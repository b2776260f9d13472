/*
 * Holds the fields of a room listing card sent inside a message.
 */
package com.fenrezo.acn.im.data.model.msg

import java.io.Serializable

class RoomCard(
    var  roomId:Int,
    var  title:String,
    var  subTitle:String?,
    var pictureUrl:String?
): Serializable{
}
