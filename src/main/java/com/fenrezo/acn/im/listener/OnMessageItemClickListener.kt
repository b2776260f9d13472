/*
 * Handles taps on a message item's avatar, room or image, each given a Context and the tapped
 * value.
 */
package com.fenrezo.acn.im.listener

import android.content.Context

import com.fenrezo.acn.im.data.model.msg.MsgUser

interface OnMessageItemClickListener {
    fun onAvatarItemClick(fragment: Context?, user: MsgUser?)
    fun onRoomItemClick(fragment: Context?, roomId: Int)
    fun onImageItemClick(fragment: Context?, url: String?)
}
