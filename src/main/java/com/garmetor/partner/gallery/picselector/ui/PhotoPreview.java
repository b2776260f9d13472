/*
 * A preview pane for one photo. The constructor inflates a layout holding a progress bar and a
 * GestureImageView. setPhoto passes the model's original file path to Glide, which loads it into
 * the gesture view; the listener hides the progress bar whether loading succeeds or fails.
 */
package com.garmetor.partner.gallery.picselector.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garmetor.partner.gallery.R;
import com.garmetor.partner.gallery.picselector.model.PhotoModel;
import com.garmetor.partner.gallery.polites.GestureImageView;

public class PhotoPreview extends LinearLayout {

    private ProgressBar loadingBar;
    private GestureImageView contentView;

    public PhotoPreview(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.view_photo_preview, this, true);
        loadingBar = (ProgressBar) findViewById(R.id.pb_loading_vpp);
        contentView = (GestureImageView) findViewById(R.id.giv_content);
    }

    /**
     * 设置图片
     *
     * @param model 图片数据源
     */
    public void setPhoto(PhotoModel model) {
        loadImage("file://"+model.getOriginalPath());
    }

    private void loadImage(String url) {
        Glide.with(getContext())
                .load(url)
                .error(R.drawable.ic_picture_loadfailed)
                .fitCenter()
                .listener(new RequestListener<String, GlideDrawable>() {

                    @Override
                    public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean isFirstResource) {
                        // On failure, the failed-load drawable is set directly and the spinner is
                        // hidden. Returning false still lets Glide apply its own error drawable,
                        // which is the same resource.
                        contentView.setImageDrawable(getResources().getDrawable(R.drawable.ic_picture_loadfailed));
                        loadingBar.setVisibility(GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String s, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // Returning false leaves Glide to put the drawable into contentView
                        // itself; this callback only hides the spinner.
                        loadingBar.setVisibility(GONE);
                        return false;
                }
        })
                .into(contentView);
    }
}
