/*
 * Lays out image thumbnails as a grid of horizontal rows inside a vertical LinearLayout, with an
 * optional "add" cell that opens a photo picker. Attributes or setters set the limits, spacing,
 * enabled and auto-hide state. onMeasure computes the cell size once, then each change to the
 * image list posts refreshViews, which removes every child and rebuilds the rows from imageList.
 * Delete buttons remove items from that same list and post another rebuild, so imageList is the
 * single state shared by the grid, the add cell and callers of getImages.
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
import com.garmetor.partner.util.DensityUtil;
import com.garmetor.partner.gallery.picselector.util.ActivityLauncher;
import com.garmetor.partner.gallery.picselector.ui.PhotoSelectorActivity;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.lease.base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格组件
 */
public class ImageInputForm2 extends LinearLayout {
    private Context context; //上下文
    private ArrayList<ImageVo> imageList = new ArrayList<>(); //图片列表
    /**
     * Upper bound on images; createAddView compares it with the list size to hide the add cell or
     * refuse the picker.
     */
    private int maxImageCount = 3; //最大显示图片数量
    private int columnCount = 3; //一行的列数
    /**
     * The defaults of 15 are used as raw pixels, while values read from the layout attributes are
     * treated as dp and converted.
     */
    private int rowSpacing = 15; //上下
    private int columnSpacing = 15; //左右
    /**
     * Stays 0 until the first measure with a positive width; onMeasure computes it only once, so
     * later width changes do not resize the cells.
     */
    private int contentWidth; //宽度
    private int itemWidth; //宽度
    private int itemHeight; //高度
    private String addTitle = "上传图片";//添加时标题
    private boolean enabled = true; //是否可用，默认为true
    /**
     * When set, the add cell is left out once the list holds maxImageCount images, and the row
     * count leaves it no slot.
     */
    private boolean autoHide; //自动隐藏添加图片状态
    private OnAddClickListener onAddClickListener;
    /**
     * When true, the first image uses the cover layout instead of the plain one.
     */
    private boolean coverFlag = false;//是否显示封面标识

    public ImageInputForm2(Context context) {
        this(context, null);
    }

