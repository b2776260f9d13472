/*
 * A vertical form that shows a grid of image thumbnails, each with an optional delete button, plus
 * an add tile that opens PhotoSelectorActivity. The constructor reads the styled attributes.
 * onMeasure works out the tile size once the width is known and posts the first rebuild.
 * rebuildViews then throws away every child and builds the rows again from the images list.
 * setImages and each delete post a fresh rebuild, but setEnabled, setCoverFlag and
 * setMaxImageCount only change fields and take effect on the next rebuild. The picker result is
 * never read here, so images change only through setImages or a delete.
 */
package com.oblabex.partner.lease.base.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.mgitem.util.DensityUtils;
import com.garmetor.partner.gallery.picselector.util.ActivityLauncher;
import com.garmetor.partner.gallery.picselector.ui.PhotoSelectorActivity;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.lease.base.R;

import java.util.ArrayList;
import java.util.List;

public class ImageInputForm extends LinearLayout {
    private final int startIndex = 0;
    private Context context;
    private ArrayList<ImageVo> images = new ArrayList<>();
    private int maxImageCount = 3;
    private int columnCount = 3;
    /**
     * These defaults are raw pixels; values given through the spacing attributes are in dp and are
     * converted to pixels.
     */
    private int rowSpacing = 15;
    private int columnSpacing = 15;
    private String title = "上传图片";
    private boolean editable = true;
    private boolean coverFlag = false;
    private ImageInputForm.OnAddClickListener onAddClickListener;
    /**
     * Stays zero until onMeasure first sees a positive width. After that it is never recomputed,
     * so later width changes keep the first tile size.
     */
    private int contentWidth;
    private int itemWidth;
    private int itemHeight;
    private boolean autoHide;

    public ImageInputForm(Context context) {
        this(context, null);
    }

    public ImageInputForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (attrs != null) {
            // getIndexCount covers only the attributes actually set in XML, so any attribute not
            // listed keeps its field default.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageInputForm);
            if (a != null) {
                int count = a.getIndexCount();

                for (int i = 0; i < count; ++i) {
                    int attr = a.getIndex(i);
                    if (attr == R.styleable.ImageInputForm_imageMaxCount) {
                        this.maxImageCount = a.getInt(attr, 3);
                    } else if (attr == R.styleable.ImageInputForm_imageColumnCount) {
                        this.columnCount = a.getInt(attr, 3);
                    } else if (attr == R.styleable.ImageInputForm_imageRowSpaccing) {
                        this.rowSpacing = DensityUtils.dpToPx(this.context, a.getFloat(attr, 5.0F));
                    } else if (attr == R.styleable.ImageInputForm_imageColumnSpaccing) {
                        this.columnSpacing = DensityUtils.dpToPx(this.context, a.getFloat(attr, 5.0F));
                    } else if (attr == R.styleable.ImageInputForm_isAutoHideFlag) {
                        this.autoHide = a.getBoolean(attr, false);
                    } else if (attr == R.styleable.ImageInputForm_imageTitle) {
                        this.title = a.getString(attr);
                    } else if (attr == R.styleable.ImageInputForm_coverFlag) {
                        this.coverFlag = a.getBoolean(attr, false);
                    }
                }
                // The TypedArray is recycled only after every attribute has been read; reading it
                // after recycle is not allowed.
                a.recycle();
            }
        }

