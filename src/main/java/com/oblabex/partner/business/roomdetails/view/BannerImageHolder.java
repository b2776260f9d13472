package com.oblabex.partner.business.roomdetails.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.oblabex.partner.business.roomdetails.data.model.PicBean;

/**
 * 自定义的Holder，展示图片
 */
public class BannerImageHolder implements Holder<PicBean> {
    /**
     * Created in createView and then filled in UpdateUI, so UpdateUI relies on createView having
     * run on this holder first.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        // Fills the view and crops the edges instead of letterboxing.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, PicBean data) {
        Glide.with(context)
                .load(data.imagePath)
                .into(imageView);
    }
}
