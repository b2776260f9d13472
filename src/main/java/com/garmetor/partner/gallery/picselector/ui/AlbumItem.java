/*
 * A list row for one album. The constructor inflates the album layout into this view and caches
 * its four child views. bind then copies an AlbumModel's cover path, name, photo count and checked
 * flag into them. The cover can come from a Bitmap set directly or from a file path that Glide
 * loads asynchronously.
 */
package com.garmetor.partner.gallery.picselector.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garmetor.partner.gallery.R;
import com.garmetor.partner.gallery.picselector.model.AlbumModel;

/**
 * 相册对象
 */

public class AlbumItem extends LinearLayout {

    private ImageView albumImage;
    private TextView nameText;
    private TextView countText;
    private ImageView indexImage;


    public AlbumItem(Context context) {
        // Passes null attributes so that rows built in code and rows inflated from XML go through
        // the same setup.
        this(context, null);
    }

    public AlbumItem(Context context, AttributeSet attributes) {
        super(context, attributes);
        // attachToRoot is true, so the layout's children become children of this LinearLayout and
        // the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_album, this, true);

        albumImage = (ImageView) findViewById(R.id.iv_album);
        indexImage = (ImageView) findViewById(R.id.iv_index);
        nameText = (TextView) findViewById(R.id.tv_name);
        countText = (TextView) findViewById(R.id.tv_count);
    }

    public void bind(AlbumModel albumModel) {
        setAlbumImage(albumModel.getCover());
        setName(albumModel.getName());
        setCount(albumModel.getCount());
        setIndexVisible(albumModel.isChecked());
    }

    public void setAlbumImage(Bitmap bitmap){
        albumImage.setImageBitmap(bitmap);
    }

    public void setAlbumImage(String path){
        Glide.with(getContext()).load("file://"+path).into(albumImage);
    }

    public void setName(CharSequence name) {
        nameText.setText(name);
    }

    public void setCount(int count) {
        // The count is shown with the unit suffix appended, so 12 displays as "12张".
        countText.setText(count + "张");
    }

    public void setIndexVisible(boolean isVisible) {
        if (isVisible) {
            indexImage.setVisibility(VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so an unchecked row reserves no space for the indicator.
            indexImage.setVisibility(GONE);
        }
    }
}
