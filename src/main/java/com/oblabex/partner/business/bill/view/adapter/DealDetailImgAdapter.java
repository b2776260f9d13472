/*
 * Feeds a list of image URLs to a grid, one square ImageView per entry, each loaded through
 * GlideUtils with img_empty as both placeholder and error image. The list is held as passed, so
 * changes to it appear once the adapter is notified.
 */
package com.oblabex.partner.business.bill.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.oblabex.partner.R;
import com.oblabex.partner.base.util.GlideUtils;

import java.util.List;

/**
 * 流水详情的凭证图片网格
 */
public class DealDetailImgAdapter extends BaseAdapter {

    private Context context;
    private List<String> images;

    public DealDetailImgAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView still index it directly.
        return images == null ? 0 : images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // A recycled view is reused only if it is an ImageView, and then it keeps its size and
        // scale type.
        if (convertView instanceof ImageView) {
            imageView = (ImageView) convertView;
        } else {
            // 正方形缩略图，宽度由网格列宽决定
            int size = context.getResources().getDisplayMetrics().widthPixels / 4;
            // The side is a quarter of the screen width, so four thumbnails fill one screen-wide
            // row.
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // The image is loaded on every call, so a reused view gets the new position's picture.
        GlideUtils.loadImage(context, images.get(position), R.drawable.img_empty, R.drawable.img_empty, imageView);
        return imageView;
    }
}
