/*
 * Lays out a grid of image thumbnails inside a vertical LinearLayout, optionally followed by a "+"
 * cell that opens a photo picker. XML attributes or setters set the column count, spacing, maximum
 * image count and whether the "+" hides when the grid is full. The first measure pass with a
 * positive width fixes the cell sizes and schedules a rebuild. Every change to the images list
 * posts rebuildLayout, which removes all child views and recreates the rows from the list. A
 * thumbnail tap opens a preview of the whole list at that index. The "+" cell starts
 * PhotoSelectorActivity for the remaining count; results return to the hosting Activity, which can
 * pass them in through addPhotos.
 */
package com.oblabex.partner.view.signForm;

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
import com.garmetor.partner.util.DensityUtils;
import com.garmetor.partner.gallery.picselector.util.ActivityLauncher;
import com.garmetor.partner.gallery.picselector.model.PhotoModel;
import com.garmetor.partner.gallery.picselector.ui.PhotoSelectorActivity;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.ImagePreviewActivity_Router;
import com.oblabex.partner.base.user.ToastUtils;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.model.params.ImagePreviewParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片上传
 */
public class ImageInputForm extends LinearLayout {

    private Context context;
    /**
     * Content width, meaning the measured width minus horizontal padding. It stays 0 until the
     * first measure that yields a positive width, and that value also gates the one-time size
     * calculation.
     */
    private int itemWidth;
    private int itemHeight;
    /**
     * Width of one cell: itemWidth divided by columns, minus columnSpacing. It is also copied into
     * itemHeight, so cells are square.
     */
    private int columnWidth;
    // 排除“+”后的其实索引
    private final int startIndex = 0;
    //数据集
    private ArrayList<ImageVo> images = new ArrayList<>();
    //最大可选图
    private int maxImageCount = 3;
    //列数
    private int columns = 3;
    //每列间隔
    private int columnSpacing = 15;
    //每行间隔
    private int rowSpacing = 15;
    //添加文字
    private String uploadText = "上传图片";
    /**
     * When true, the "+" cell is left out once the list holds maxImageCount images or more.
     */
    private boolean hideAddWhenFull;
    //启用
    private boolean enabled = true;
    //是否显示封面
    private boolean showCover = false;
    /**
     * Optional listener, called after each tap on the "+" cell while the form is enabled, even
     * when the limit is already reached.
     */
    private OnAddClickListener addClickListener;

    public interface OnAddClickListener {
        void onAddClick();
    }

    public ImageInputForm(Context context) {
        this(context, null);
    }

