/*
 * Binds a room card message: its title, subtitle and picture, an item click forwarded as a message
 * click, and a send button that is visible only while the message is CREATED.
 */
package com.fenrezo.acn.im.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenrezo.acn.im.R
import com.fenrezo.acn.im.data.model.msg.MessageInfo
import com.imui.messagelist.commons.models.IMessage
import com.imui.messagelist.messages.BaseMessageViewHolder

/**
 * 房源卡片消息。自己发出的卡片在未发送（CREATED）时带一个发送按钮，点击后才发送。
 */
class RoomCardViewHolder(itemView: View, isSender: Boolean) : BaseMessageViewHolder<MessageInfo>(itemView, isSender) {

    private val ivPic: ImageView = itemView.findViewById(R.id.iv_room_card_pic)
    private val tvTitle: TextView = itemView.findViewById(R.id.tv_room_card_title)
    private val tvSubTitle: TextView = itemView.findViewById(R.id.tv_room_card_sub_title)
    /**
     * Null when the inflated layout lacks this view, so only layouts that contain it get the send
     * button.
     */
    private val btnSend: View? = itemView.findViewById(R.id.btn_room_card_send)

    override fun onBind(message: MessageInfo) {
        val roomCard = message.getRoomCard() ?: return
        tvTitle.text = roomCard.title
        tvSubTitle.text = roomCard.subTitle
        mImageLoader?.loadRoomCardPic(ivPic, roomCard.pictureUrl)
        itemView.setOnClickListener { mMsgClickListener?.onMessageClick(message) }
        btnSend?.let {
            it.visibility = if (message.messageStatus == IMessage.MessageStatus.CREATED) View.VISIBLE else View.GONE
            // Hidden at once so a second tap cannot send again before the status changes; a later
            // bind shows it again only while the status is still CREATED.
            it.setOnClickListener { view ->
                view.visibility = View.GONE
                mMsgCustomClickListener?.onMessageCustomClick(view.id, message)
            }
        }
    }
}
