/* Stand-in for MobSDK's AsyncImageView (ShareSDK, not served by any registry): an ImageView that shows a cached bitmap for a URL, or its default image. */
package com.mob.tools.gui;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class AsyncImageView extends ImageView {
    public AsyncImageView(Context context) {
        super(context);
    }

    public void execute(String url, int defaultRes) {
        Bitmap bitmap = BitmapProcessor.getBitmapFromCache(url);
        if (bitmap != null) {
            setImageBitmap(bitmap);
        } else if (defaultRes != 0) {
            setImageResource(defaultRes);
        }
    }
}
