/*
 * Arranges a list of items as a grid: rows are horizontal LinearLayouts stacked inside this
 * vertical layout. Layout needs both data from setData and a positive measured width, and
 * whichever arrives second triggers layoutItems. onMeasure stores the first positive content width
 * in cachedWidth and builds the children only then. Later setData calls rebuild at that cached
 * width, discarding all existing children and creating new cells through the DataLoader.
 */
package com.garmetor.widget.mgchannelview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.garmetor.widget.mgchannelview.loader.DataLoader;

import java.util.List;

/**
 * 顶部金刚区控件
 */
public class ChannelView<T> extends LinearLayout {
    private int cellCount;    // 每行金刚区数量
    private int iconSize;
    private int iconTextSpacing;
    private boolean fixedSpace = false;
    private float textSize;
    private int textColor;
    /**
     * Stays 0 until the first measure that gives a positive content width; after that, onMeasure
     * never lays out again.
     */
    private int cachedWidth;
    private List<T> items;
    private DataLoader<T> loader;

    public ChannelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChannelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sizes are read in pixels; the dp defaults are converted with dp2px first so every field
        // holds pixels.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ChannelView, defStyleAttr, 0);
        if (a != null) {
            // 宫格个数, 默认0表示按数据个数排成一行
            cellCount = a.getInt(R.styleable.ChannelView_cell_count, 0);
            // 图标宽高,暂时只支持宽高相等
            iconSize = (int) a.getDimension(R.styleable.ChannelView_icon_size,
                    dp2px(context, 45));
            // 图标和label之间间隔
            iconTextSpacing = (int) a.getDimension(R.styleable.ChannelView_icon_text_spacing,
                    dp2px(context, 5));
            // 是否固定使用指定的宫格个数
            fixedSpace = a.getBoolean(R.styleable.ChannelView_fixed_space, false);
            textSize = a.getDimension(R.styleable.ChannelView_text_size, dp2px(context, 12));
            textColor = a.getColor(R.styleable.ChannelView_text_color, Color.GRAY);
            a.recycle();
        }
        // Vertical so that each row layout stacks below the previous one.
        setOrientation(VERTICAL);
    }

    /**
     * Returns without touching existing children when the loader or data is missing or empty.
     */
    private void layoutItems(int width) {
        if (loader == null || items == null || items.size() == 0) {
            return;
        }
        int cells = cellCount;
        // With fixedSpace on and a positive cellCount, that count is kept even when it exceeds the
        // data. For example, cellCount 5 with 3 items and fixedSpace gives a single row of three
        // cells, each width/5 wide; without fixedSpace the cells are width/3.
        if (!fixedSpace || cellCount <= 0) {
            // 没有指定字段或者指定值超过数据个数,按照数据个数展示
            if (cells == 0 || cells > items.size()) {
                cells = items.size();
            }
        }
        // 布局ChannelView, 随着view数量增加可能有性能问题
        this.removeAllViews();
        LinearLayout rowLayout = null;
        // 根据宽度以及配置的动态调整每个Item宽度及间隔
        int itemWidth = width > 0 ? (width / cells) : (getScreenWidth(getContext()) - getPaddingLeft() - getPaddingRight()) / cells;
        for (int i = 0; i < items.size(); i++) {
            T item = items.get(i);
            // A new row starts at every multiple of cells: with 4 cells and 10 items, the rows
            // hold items 0–3, 4–7 and 8–9.
            if (rowLayout == null || i % cells == 0) {
                rowLayout = new LinearLayout(getContext());
                LayoutParams rowLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                // 设置上下间隔10dp
                rowLayoutParams.topMargin = dp2px(getContext(), 10);
                rowLayoutParams.bottomMargin = dp2px(getContext(), 10);
                rowLayout.setLayoutParams(rowLayoutParams);
                rowLayout.setOrientation(HORIZONTAL);
                addView(rowLayout);
            }
            ChannelItemFactory.ChannelItemView itemView = new ChannelItemFactory.ChannelItemView(getContext(),
                    loader, iconSize, iconTextSpacing, textSize, textColor);
            itemView.bind(item);
            // A fixed pixel width per cell replaces the weighted params set in ItemViewHolder.
            itemView.setLayoutParams(new LayoutParams(itemWidth, LayoutParams.WRAP_CONTENT));
            rowLayout.addView(itemView);
        }
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 45dp at density 2.75 gives 123.75
     * + 0.5, which truncates to 124.
     */
    public static int dp2px(Context context, float dipValue) {
        if (dipValue == 0) {
            return 0;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Returns the full width of the default display in pixels, ignoring this view's own bounds.
     */
    public int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * Before the first usable measure, this only stores the loader and list; the cells are built
     * later by onMeasure.
     */
    public void setData(DataLoader<T> loader, List<T> items) {
        this.loader = loader;
        this.items = items;
        if (cachedWidth > 0) {
            layoutItems(cachedWidth);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // view测量多次，只创建一次子view
        if (cachedWidth == 0) {
            // Uses the content width, excluding padding, so cells divide only the usable space.
            int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            if (width > 0) {
                cachedWidth = width;
                // 获取到正常的宽度才去布局view
                layoutItems(cachedWidth);
            }
        }
    }
}