        this.initLayout();
    }

    private void initLayout() {
        this.setOrientation(VERTICAL);
    }

    public void setMaxImageCount(int maxImageCount) {
        this.maxImageCount = maxImageCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sizing runs once. Until it has run, itemWidth is 0, and a rebuild posted earlier by
        // setImages would create zero-sized tiles.
        if (this.contentWidth <= 0) {
            this.contentWidth = this.getMeasuredWidth() - this.getPaddingLeft() - this.getPaddingRight();
            if (this.contentWidth > 0) {
                // Example: a measured width of 720 with no padding, 3 columns and a spacing of 15
                // gives 720/3-15 = 225, and the tile is square at 225 by 225.
                this.itemWidth = this.contentWidth / this.columnCount - this.columnSpacing;
                this.itemHeight = this.itemWidth;
                this.scheduleRebuild();
            }
        }

    }

    /**
     * post defers the rebuild to the UI thread's queue, so it is safe to call from inside a click
     * handler. Each call queues its own full rebuild.
     */
    private void scheduleRebuild() {
        this.post(new Runnable() {
            @Override
            public void run() {
                ImageInputForm.this.rebuildViews();
            }
        });
    }

    private void rebuildViews() {
        this.removeAllViews();
        // With no images, only the add tile is shown, and it is added straight to this layout
        // without a row.
        if (this.images != null && this.images.size() != 0) {
            int length = this.images.size();
            // 记录行数
            int rows;
            if (this.editable) {
                // autoHide only matters at the limit. There the row count leaves out the add slot,
                // yet length still grows by one, so slot index length-1 falls outside every row
                // and no add tile is drawn. Example: 3 images, max 3, 3 columns gives rows 1,
                // length 4, and row 0 covers indexes 0 to 2.
                if (this.autoHide) {
                    // 当前长度+新增加占位符
                    if (length == this.maxImageCount) {
                        rows = length % this.columnCount > 0 ? length / this.columnCount + 1 : length / this.columnCount;
                    } else {
                        rows = (length + 1) % this.columnCount > 0 ? (length + 1) / this.columnCount + 1 : (length + 1) / this.columnCount;
                    }

                    ++length;
                } else {
                    // When not hiding, one slot is always reserved for the add tile. Example: 4
                    // images and 3 columns give length 5 and rows 2.
                    ++length;
                    rows = length % this.columnCount > 0 ? length / this.columnCount + 1 : length / this.columnCount;
                }
            } else {
                // 总数除以列数，如果有余数加1，没有余数就返回这个结果
                rows = length % this.columnCount > 0 ? length / this.columnCount + 1 : length / this.columnCount;
            }

            for(int i = 0; i < rows; ++i) {
                LayoutParams rowParams = new LayoutParams(this.contentWidth, this.itemHeight);
                if (i > 0) {
                    rowParams.setMargins(0, this.rowSpacing, 0, 0);
                }

                LinearLayout rowLayout = new LinearLayout(this.context);
                rowLayout.setLayoutParams(rowParams);
                rowLayout.setOrientation(HORIZONTAL);
                this.addView(rowLayout);
                // 行号乘列数
                int start = i * this.columnCount;
                // Each row ends at the next column boundary or at the total slot count. Example:
                // length 5 and 3 columns give row 1 indexes 3 to 4.
                int end = (i + 1) * this.columnCount < length ? (i + 1) * this.columnCount : length;

                for(int j = start; j < end; ++j) {
                    LayoutParams itemParams = new LayoutParams(this.itemWidth, this.itemHeight);
                    // Every image tile carries a right margin of columnSpacing, so a row needs
                    // itemWidth plus spacing per column. That is why the spacing is taken off
                    // itemWidth.
                    itemParams.setMargins(0, 0, this.columnSpacing, 0);
                    View item;
                    // In editable mode the last slot index belongs to the add tile, not to an
                    // image.
                    if (this.editable && j == length - 1) {
                        RelativeLayout addButton = this.createAddButton(this.itemWidth, this.itemHeight, this.columnSpacing, this.autoHide);
                        if (addButton != null) {
                            rowLayout.addView(addButton);
                        }
                    } else {
                        // Only index 0 gets the cover layout, and only while coverFlag is set.
                        if (this.coverFlag && j == 0) {
                            item = View.inflate(this.context, R.layout.layout_imageview_cover, null);
                        } else {
                            item = View.inflate(this.context, R.layout.layout_imageview, null);
                        }

                        item.setLayoutParams(itemParams);
                        ImageView holder = item.findViewById(R.id.iv_img);
                        holder.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // The local fallback is set first, so a tile with an empty URL still shows
                        // something and Glide is not called at all.
                        holder.setImageResource(R.mipmap.ic_no_img);
                        String imageUrl = this.images.get(j).imageUrl;
                        if (!TextUtils.isEmpty(imageUrl)) {
                            if (imageUrl.startsWith("http://") && !imageUrl.contains("!")) {
                                imageUrl = imageUrl + "!small";
                            }

                            Glide.with(this.context).load(imageUrl).placeholder(R.drawable.img_empty).error(R.drawable.img_empty).into(holder);
                        }

                        // A tap on a thumbnail only reports to VdsAgent. It does nothing else.
                        holder.setOnClickListener(new OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                            }
                        });
                        final Button deleteButton = item.findViewById(R.id.btn_delete);
                        if (!this.editable) {
                            deleteButton.setVisibility(GONE);
                        } else {
                            deleteButton.setVisibility(VISIBLE);
                            // The index is captured when the tile is built. The rebuild queued
                            // after the removal renumbers the tiles, so the next delete uses fresh
                            // indexes.
                            final int position = j;
                            deleteButton.setOnClickListener(new OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    ImageInputForm.this.images.remove(position);
                                    ImageInputForm.this.scheduleRebuild();
                                }
                            });
                        }
                        rowLayout.addView(item);
                    }
                }
            }
        } else {
            RelativeLayout addButton = this.createAddButton(this.itemWidth, this.itemHeight, this.columnSpacing, this.autoHide);
            if (addButton != null) {
                this.addView(addButton);
            }
        }
    }

    private RelativeLayout createAddButton(int itemWidth, int itemHeight, int columnSpacing, boolean autoHide) {
        // Free slots are what maxImageCount leaves after the current images. This is also the
        // count passed to the picker.
        int left = this.maxImageCount;
        if (this.images != null) {
            left = this.maxImageCount - this.images.size();
        }

        // Returning null here is why both callers check for null before adding the tile.
        if (autoHide && left <= 0) {
            return null;
        } else {
            int marginTop = (int) ImageInputForm.this.getResources().getDimension(R.dimen.image_margin_top);
            // The tile is shrunk by the margin resources and then pushed back out by the same
            // margins. Its total footprint therefore stays itemHeight tall and itemWidth plus
            // columnSpacing wide, the same as an image tile.
            int marginRight = (int) ImageInputForm.this.getResources().getDimension(R.dimen.image_margin_right) + columnSpacing;
            itemWidth -= (int) ImageInputForm.this.getResources().getDimension(R.dimen.image_margin_right);
            itemHeight -= marginTop;
            LayoutParams addButtonParams = new LayoutParams(itemWidth, itemHeight);
            addButtonParams.setMargins(0, marginTop, marginRight, 0);
            final RelativeLayout button = new RelativeLayout(this.context);
            button.setLayoutParams(addButtonParams);
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            ImageView image = new ImageView(this.context);
            image.setLayoutParams(param);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setImageResource(R.mipmap.icon_image_add);
            button.addView(image);
            RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            textViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            textViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            textViewParams.setMargins(0, 0, 0, 12);
            TextView addText = new TextView(this.context);
            addText.setLayoutParams(textViewParams);
            addText.setTextSize(12.0F);
            addText.setText(this.title);
            addText.setTextColor(Color.parseColor("#CCCCCC"));
            button.addView(addText);
            button.setOnClickListener(new OnClickListener() {

                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // A read-only form shows a toast and returns early, so onAddClickListener is
                    // not notified.
                    if (!editable) {
                        ToastUtils.showToast("不可修改当前图片");
                        return;
                    }
                    Intent intent = new Intent(context, PhotoSelectorActivity.class);
                    int i = maxImageCount;
                    if (images != null) {
                        i -= images.size();
                    }
                    // At the limit, a toast is shown instead of opening the picker, but the
                    // listener below is still notified.
                    if (i <= 0) {
                        ToastUtils.showToast("你最多只能选择" + maxImageCount + "张照片");
                    } else {
                        intent.putExtra("maxcount", i);
                        // The cast needs this view to have been built with an Activity context.
                        // Request code 0 is used.
                        ActivityLauncher.startForResult((Activity)context, intent, 0);
                    }

                    if (onAddClickListener != null) {
                        onAddClickListener.onAddClick();
                    }
                }
            });
            return button;
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the flag is stored, and super is not called, so the view's own enabled state stays
        // as it was. Tiles already built keep their delete buttons until the next rebuild.
        this.editable = enabled;
    }

    public void setCoverFlag(boolean coverFlag) {
        this.coverFlag = coverFlag;
    }

    /**
     * Each URL is wrapped in a new ImageVo. A null or empty list leaves the form with just the add
     * tile.
     */
    public void setImages(List<String> imageUrls) {
        this.images.clear();
        if (imageUrls != null && imageUrls.size() > 0) {
            for (String url : imageUrls) {
                this.images.add(new ImageVo(url));
            }
        }

        this.scheduleRebuild();
    }

    public void setImages(ArrayList<ImageVo> images) {
        this.images.clear();
        if (images != null && images.size() > 0) {
            // addAll copies the element references into the internal list. A later change to the
            // caller's list does not affect the form, but a change to a shared ImageVo does.
            this.images.addAll(images);
        }

        this.scheduleRebuild();
    }

    public ArrayList<ImageVo> getImages() {
        // This returns the live internal list. Changing it does not trigger a rebuild.
        return this.images;
    }

    public void setOnAddClickListener(ImageInputForm.OnAddClickListener onAddClickListener) {
        this.onAddClickListener = onAddClickListener;
    }

    public interface OnAddClickListener {
        void onAddClick();
    }
}
