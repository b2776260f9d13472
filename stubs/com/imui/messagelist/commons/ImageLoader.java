/* Stand-in for the IMUI chat widget library (not served): how the message list loads its pictures; the app hands in its own loader. */
package com.imui.messagelist.commons;

import android.widget.ImageView;

public interface ImageLoader {
    void loadAvatarImage(ImageView avatarImageView, String string);

    void loadImage(ImageView imageView, String string);

    void loadVideo(ImageView imageCover, String uri);

    void loadRoomCardPic(ImageView imageView, String string);
}