    /**
     * Reads only the attributes actually set in XML. The switch compares each attribute's index
     * within R.styleable.ImageInputForm, so the case numbers follow the order of that declaration;
     * indexes 4 and 5 are not handled.
     */
    public ImageInputForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageInputForm);
            if (a != null) {
                int count = a.getIndexCount();
                for (int i = 0; i < count; i++) {
                    int attr = a.getIndex(i);
                    switch (attr) {
                        case 0:
                            uploadText = a.getString(attr);
                            break;
                        case 3:
                            columns = a.getInt(attr, 3);
                            break;
                        case 7:
                            // The fallback of 5 dp applies only when the attribute has no usable
                            // value. If the attribute is absent, the field keeps its default of
                            // 15, which is in raw pixels rather than dp.
                            rowSpacing = DensityUtils.dp2px(this.context, a.getFloat(attr, 5));
                            break;
                        case 8:
                            columnSpacing = DensityUtils.dp2px(this.context, a.getFloat(attr, 5));
                            break;
                        case 2:
                            maxImageCount = a.getInt(attr, 3);
                            break;
                        case 1:
                            hideAddWhenFull = a.getBoolean(attr, false);
                            break;
                        case 6:
                            showCover = a.getBoolean(attr, false);
                            break;
                    }
                }
            }
        }

        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setMaxImageCount(int maxImageCount) {
        // Takes effect at the next rebuild; this setter does not schedule one.
        this.maxImageCount = maxImageCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sizes are computed only once, so a later measure at a different width changes nothing.
        // Example: a measured width of 345 px with 15 px of total padding, 3 columns and 15 px
        // spacing gives itemWidth 330, columnWidth 330 / 3 - 15 = 95 and itemHeight 95.
        if (itemWidth <= 0) {
            itemWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            if (itemWidth > 0) {
                columnWidth = (itemWidth / columns) - columnSpacing;
                itemHeight = columnWidth;
                // The rebuild is posted rather than run here, so children are not added or removed
                // during the current measure pass.
                scheduleRebuild();
            }
        }
    }

    /**
     * Queues rebuildLayout on the view's message queue, and each call queues its own full rebuild.
     * If one runs before the first measure, its cells have zero width and height until the rebuild
     * posted from onMeasure replaces them.
     */
    private void scheduleRebuild() {
        post(new Runnable() {
            @Override
            public void run() {
                rebuildLayout();
            }
        });
    }

    /**
     * 重新布局
     */
    private void rebuildLayout() {
        // Every rebuild starts from nothing, so the positions captured by click listeners are
        // valid only for the layout they were built with.
        removeAllViews();

        // With no images, only the "+" cell is added, directly to this vertical layout rather than
        // inside a row. When hideAddWhenFull is set and maxImageCount is 0 or less, nothing at all
        // is shown.
        if (images == null || images.size() == 0) {
            RelativeLayout layout = createAddButton(columnWidth, itemHeight, columnSpacing, hideAddWhenFull);
            if (layout != null) {
                addView(layout);
            }
            return;
        }

        // number ends up as the cell count the loop may visit. When the form is enabled it is
        // incremented so that its last index belongs to the "+" cell.
        int number = images.size();
        int rows = 0;
        if (!enabled) {
            // Ceiling division: 4 images in 3 columns gives 4 % 3 = 1 > 0, so 4 / 3 + 1 = 2 rows.
            rows = number % columns > 0 ? number / columns + 1 : number / columns;
        } else {
            if (hideAddWhenFull) {
                // When the grid is exactly full, rows are counted without the "+" cell, because
                // createAddButton will return null for it. Example: 3 of 3 images in 3 columns
                // gives 1 row, and the loop stops at index 2 before it reaches the "+" index 3.
                if (number == maxImageCount) {
                    rows = number % columns > 0 ? number / columns + 1 : number / columns;
                } else {
                    rows = (number + 1) % columns > 0 ? (number + 1) / columns + 1 : (number + 1) / columns;
                }
                number++;
            } else {
                // Example: 3 images in 3 columns become 4 cells and therefore 2 rows, with the
                // second row holding only the "+".
                number++;
                rows = number % columns > 0 ? number / columns + 1 : number / columns;
            }
        }

        for (int i = 0; i < rows; i++) {
            // Each row is a horizontal LinearLayout as wide as the content and one cell tall. Rows
            // after the first get rowSpacing as a top margin.
            LayoutParams rowLayoutParams = new LayoutParams(itemWidth, itemHeight);
            if (i > 0) {
                rowLayoutParams.setMargins(0, rowSpacing, 0, 0);
            }
            LinearLayout rowLayout = new LinearLayout(context);
            rowLayout.setLayoutParams(rowLayoutParams);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);

            addView(rowLayout);

            // Covers indexes from i*columns up to the smaller of the row's end and number, so the
            // last row can be partly filled.
            for (int j = i * columns; j < ((i + 1) * columns >= number ? number : (i + 1) * columns); j++) {
                LayoutParams colLayoutParams = new LayoutParams(columnWidth, itemHeight);
                // Every cell, including the last one in a row, carries a right margin of
                // columnSpacing, which is why columnWidth subtracts it.
                colLayoutParams.setMargins(0, 0, columnSpacing, 0);

                // A cell shows a thumbnail unless the form is enabled and this is the final index,
                // which is reserved for the "+" cell.
                if (!enabled || j != number - 1) {
                    View view;
                    // Only the image at index 0 uses the cover layout, and only when showCover is
                    // set.
                    if (showCover && j == startIndex) {
                        view = inflate(context, R.layout.layout_imageview_cover, null);
                    } else {
                        view = inflate(context, R.layout.layout_imageview, null);
                    }
                    view.setLayoutParams(colLayoutParams);

                    //加载Image
                    final int position = j;
                    ImageView imageView = (ImageView) view.findViewById(R.id.iv_img);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageResource(R.mipmap.ic_no_img);

                    // Web URLs without a "!" get "!small" appended, while local paths and URLs
                    // already containing "!" load unchanged. An empty URL skips Glide and keeps
                    // the ic_no_img image.
                    String imageUrl = images.get(position).imageUrl;
                    if (!TextUtils.isEmpty(imageUrl)) {
                        if (imageUrl.startsWith("http") && !imageUrl.contains("!")) {
                            imageUrl += "!small";
                        }
                        Glide.with(context)
                                .load(imageUrl)
                                .a(R.drawable.img_empty)
                                .b(R.drawable.img_empty)
                                .into(imageView);
                    }

                    imageView.setOnClickListener(new OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // The preview receives the whole images list together with the tapped
                            // cell's index.
                            ImagePreviewActivity_Router.intent(context)
                                    .params(new ImagePreviewParams.Builder()
                                            .image(images)
                                            .index(position)
                                            .build())
                                    .start();
                        }
                    });

                    //删除按钮处理
                    Button button = (Button) view.findViewById(R.id.btn_delete);
                    // A disabled form hides the delete button. When the form is enabled, a delete
                    // tap removes the image at this cell's index and posts a rebuild, which
                    // rebuilds every cell and listener from the shortened list.
                    if (!enabled) {
                        button.setVisibility(View.GONE);

                    } else {
                        button.setVisibility(View.VISIBLE);
                        final int deletePosition = j;
                        button.setOnClickListener(new OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                images.remove(deletePosition);
                                scheduleRebuild();
                            }
                        });
                    }
                    rowLayout.addView(view);

                } else {
                    //构造【+】
                    RelativeLayout cell = createAddButton(columnWidth, itemHeight, columnSpacing, hideAddWhenFull);
                    // createAddButton returns null when hideAddWhenFull is set and no slots
                    // remain, so the cell is left empty.
                    if (cell != null) {
                        rowLayout.addView(cell);
                    }
                }
            }
        }
    }


    /**
     * 构造【+】按钮
     */
    private RelativeLayout createAddButton(int width, int height, int spacing, boolean hideAddWhenFull) {
        // maxImageCount minus the current image count; it goes negative if more images were set
        // than the maximum allows.
        int maxRemainCount = maxImageCount;
        if (images != null) {
            maxRemainCount -= images.size();
        }

        if (hideAddWhenFull && maxRemainCount <= 0) {
            return null;
        }

        int marginTop = (int) getResources().getDimension(R.dimen.image_margin_top);
        int marginRigth = (int) getResources().getDimension(R.dimen.image_margin_right) + spacing;
        int marginWidth = (int) getResources().getDimension(R.dimen.image_margin_right);

        // The cell is narrowed by image_margin_right, shortened by image_margin_top and pushed
        // down by that same top margin. Its right margin adds spacing as well, which gives the
        // same columnSpacing gap the thumbnails use.
        LayoutParams params = new LayoutParams(width - marginWidth, height - marginTop);
        params.setMargins(0, marginTop, marginRigth, 0);

        RelativeLayout layoutAdd = new RelativeLayout(context);
        layoutAdd.setLayoutParams(params);

        RelativeLayout.LayoutParams addRelParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        ImageView addImg = new ImageView(context);
        addImg.setLayoutParams(addRelParams1);
        addImg.setScaleType(ImageView.ScaleType.FIT_XY);
        addImg.setImageResource(R.mipmap.icon_image_add);
        layoutAdd.addView(addImg);

        RelativeLayout.LayoutParams addRelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        addRelParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        addRelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The label is centred at the bottom, 12 px above the edge, with 12 sp text.
        addRelParams.setMargins(0, 0, 0, 12);
        TextView addText = new TextView(context);
        addText.setLayoutParams(addRelParams);
        addText.setTextSize(12);
        addText.setText(uploadText);
        addText.setTextColor(Color.parseColor("#CCCCCC"));
        layoutAdd.addView(addText);

        layoutAdd.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (!enabled) {
                    ToastUtils.showToast("不可修改当前图片");

                } else {
                    //调用选择图片模块
                    Intent intent = new Intent(context, PhotoSelectorActivity.class);
                    // The remaining count is recomputed from the list at tap time and sent as the
                    // "maxcount" extra. Launching requires the context to be an Activity, or the
                    // cast fails; the request code is 0.
                    int remainCount = maxImageCount;
                    if (images != null) {
                        remainCount -= images.size();
                    }
                    if (remainCount <= 0) {
                        ToastUtils.showToast("你最多只能选择" + maxImageCount + "张照片");
                    } else {
                        intent.putExtra("maxcount", remainCount);
                        ActivityLauncher.launchForResult((Activity) context, intent, 0);
                    }
                    // Called on every tap while the form is enabled, whether or not the picker was
                    // launched.
                    if (addClickListener != null) {
                        addClickListener.onAddClick();
                    }
                }
            }
        });

        return layoutAdd;
    }

    /**
     * 开关
     */
    @Override
    public void setEnabled(boolean enabled) {
        // Only records the flag, which takes effect at the next rebuild; super is not called, so
        // the View's own enabled state stays unchanged.
        this.enabled = enabled;
    }

    /**
     * 是否显示封面
     */
    public void setCoverFlag(boolean showCover) {
        // Applied only at the next rebuild.
        this.showCover = showCover;
    }

    /**
     * 图片回显
     */
    public void setImages(List<String> images) {
        // Replaces the list with one ImageVo per string. Because startIndex is 0, any non-empty
        // list is copied, and a null or empty list clears the form.
        this.images.clear();
        if (images != null && images.size() > startIndex) {
            for (String image : images) {
                this.images.add(new ImageVo(image));
            }
        }
        scheduleRebuild();
    }

    /**
     * 图片回显
     */
    public void setImages(ArrayList<ImageVo> images) {
        // Only the elements are added, so the caller's list object is not kept; later adds or
        // removes on either list do not affect the other.
        this.images.clear();
        if (images != null && images.size() > startIndex) {
            this.images.addAll(images);
        }
        scheduleRebuild();
    }

    /**
     * 动态多加图片
     */
    public void addPhotos(List<PhotoModel> images) {
        // Appends each photo's original path without checking maxImageCount. A rebuild is posted
        // once per photo; every one of them runs after the loop and sees the whole list.
        if (images == null || images.isEmpty()) {
            return;
        }
        for (PhotoModel item : images) {
            this.images.add(new ImageVo(item.getOriginalPath()));
            scheduleRebuild();
        }
    }

    /**
     * 获取全部图片
     */
    public ArrayList<ImageVo> getImages() {
        // Returns the internal list itself, so a caller's changes alter the form's data but do not
        // trigger a rebuild.
        return images;
    }

    /**
     * 点击【+】号图片按钮监听
     */
    public void setOnAddClickListener(OnAddClickListener l) {
        this.addClickListener = l;
    }

}
