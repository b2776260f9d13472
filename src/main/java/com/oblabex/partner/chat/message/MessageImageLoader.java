/*
 * Implements the chat UI's image hooks for avatars, message pictures and room cards. Avatars and
 * room-card pictures go through the shared ImageLoaderManager with a placeholder. Message pictures
 * are loaded with Glide as bitmaps and then resized so the bubble fits between bounds fixed at
 * construction. Avatar strings of the form R.drawable.name are resolved to local drawables instead
 * of being loaded.
 */
package com.oblabex.partner.chat.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.imui.messagelist.commons.ImageLoader;
import com.garmetor.sdk.mgimageloader.ImageLoaderManager;
import com.garmetor.sdk.mgimageloader.ImageLoaderOptions;
import com.oblabex.partner.R;

/**
 * im图片加载
 */

public class MessageImageLoader implements ImageLoader {

    private Context context;

    private String tag = "ImMessageImageLoader";
    private float maxHeight;
    private float minHeight;
    private float maxWidth;
    private float minWidth;
    private float density;

    public MessageImageLoader(Context context) {
        this.context = context;
        // The bounds are in pixels: 60 and 200 density-independent units times the screen density.
        // At density 2, a side is held between 120 and 400 pixels.
        density = context.getResources().getDisplayMetrics().density;
        minWidth = 60f * density;
        maxWidth = 200f * density;
        minHeight = 60f * density;
        maxHeight = 200f * density;
    }

    @Override
    public void loadAvatarImage(ImageView imageView, String avatarStr) {
        // For example, R.drawable.foo is stripped to foo and looked up among this package's
        // drawables. getIdentifier returns 0 when no such drawable exists, and then the default
        // head icon is shown.
        if (avatarStr.contains("R.drawable")) {
            int defaultId = R.drawable.aurora_headicon_default;
            String id = avatarStr.replace("R.drawable.", "");
            int resId = context.getResources().getIdentifier(id, "drawable", context.getPackageName());
            defaultId = (resId != 0) ? resId : defaultId;
            imageView.setImageResource(defaultId);
        } else {
            ImageLoaderManager.getInstance().loadImage(new ImageLoaderOptions.Builder(imageView, avatarStr)
                    .placeholder(R.drawable.aurora_headicon_default).build());
        }
    }

    @Override
    public void loadImage(final ImageView imageView, String imgPath) {
        // A null or empty path shows the not-found image at once and starts no request.
        if (TextUtils.isEmpty(imgPath)) {
            imageView.setImageResource(R.drawable.aurora_picture_not_found);
            return;
        }

        Glide.with(context).load(imgPath).asBitmap().fitCenter().error(R.drawable.aurora_picture_not_found).listener(new RequestListener<String, Bitmap>() {
            @Override
            public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                int bitmapWidth = resource.getWidth();
                int bitmapHeight = resource.getHeight();
                Log.d(tag, "Image width " + bitmapWidth + " height: " + bitmapHeight);
                float imageWidth;
                float imageHeight;

                // The longer side picks the branch. At density 2, an 800x400 picture is capped to
                // width 400 and height 400/800*400 = 200. A 300x90 picture stays 300 wide, but its
                // ratio of 3.33 is capped at 3, giving height 100. When capping or stretching
                // pushes the other side past a bound, that side is clamped too.
                if (bitmapWidth > bitmapHeight) {
                    if (bitmapWidth > maxWidth) {
                        imageWidth = maxWidth;
                        imageHeight = imageWidth / bitmapWidth * bitmapHeight;
                        imageHeight = imageHeight > minHeight ? imageHeight : minHeight;
                    } else if (bitmapWidth < minWidth) {
                        imageWidth = minWidth;
                        imageHeight = imageWidth / bitmapWidth * bitmapHeight;
                        imageHeight = imageHeight < maxHeight ? imageHeight : maxHeight;
                    } else {
                        imageWidth = bitmapWidth;
                        float scale = (float) bitmapWidth / bitmapHeight;
                        scale = scale > 3f ? 3f : scale;
                        imageHeight = imageWidth / scale;
                    }
                } else {
                    // Portrait and square pictures land here, mirroring the branch above with
                    // height as the leading side.
                    if (bitmapHeight > maxHeight) {
                        imageHeight = maxHeight;
                        imageWidth = imageHeight / bitmapHeight * bitmapWidth;
                        imageWidth = imageWidth > minWidth ? imageWidth : minWidth;
                    } else if (bitmapHeight < minHeight) {
                        imageHeight = minHeight;
                        imageWidth = imageHeight / bitmapHeight * bitmapWidth;
                        imageWidth = imageWidth < maxWidth ? imageWidth : maxWidth;
                    } else {
                        imageHeight = bitmapHeight;
                        float scale = (float) bitmapHeight / bitmapWidth;
                        scale = scale > 3f ? 3f : scale;
                        imageWidth = imageHeight / scale;
                    }
                }
                // The view is resized to the computed box, and a matrix rescales the bitmap so its
                // pixels match that box. An 800x400 picture shown at 400x200 uses factors of 0.5
                // and 0.5.
                ViewGroup.LayoutParams param = imageView.getLayoutParams();
                param.width = (int) imageWidth;
                param.height = (int) imageHeight;
                imageView.setLayoutParams(param);
                Matrix matrix = new Matrix();
                float scaleWidth = imageWidth / bitmapWidth;
                float scaleHeight = imageHeight / bitmapHeight;
                matrix.postScale(scaleWidth, scaleHeight);
                resource = Bitmap.createBitmap(resource, 0, 0, bitmapWidth,
                        bitmapHeight, matrix, true);
                imageView.setImageBitmap(resource);
                return false;
            }

            @Override
            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }
        }).into(imageView);
    }

    @Override
    public void loadVideo(ImageView imageView, String uri) {

    }

    @Override
    public void loadRoomCardPic(ImageView imageView, String PicPath) {
        // An empty path shows the no-image picture directly. Otherwise the same picture serves as
        // the placeholder while loading.
        if (TextUtils.isEmpty(PicPath)) {
            imageView.setImageResource(R.drawable.aurora_room_card_pic_no_img);
            return;
        }

        ImageLoaderManager.getInstance().loadImage(new ImageLoaderOptions.Builder(imageView, PicPath)
                .placeholder(R.drawable.aurora_room_card_pic_no_img).build());
    }
}
