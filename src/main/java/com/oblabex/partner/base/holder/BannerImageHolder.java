package com.oblabex.partner.base.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.c.b_2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.c_2;
import com.oblabex.partner.base.R;
import com.oblabex.partner.base.business.data.model.BannerData;

public class BannerImageHolder implements b_2<BannerData.BannerInfo> {

    private ImageView imageView;

    @Override
    public View a(Context context) {
        // Each holder keeps a single ImageView; b loads into the view made by the latest call to
        // a.
        imageView = new ImageView(context);
        // FIT_XY stretches the image to fill the view, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }


    @Override
    public void b(Context context, int position, BannerData.BannerInfo data) {
        c_2 request = Glide.x(context)
                .v(data.imageUrl);
        request.L(R.drawable.img_empty);
        request.n(imageView);
    }
}
