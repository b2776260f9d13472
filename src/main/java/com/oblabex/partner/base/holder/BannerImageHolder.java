/*
 * Shows one BannerInfo image in a banner carousel slot: createView builds a stretched ImageView,
 * and UpdateUI loads the item's image URL into it through Glide.
 */
package com.oblabex.partner.base.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableRequestBuilder;
import com.oblabex.partner.base.R;
import com.oblabex.partner.base.business.data.model.BannerData;

public class BannerImageHolder implements Holder<BannerData.BannerInfo> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        // Each holder keeps a single ImageView; UpdateUI loads into the view made by the latest
        // call to createView.
        imageView = new ImageView(context);
        // FIT_XY stretches the image to fill the view on both axes, so an image whose aspect ratio
        // differs from the slot's is distorted rather than cropped or letterboxed.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }


    @Override
    public void UpdateUI(Context context, int position, BannerData.BannerInfo data) {
        DrawableRequestBuilder<String> request = Glide.with(context)
                .load(data.imageUrl);
        // If the URL fails to load, Glide shows img_empty in its place.
        request.error(R.drawable.img_empty);
        // The load targets the stored field, so createView must have run on this holder before
        // UpdateUI.
        request.into(imageView);
    }
}
