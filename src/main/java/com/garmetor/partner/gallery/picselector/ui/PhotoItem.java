/*
 * A grid cell that shows one photo thumbnail with a selection checkbox. The public constructor
 * inflates the layout and registers this item as the click listener of both the cell and the
 * checkbox, and as the checkbox's checked-change listener. setImageDrawable binds a PhotoModel,
 * using its cached thumbnail or loading one on a background thread and posting back through a
 * Handler. Checkbox changes must pass PhotoSelectorActivity.canChangeSelection before they reach
 * the select listener. Plain cell clicks report the position stored by setItemListener.
 */
package com.garmetor.partner.gallery.picselector.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.gallery.R;
import com.garmetor.partner.gallery.picselector.model.PhotoModel;

/**
 * 图片选择列表item
 */

public class PhotoItem extends LinearLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private ImageView imageView;
    private CheckBox checkBox;
    private int position;

    private PhotoModel photoModel;
    private Context context;
    private OnPhotoClickListener clickListener;
    private OnPhotoSelectListener selectListener;

    /**
     * Only stores the context; it is private so that every item goes through the public
     * constructor, which inflates the layout and sets selectListener.
     */
    private PhotoItem(Context context) {
        super(context);
        this.context = context;
    }

    public PhotoItem(Context context, OnPhotoSelectListener selectListener) {
        this(context);
        LayoutInflater.from(context).inflate(R.layout.layout_photo, this, true);
        this.selectListener = selectListener;


        imageView = (ImageView) findViewById(R.id.iv_photo);
        checkBox = (CheckBox) findViewById(R.id.cb_photo);
        // Unchecked before the listener is attached, so this initial state triggers no callback.
        checkBox.setChecked(false);

        checkBox.setOnCheckedChangeListener(this);
        checkBox.setOnClickListener(this);

        setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Clicks on the checkbox and on the whole cell both arrive here and are told apart by view
        // id. A checkbox click that leaves it unchecked notifies the activity; any other click
        // goes to the click listener with the stored position.
        if (view.getId() == R.id.cb_photo) {
            if (!checkBox.isChecked()) {
                PhotoSelectorActivity.onCheckBoxUnchecked(context);
            }
        } else {
            if (clickListener != null) {
                clickListener.onPhotoClick(position);
            }
        }

    }


    public interface OnPhotoClickListener {
        /**
         * 点击
         *
         * @param position index
         */
        void onPhotoClick(int position);
    }

    public interface OnPhotoSelectListener {
        /**
         * 选中状态改变
         */
        void onPhotoSelected(PhotoModel photoModel, CompoundButton compoundButton, boolean isChecked);
    }

    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        VdsAgent.onCheckedChanged(this, compoundButton, isChecked);
        // If the activity refuses the change, the checkbox is forced back to unchecked. That
        // re-enters this method with isChecked false.
        if (PhotoSelectorActivity.canChangeSelection(photoModel, isChecked)) {
            selectListener.onPhotoSelected(photoModel, compoundButton, isChecked);
            if (isChecked) {
                cacheImage();
                // A gray MULTIPLY filter darkens the thumbnail while it is selected; unchecking
                // clears it.
                imageView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            } else {
                imageView.clearColorFilter();
            }
        } else {
            compoundButton.setChecked(false);
        }
    }

    // 缓存图片
    private void cacheImage() {
        imageView.setDrawingCacheEnabled(true);
        imageView.buildDrawingCache();
    }

    /**
     * 绑定数据
     *
     * @param model PhotoModel
     */
    public void setImageDrawable(final PhotoModel model) {
        photoModel = model;
        // The thumbnail is cached on the model, so rebinding a recycled item to the same model
        // reuses it without another load.
        if (model.getThumbnails() != null) {
            imageView.setImageBitmap(model.getThumbnails());
        } else {
            // While this flag is false, only a placeholder is shown and no load starts; a later
            // bind with the flag set starts the load.
            if(!PhotoSelectorActivity.canLoadThumbnail){
                imageView.setImageResource(R.drawable.ic_picture_loading);
                return;
            }
            final Handler handler = new Handler() {
                @Override
                public void handleMessage(Message message) {
                    // The item may have been rebound to another model while the thread ran, so the
                    // result is applied only if this item still shows the model it was loaded for.
                    if (photoModel == model) {
                        imageView.setImageBitmap(model.getThumbnails());
                    }
                }
            };
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap bmp = MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(),
                            model.getId(), MediaStore.Images.Thumbnails.MINI_KIND, null);

                    // Scales and crops the MediaStore mini thumbnail to 150 by 200 pixels.
                    bmp = ThumbnailUtils.extractThumbnail(bmp, 150, 200);
                    // Stored on the model before signalling, so the handler and later binds both
                    // find the bitmap.
                    model.setThumbnails(bmp);
                    handler.sendEmptyMessage(0);
                }
            })
                    .start();

        }
    }

    @Override
    public void setSelected(boolean isSelected) {
        // Drives the checkbox rather than the view's own selected state, and only once a model is
        // bound, so onCheckedChanged never sees a null photoModel from this path.
        if (photoModel != null) {
            checkBox.setChecked(isSelected);
        }
    }

    /**
     * 元素点击监听
     *
     * @param clickListener listener
     * @param position      position
     */
    public void setItemListener(OnPhotoClickListener clickListener, int position) {
        // The position is reported as-is by onClick, so it has to be set again whenever the item
        // is rebound to another index.
        this.clickListener = clickListener;
        this.position = position;
    }
}