    public ImageInputForm2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        if (attrs != null) {
            // Only attributes actually set in the layout are visited, so any attribute not given
            // keeps its field default.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageInputForm);
            if (typedArray != null) {
                int count = typedArray.getIndexCount();//向布局加载的属性是多个的
                for (int i = 0; i < count; i++) {//逐个进行遍历
                    int item = typedArray.getIndex(i);//获取index下标
                    if (item == R.styleable.ImageInputForm_imageMaxCount) {
                        //最大图片数
                        maxImageCount = typedArray.getInt(item, 3);
                    } else if (item == R.styleable.ImageInputForm_imageColumnCount) {
                        //一行图片数
                        columnCount = typedArray.getInt(item, 3);
                    } else if (item == R.styleable.ImageInputForm_imageRowSpaccing) {
                        //上下间隔
                        rowSpacing = DensityUtil.dpToPx(context, typedArray.getFloat(item, 5));
                    } else if (item == R.styleable.ImageInputForm_imageColumnSpaccing) {
                        //左右间隔
                        columnSpacing = DensityUtil.dpToPx(context, typedArray.getFloat(item, 5));
                    } else if (item == R.styleable.ImageInputForm_isAutoHideFlag) {
                        //是否自动隐藏标记
                        autoHide = typedArray.getBoolean(item, false);
                    } else if (item == R.styleable.ImageInputForm_imageTitle) {
                        //添加时的标题
                        addTitle = typedArray.getString(item);
                    } else if (item == R.styleable.ImageInputForm_coverFlag) {
                        //是否加载封面标识
                        coverFlag = typedArray.getBoolean(item, false);
                    }
                }
                // The typed array must be recycled after reading; no index is read after this.
                typedArray.recycle();
            }
        }
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        setOrientation(VERTICAL);
    }

    /**
     * 获取图片列表
     */
    public ArrayList<ImageVo> getImages() {
        // Returns the live backing list, not a copy, so caller edits change what the next rebuild
        // shows.
        return imageList;
    }

    /**
     * 当控件宽度确定后可计算列宽和行高
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (contentWidth <= 0) {
            // Padding is subtracted so the cells share only the inner width.
            contentWidth = this.getMeasuredWidth() - this.getPaddingLeft() - this.getPaddingRight();
            if (contentWidth > 0) {
                // Example: content width 330 px with 3 columns and 15 px spacing gives 330 / 3 -
                // 15 = 95 px square cells.
                itemWidth = (contentWidth / columnCount) - columnSpacing;
                itemHeight = itemWidth;
                // The rebuild is posted, not run here, so children are not removed and added in
                // the middle of a measure pass; any grid built before sizes were known (zero-sized
                // cells) is redrawn here.
                postRefresh();
            }
        }
    }

    /**
     * 绑定图片数据
     */
    public void setImages(ArrayList<ImageVo> images) {
        // The incoming list is copied into imageList, so later changes to the caller's list are
        // not seen; null or empty leaves the grid empty with only the add cell.
        imageList.clear();
        if (images != null && images.size() > 0) {
            imageList.addAll(images);
        }
        postRefresh();
    }
    
    /**
     * Stored only; it takes effect at the next rebuild.
     */
    public void setCoverFlag(boolean coverFlag) {
        this.coverFlag = coverFlag;
    }

    /**
     * 绑定图片数据
     */
    public void setImages(List<String> images) {
        // Wraps each URL string in an ImageVo; otherwise the same as the list overload.
        imageList.clear();
        if (images != null && images.size() > 0) {
            for (String image : images) {
                imageList.add(new ImageVo(image));
            }
        }
        postRefresh();
    }

    /**
     * 设置最多可选图片数
     */
    public void setMaxImageCount(int maxImageCount) {
        // Does not trigger a rebuild; the new limit applies at the next refresh or add-cell click.
        this.maxImageCount = maxImageCount;
    }

    /**
     * 设置可用性
     */
    @Override
    public void setEnabled(boolean enabled) {
        // Only stores the flag read by refreshViews and the add-cell click; the grid changes only
        // after the next rebuild.
        this.enabled = enabled;
    }

    /**
     * 添加图片事件
     */
    public void setOnAddClickListener(OnAddClickListener onAddClickListener) {
        this.onAddClickListener = onAddClickListener;
    }

    private void postRefresh() {
        // Each call queues its own full rebuild on the view's message queue, so several calls in a
        // row rebuild several times.
        post(new Runnable() {
            @Override
            public void run() {
                refreshViews();
            }
        });
    }

    /**
     * 根据imageList重绘九宫格图片
     */
    private void refreshViews() {
        //清除所有view
        removeAllViews();

        //如果没有图片，显示添加图片按钮
        if (imageList == null || imageList.size() == 0) {
            // With no images the only cell is the add cell, which may itself be null when autoHide
            // is on and maxImageCount is 0 or less.
            RelativeLayout contentView = createAddView(itemWidth, itemHeight, columnSpacing, autoHide);
            if (contentView != null) {
                addView(contentView);
            }
            return;
        }

        //按以下情况计算 行列数
        int count = imageList.size();
        int itemCount, rowCount; //总行列数
        // Read-only case: images only, rounded up to full rows. Example: 4 images in 3 columns
        // gives 1 row plus 1 for the remainder, so 2 rows.
        if (!enabled) {
            //不可以添加图片的情况下
            itemCount = count % columnCount;
            rowCount = count / columnCount;
            //有图片不整除时，加一行绘制
            if (itemCount > 0) {
                rowCount++;
            }
        } else {
            // 可添加图片
            if (autoHide) {
                // 可添加图片且隐藏时
                int total = count;
                // One slot is reserved for the add cell unless the list is exactly full. Example:
                // 2 of 3 with 3 columns gives total 3, so 1 row; count becomes 3 and index 2 is
                // the add cell. At 3 of 3, count becomes 4, but row 0 stops at index 3, so no add
                // cell is built.
                if (count != maxImageCount) {
                    // 未满最大数，总数加1
                    total++;
                }

                itemCount = total % columnCount;
                rowCount = total / columnCount;
                //有图片不整除时，加一行绘制
                if (itemCount > 0) {
                    rowCount++;
                }
                //最后一位留给添加按钮
                count++;
            } else {
                //可添加图片时且不隐藏时
                count++;
                // Example: 3 images in 3 columns gives count 4, so 1 full row plus 1, making 2
                // rows, with the add cell alone at index 3 in row 1.
                itemCount = count % columnCount;
                rowCount = count / columnCount;
                //有图片不整除时，加一行绘制
                if (itemCount > 0) {
                    rowCount++;
                }
            }
        }

        //根据计算出来的结果，替换行列
        for (int r = 0; r < rowCount; r++) {
            // Each row is exactly one cell high; every row after the first gets rowSpacing above
            // it.
            LayoutParams rowParams = new LayoutParams(contentWidth, itemHeight);
            if (r > 0) {
                rowParams.setMargins(0, rowSpacing, 0, 0);
            }
            LinearLayout rowView = new LinearLayout(context);
            rowView.setLayoutParams(rowParams);
            rowView.setOrientation(HORIZONTAL);
            addView(rowView);
            // end is capped at count so the last row holds only the remaining cells.
            int start = r * columnCount;
            int end = (r + 1) * columnCount;
            if (end >= count) {
                end = count;
            }
            for (int i = start; i < end; i++) {
                LayoutParams colParams = new LayoutParams(itemWidth, itemHeight);
                colParams.setMargins(0, 0, columnSpacing, 0);

                //如果是最后一个，并且可以添加图片，这里添加“添加按钮”
                if (enabled && i == count - 1) {
                    // The last slot of an enabled grid becomes the add cell; createAddView sizes
                    // it and may return null.
                    RelativeLayout contentView = createAddView(itemWidth, itemHeight, columnSpacing, autoHide);
                    if (contentView != null) {
                        rowView.addView(contentView);
                    }
                } else {
                    View view;
                    // Only the first image gets the cover layout, so deleting it moves the cover
                    // marker to the next image on rebuild.
                    if (coverFlag && i == 0) {
                        view = View.inflate(context, R.layout.layout_imageview_cover, null);
                    } else {
                        view = View.inflate(context, R.layout.layout_imageview, null);
                    }
                    view.setLayoutParams(colParams);
                    ImageView imageView = (ImageView) view.findViewById(R.id.iv_img);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // A local placeholder is set first so an empty URL still shows an image; Glide
                    // then replaces it for non-empty URLs.
                    imageView.setImageResource(R.mipmap.ic_no_img);
                    final String imageUrl = imageList.get(i).imageUrl;
                    if(!TextUtils.isEmpty(imageUrl)){
                        String url = imageUrl;
                        // Remote URLs without "!" get the "!small" suffix; URLs that already
                        // contain "!" and non-http paths are loaded unchanged.
                        if (url.startsWith("http") && !url.contains("!")) {
                            url = url + "!small";
                        }
                        com.bumptech.glide.DrawableRequestBuilder<String> requestBuilder = Glide.with(context).load(url);
                        requestBuilder.error(R.drawable.img_empty);
                        requestBuilder.placeholder(R.drawable.img_empty);
                        requestBuilder.into(imageView);
                    }

                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });

                    // Captured per cell because the click handler runs later; it stays valid
                    // because every removal triggers a full rebuild that re-indexes the cells.
                    final int position = i;
                    Button deleteBtn = (Button) view.findViewById(R.id.btn_delete);
                    if (!enabled) {
                        deleteBtn.setVisibility(View.GONE);
                    } else {
                        deleteBtn.setVisibility(View.VISIBLE);
                        deleteBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Removes from the shared list, so getImages reflects the deletion
                                // at once, before the posted rebuild redraws the grid.
                                imageList.remove(position);
                                postRefresh();
                            }
                        });
                    }
                    rowView.addView(view);
                }
            }
        }
    }

    /**
     * 创建最后显示的添加图片按钮
     */
    private RelativeLayout createAddView(int itemWidth, int itemHeight, int columnSpacing, boolean autoHide) {
        // Remaining free slots; with autoHide, a full or overfull list yields no add cell and the
        // caller skips adding it.
        int itemCount = maxImageCount - (imageList != null ? imageList.size() : 0);
        if (autoHide && itemCount <= 0) {
            return null;
        }

        int marginTopPx = (int) getResources().getDimension(R.dimen.image_margin_top);
        // The add cell is narrower and shorter than an image cell by the dimen margins. The extra
        // right margin makes up the width, so the next cell starts at the same x position as after
        // an image cell.
        int marginRightPx = columnSpacing + (int) getResources().getDimension(R.dimen.image_margin_right);

        int layoutWidth = itemWidth - (int) getResources().getDimension(R.dimen.image_margin_right);
        LayoutParams colParams = new LayoutParams(layoutWidth, itemHeight - marginTopPx);
        colParams.setMargins(0, marginTopPx, marginRightPx, 0);
        RelativeLayout contentView = new RelativeLayout(context);
        contentView.setLayoutParams(colParams);

        // 添加图标背景
        RelativeLayout.LayoutParams bgViewParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        ImageView bgView = new ImageView(context);
        bgView.setLayoutParams(bgViewParams);
        bgView.setScaleType(ImageView.ScaleType.FIT_XY);
        bgView.setImageResource(R.mipmap.icon_image_add);
        contentView.addView(bgView);

        //设置标题标签框
        RelativeLayout.LayoutParams titleViewParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        titleViewParams.setMargins(0, 0, 0, 12);
        TextView titleView = new TextView(context);
        titleView.setLayoutParams(titleViewParams);
        titleView.setTextSize(12);
        titleView.setText(addTitle);
        titleView.setTextColor(Color.parseColor("#CCCCCC"));
        contentView.addView(titleView);

        //设置点击事件
        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!enabled) {
                    ToastUtils.showToast("不可修改当前图片");
                    return;
                }
                // The picker is told how many more images fit. Example: limit 3 with 1 image gives
                // "maxcount" 2. A full list shows a toast instead.
                Intent intent = new Intent(context, PhotoSelectorActivity.class);
                int surplusCount = maxImageCount;
                if (imageList != null) {
                    surplusCount = maxImageCount - imageList.size();
                }
                if (surplusCount <= 0) {
                    ToastUtils.showToast("你最多只能选择" + maxImageCount + "张照片");
                } else {
                    intent.putExtra("maxcount", surplusCount);
                    // The context must be an Activity, since it is cast to one to start the picker
                    // with request code 0.
                    ActivityLauncher.startForResult((Activity) context, intent, 0);
                }

                // Called after the picker or toast on every click while enabled, whether or not
                // the picker was started.
                if (onAddClickListener != null) {
                    onAddClickListener.onAddClick();
                }
            }
        });
        return contentView;
    }

    /**
     * Lets a host react to taps on the add cell, in addition to the built-in picker launch.
     */
    public interface OnAddClickListener {
        void onAddClick();
    }
}
