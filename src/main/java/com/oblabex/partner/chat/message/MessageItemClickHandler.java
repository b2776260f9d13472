/*
 * Turns taps on chat messages into navigation. Avatar and picture taps open the image preview
 * screen showing that one image, and room-card taps open the room details screen.
 */
package com.oblabex.partner.chat.message;

import android.content.Context;

import com.oblabex.partner.base.component.ImagePreviewActivity_Router;
import com.oblabex.partner.base.model.params.ImagePreviewParams;
import com.oblabex.partner.business.roomdetails.view.RoomDetailsActivity_Router;
import com.fenrezo.acn.im.data.model.msg.MsgUser;
import com.fenrezo.acn.im.listener.OnMessageItemClickListener;

/**
 * 消息点击处理
 */

public class MessageItemClickHandler implements OnMessageItemClickListener {
    @Override
    public void onAvatarItemClick(Context context, MsgUser imUserInfo) {
        // The preview gets a one-element array holding the sender's avatar, so index 0 is the only
        // valid position.
        ImagePreviewParams.Builder builder = new ImagePreviewParams.Builder()
                .image(new String[]{imUserInfo.getAvatar()})
                .index(0)
                .scaleType(1);

        ImagePreviewActivity_Router.intent(context)
                .withParams(builder.build())
                .navigate();
    }

    @Override
    public void onImageItemClick(Context context, String url) {
        // Uses the same preview setup as an avatar tap, with the tapped message's image URL as the
        // only entry.
        ImagePreviewParams.Builder builder = new ImagePreviewParams.Builder()
                .image(new String[]{url})
                .index(0)
                .scaleType(1);

        ImagePreviewActivity_Router.intent(context)
                .withParams(builder.build())
                .navigate();
    }

    @Override
    public void onRoomItemClick(Context context, int roomId) {
        //跳转到房间详情
        RoomDetailsActivity_Router.intent(context)
                .withRoomId(roomId)
                .navigate();
    }
}
