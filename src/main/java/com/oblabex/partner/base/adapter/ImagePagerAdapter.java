/*
 * Pager adapter for a full-screen image viewer. Each page inflates one layout and loads the image
 * as a bitmap with Glide. It then decides by the bitmap's size whether to show it in a zoomable
 * PhotoView or, for tall images, fetch the file and hand it to a SubsamplingScaleImageView. The
 * page view itself is the pager's key object, so adding, removing and matching pages all work on
 * that view. Each page's progress bar stays visible until the first bitmap load succeeds or fails.
 */
package com.oblabex.partner.base.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;
import com.oblabex.partner.base.R;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.util.ScreenshotUtils;

import java.io.File;
import java.util.List;

/**
 * 通用查看大图界面的适配器（同时加载普通图片和长图）
 */
public class ImagePagerAdapter extends PagerAdapter {
    /**
     * Returns false in both callbacks so Glide carries on with its normal handling and still
     * delivers the bitmap to the target.
     */
    public class ImageLoadListener implements RequestListener<String , Bitmap> {
        ProgressBar progressBar ;

        public ImageLoadListener(ProgressBar progressBar){
            this.progressBar = progressBar ;
        }

        @Override
        public boolean onException(Exception e, String url, Target<Bitmap> target, boolean isFirstResource) {
            progressBar.setVisibility(View.GONE);
            return false;
        }

        @Override
        public boolean onResourceReady(Bitmap resource, String url, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
            progressBar.setVisibility(View.GONE);
            return false;
        }
    }

    private Context context;
    private List<ImageVo> images;
    private RequestManager glideManager;

    public ImagePagerAdapter(Context context, List<ImageVo> images, int imageFormat) {
        glideManager = Glide.with(context);
        this.context = context;
        this.images = images;
    }

    @Override
    public void destroyItem(ViewGroup container, final int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        // A null image list shows no pages.
        return images == null ? 0 : images.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final View layout = LayoutInflater.from(context).inflate(R.layout.item_page_image, container, false);
        container.addView(layout);

        final ProgressBar progressBar = (ProgressBar) layout.findViewById(R.id.pb_loading);
        progressBar.setVisibility(View.VISIBLE);

        final PhotoView photoView = (PhotoView)layout.findViewById(R.id.iv_Image);
        photoView.setVisibility(View.VISIBLE);
        photoView.setMaximumScale(5);
        photoView.setMediumScale(2);
        final SubsamplingScaleImageView scaleImageView = (SubsamplingScaleImageView)layout.findViewById(R.id.scaleImageView);
        scaleImageView.setVisibility(View.GONE);
        scaleImageView.setMaxScale(10f);
        // Cancels any earlier Glide request tied to this PhotoView before a new load starts.
        Glide.clear(photoView);
        String url = images.get(position).imageBigUrl;
        if (TextUtils.isEmpty(url)){//大图地址为空时加载小图
            url = images.get(position).imageUrl;
        }
        final String bigImageUrl = url;

        BitmapTypeRequest<String> request = glideManager.load(url).asBitmap();
        request.dontAnimate();
        request.fitCenter();

        request.listener(new ImageLoadListener(progressBar));
        request.into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // This is integer division. A 1000 x 9000 bitmap gives 9 and counts as long, while
                // 1080 x 9000 gives 8 and stays in the PhotoView. Any bitmap at least 4096 tall
                // also counts as long.
                if (resource.getHeight() >= 4096 || resource.getHeight() / resource.getWidth() > 8){
                    photoView.setVisibility(View.GONE);
                    scaleImageView.setVisibility(View.VISIBLE);
                    // The file is fetched from the same URL the bitmap came from, because the
                    // scale view decodes from a file path rather than from a bitmap.
                    glideManager.load(bigImageUrl).downloadOnly(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File resource1, GlideAnimation<? super File> glideAnimation1) {
                            float s = ScreenshotUtils.getScaleRatio(container.getContext(), resource1.getAbsolutePath());
                            // The initial scale comes from ScreenshotUtils for this file, with
                            // centre point (0, 0) and no rotation.
                            scaleImageView.setImage(ImageSource.uri(resource1.getAbsolutePath()), new ImageViewState(s, new PointF(0, 0), 0));
                        }
                    });
                }else {
                    photoView.setImageBitmap(resource);
                }
            }
        });
        return layout;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the inflated page layout, so an identity comparison matches a
        // page to its key.
        return view == o;
    }
}
