/*
 * Uploads one local image for the chat module through the BaseImageUploader flow and reports the
 * full image URL back to the chat callback.
 */
package com.oblabex.partner.chat.message;

import android.content.Context;
import android.text.TextUtils;

import com.oblabex.partner.base.config2.MetadataCache;
import com.oblabex.partner.base.image.BaseImageUploader;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.util.UrlUtils;
import com.fenrezo.acn.im.listener.ImageUploadCallback;
import com.fenrezo.acn.im.listener.ImageUploader;

import java.util.List;

/**
 * im图片上传
 */

public class MessageImageUploader extends BaseImageUploader implements ImageUploader {

    private ImageUploadCallback callback;

    @Override
    public void upload(Context context, String path, ImageUploadCallback callback) {
        // Stored so that onUploadComplete, which the base class calls later, can reach it.
        this.callback = callback;

        ImageVo imageVo = new ImageVo(path);
        uploadOne(context, 1, 0, imageVo);
    }

    @Override
    protected void onUploadComplete(List<ImageVo> list) {
        // Only the first item is read, since upload submits a single image. The callback is called
        // only when that item has a non-empty URL.
        if(list != null && list.size() > 0) {
            ImageVo imageVo = list.get(0);

            System.out.println("uploadImageOnSuccessCallback:" + imageVo.imageUrl);

            String fullUrl = imageVo.imageUrl;
            if(!TextUtils.isEmpty(fullUrl)) {
                //判断imageUrl是否包含域名
                if (!UrlUtils.isUrl(fullUrl) && !fullUrl.startsWith(MetadataCache.getSetting().mogoImageUrl)) {
                    fullUrl = MetadataCache.getSetting().mogoImageUrl + fullUrl;
                }

                callback.onSuccess(fullUrl);
            }
        }
    }

}
