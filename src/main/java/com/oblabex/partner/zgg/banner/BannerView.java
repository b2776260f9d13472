/*
 * Shows banner pictures inside a FrameLayout in one of two layouts, chosen when
 * setCustomBannerBean is called: one full-size image when the bean has a single item, otherwise a
 * three-column square grid built from the bean's item list. Both layouts load pictures through
 * Glide. The inner grid adapter reads the enclosing view's bannerBean, recyclerView, spacing and
 * clickListener fields, so the RecyclerView must be created and sized before the adapter is built.
 * Taps and long presses on grid cells go to the registered listener along with the cell's
 * position.
 */
package com.oblabex.partner.zgg.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garmetor.lib.mgutils.DimenUtils;
import com.oblabex.partner.zgg.data.model.CustomBannerBean;
import com.oblabex.partner.zgg.data.model.PostItemBean;

public class BannerView extends FrameLayout {


    private BannerAdapter adapter;
    private RecyclerView recyclerView;
    private ImageView singleImage;
    /**
     * Gap between grid cells: it is subtracted twice from the grid width when cells are sized, and
     * it is also used as each cell's padding.
     */
    private int spacing = 2;

    /**
     * This is the data the adapter reads. It is null until setCustomBannerBean runs, and the grid
     * reports zero items while it is null.
     */
    private CustomBannerBean bannerBean;

    /**
     * This listener is optional. When it is null, taps do nothing and long presses are not
     * consumed.
     */
    private OnBannerClickListener clickListener;

    public BannerView(Context context) {
        this(context, null);
    }

    /**
     * Binding the request to the application context ties it to the application's lifecycle rather
     * than the hosting screen's. RESULT makes Glide cache the transformed image on disk rather
     * than the source.
     */
    private void loadImage(ImageView imageView, String imageUrl) {
        DrawableRequestBuilder<String> builder = Glide.with(getContext().getApplicationContext()).load(imageUrl);
        builder.diskCacheStrategy(DiskCacheStrategy.RESULT);
        builder.into(imageView);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * bannerBean must not be null. Each call adds one new child view, and the layout depends only
     * on whether getItem() is null.
     */
    public void setCustomBannerBean(CustomBannerBean bannerBean) {
        this.bannerBean = bannerBean;
        int defaultTopMargin = DimenUtils.dpToPx(getContext(),10);
        // When there is no single item the view uses grid mode over getItems(), which is never
        // null but may be empty.
        if (bannerBean.getItem() == null) {
            recyclerView = new RecyclerView(getContext());
            // The grid is square, with a side equal to the screen width minus 140 dp. For example,
            // on a 1080 px screen where 140 dp comes to 420 px, the side is 660 px.
            FrameLayout.LayoutParams params = new LayoutParams(getResources().getDisplayMetrics().widthPixels - DimenUtils.dpToPx(getContext(), 70 + 70), getResources().getDisplayMetrics().widthPixels - DimenUtils.dpToPx(getContext(), 70 + 70));
            params.gravity = Gravity.CENTER;
            params.topMargin = defaultTopMargin;
            recyclerView.setLayoutParams(params);
            GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
            recyclerView.setLayoutManager(manager);
            // The adapter must be created after setLayoutParams, because its itemSize initializer
            // reads recyclerView's layout width at construction time.
            adapter = new BannerAdapter();
            recyclerView.setAdapter(adapter);
            addView(recyclerView);
        } else {
            singleImage = new ImageView(getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            singleImage.setLayoutParams(params);
            loadImage(singleImage, bannerBean.getItem().getPictureUrl());
            addView(singleImage);
        }
    }

    public void setOnBannerClickListener(OnBannerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {

        /**
         * Each cell's side is fixed when the adapter is built, as (grid width minus twice spacing
         * in px) / 3 using integer division. For example, with a 660 px grid and spacing of 6 px,
         * (660 - 12) / 3 = 216.
         */
        private int itemSize = (recyclerView.getLayoutParams().width - DimenUtils.dpToPx(getContext(), spacing) * 2) / 3;


        /**
         * position must lie within getItems(), or the list lookup throws.
         */
        public PostItemBean getBannerItem(int position) {
            return bannerBean.getItems().get(position);
        }

        @Override
        public void onBindViewHolder(BannerViewHolder holder, final int position) {
            loadImage(holder.imageView, getBannerItem(position).getPictureUrl());
            holder.imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null)
                        clickListener.onBannerClick(position);
                }
            });
            holder.imageView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The long press is consumed only when a listener exists; otherwise it falls
                    // through to other handlers.
                    if (clickListener != null) {
                        clickListener.onBannerLongClick(position);
                        return true;
                    } else
                        return false;
                }
            });
        }

        @Override
        public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each cell is a center-cropped square ImageView padded inside its cell.
            ImageView imageView = new ImageView(getContext());
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(itemSize, itemSize);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(spacing, spacing, spacing, spacing);
            imageView.setLayoutParams(layoutParams);
            return new BannerViewHolder(imageView);
        }

        @Override
        public int getItemCount() {
            // A null bean gives an empty grid instead of a failure.
            return bannerBean == null ? 0 : bannerBean.getItems().size();
        }

        protected class BannerViewHolder extends RecyclerView.ViewHolder {

            ImageView imageView;

            public BannerViewHolder(View itemView) {
                super(itemView);
                // This cast only holds because onCreateViewHolder always passes an ImageView.
                imageView = ((ImageView) itemView);
            }
        }
    }

}
