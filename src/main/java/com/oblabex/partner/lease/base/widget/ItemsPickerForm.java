/*
 * Renders a list of ItemVo as checkable chips in a FlowLayout, with margins worked out by columns,
 * for several picks or, with singleItem, one pick at a time. Each chip's checked state is mirrored
 * into its ItemVo's isChecked, so the getters read the model, not the views. Each change of data,
 * checked state or interactivity rebuilds the whole chip container on a later message-queue turn.
 * In fixed mode with no width given, onMeasure computes the chip width from the measured width and
 * only then builds the chips.
 */
package com.oblabex.partner.lease.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.garmetor.partner.util.DensityUtil;
import com.garmetor.partner.util.ViewCollector;
import com.oblabex.partner.base.model.ItemVo;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.widget.FlowLayout;
import com.oblabex.partner.lease.base.R;

import java.util.ArrayList;
import java.util.List;

public class ItemsPickerForm extends LinearLayout {

    private Context context;
    /**
     * Held by reference; taps and the setters write isChecked into these objects.
     */
    private List<ItemVo> items;

    private int valueMaxLength;
    private int itemPadding = 10; //内边距10
    private int rowSpacing = 5; //行间距
    private int colSpacing = 3; //列间距
    private int fontSize = 14; //字号；直接输入dp值
    private int columnCount = 3; //列数
    /**
     * In pixels: the converted XML value, WRAP_CONTENT outside fixed mode, or 0 in fixed mode
     * until onMeasure computes it.
     */
    private int fixedItemWidth; //等宽模式下宽度
    private boolean fixedMode; //是否是等宽模式
    /**
     * When false, touches are refused and chips get the disabled text color.
     */
    private boolean interactive = true;
    /**
     * When true, the checked chip is disabled so it cannot be unticked, and picking another chip
     * unchecks the rest.
     */
    private boolean singleItem;
    private String disabledTips;

    private OnItemPickListener pickListener;

    public ItemsPickerForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        // Size attributes are given in dp. The fixed item width is converted to pixels as it is
        // read; the others are kept as given and converted where they are used.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemsPickerForm);
            if (typedArray != null) {
                int attrCount = typedArray.getIndexCount();
                for (int i = 0; i < attrCount; i++) {
                    int index = typedArray.getIndex(i);
                    if (index == R.styleable.ItemsPickerForm_itemPaddingWidth) {
                        itemPadding = (int) typedArray.getFloat(index, itemPadding);
                    } else if (index == R.styleable.ItemsPickerForm_fixedColumnCount) {
                        // Defaults to 3; it feeds the modulo and division in createItemContainer
                        // and onMeasure, so it must be positive.
                        columnCount = typedArray.getInt(index, 3);
                    } else if (index == R.styleable.ItemsPickerForm_itemValueMaxLength) {
                        valueMaxLength = typedArray.getInt(index, valueMaxLength);
                    } else if (index == R.styleable.ItemsPickerForm_itemRowSpacing) {
                        rowSpacing = (int) typedArray.getFloat(index, rowSpacing);
                    } else if (index == R.styleable.ItemsPickerForm_itemColSpacing) {
                        colSpacing = (int) typedArray.getFloat(index, colSpacing);
                    } else if (index == R.styleable.ItemsPickerForm_itemFontSize) {
                        fontSize = (int) typedArray.getFloat(index, fontSize);
                    } else if (index == R.styleable.ItemsPickerForm_fixedItemWidth) {
                        fixedItemWidth = DensityUtil
                                .dpToPx(context, typedArray.getFloat(index, fixedItemWidth));
                    } else if (index == R.styleable.ItemsPickerForm_isFixedMode) {
                        fixedMode = typedArray.getBoolean(index, fixedMode);
                    } else if (index == R.styleable.ItemsPickerForm_isSingleItem) {
                        singleItem = typedArray.getBoolean(index, singleItem);
                    }
                }
                typedArray.recycle();
            }
        }

        // Outside fixed mode chips wrap their text, even when a fixedItemWidth attribute was
        // given.
        if (!fixedMode) {
            fixedItemWidth = LayoutParams.WRAP_CONTENT; //默认使用WRAP_CONTENT
        }
    }

    /**
     * Posting defers the rebuild past the current pass, so calling it from onMeasure adds no views
     * mid-measure. A null or empty list yields no container, and the chips already shown stay.
     */
    private void rebuildItems() {
        post(new Runnable() {
            @Override
            public void run() {
                FlowLayout container = createItemContainer(items);
                if (container != null) {
                    removeAllViews();
                    addView(container);
                }
            }
        });
    }

    private CheckBox createItemBox(ItemVo item, int leftMargin,
                                   int rightMargin, int topMargin, int bottomMargin) {
        ViewGroup.MarginLayoutParams lp = new FlowLayout.LayoutParams(fixedItemWidth, LayoutParams.WRAP_CONTENT);
        lp.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
        CheckBox div = new CheckBox(context);
        div.setSingleLine();
        div.setMinHeight(0);
        div.setMinimumHeight(0);
        div.setBackgroundResource(R.drawable.selector_keyword);
        div.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        // setTextSize(float) reads fontSize as scaled pixels.
        div.setTextSize(fontSize);
        div.setLayoutParams(lp);
        if (interactive) {
            div.setTextColor(ContextCompat.getColorStateList(context,R.color.textcolor_keyword));
        } else {
            div.setTextColor(ContextCompat.getColorStateList(context,R.color.input_content_un_enable));
        }
        String text = item.itemName;
        // When valueMaxLength is positive, longer names are cut to that length plus "..."; for
        // example, with 4, "ABCDEF" becomes "ABCD...".
        div.setText(valueMaxLength > 0 && text.length() > valueMaxLength ? text.substring(0, valueMaxLength)
                + "..." : text);
        div.setGravity(Gravity.CENTER);
        if (fixedMode) {
            div.setPadding(DensityUtil.dpToPx(context, itemPadding), DensityUtil.dpToPx(context, itemPadding),
                    DensityUtil.dpToPx(context, itemPadding), DensityUtil.dpToPx(context, itemPadding));
        } else {
            div.setPadding(DensityUtil.dpToPx(context, itemPadding), DensityUtil.dpToPx(context, itemPadding),
                    DensityUtil.dpToPx(context, itemPadding), DensityUtil.dpToPx(context, itemPadding));
        }
        return div;
    }

    private FlowLayout createItemContainer(List<ItemVo> items) {
        if (items == null || items.size() < 1) {
            return null;
        }
        LayoutParams bodyLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        FlowLayout container = new FlowLayout(context);
        if (!fixedMode) {
            container.setAdjustChildWidthWithParent(true);
        }
        container.setLayoutParams(bodyLp);
        int size = items.size();
        for (int i = 0; i < size; i++) {
            final ItemVo item = items.get(i);
            // Margins go only between cells: with columnCount 3 and 7 items, item 0 has no left or
            // top margin, item 2 no right margin, and item 6, alone in the last row, no bottom
            // margin. Neighbouring chips are therefore twice colSpacing or twice rowSpacing apart.
            int left = i % columnCount == 0 ? 0 : DensityUtil.dpToPx(context, colSpacing);
            int right = i % columnCount == columnCount - 1 ? 0 : DensityUtil.dpToPx(context, colSpacing);
            int top = (i / columnCount) == 0 ? 0 : DensityUtil.dpToPx(context, rowSpacing);
            int bottom = (i / columnCount) == ((size - 1) / columnCount) ? 0 : DensityUtil.dpToPx(context, rowSpacing);
            final CheckBox div = createItemBox(item, left, right, top, bottom);
            div.setTag(item.itemValue);
            div.setChecked(item.isChecked);
            // A chip already checked in single mode starts disabled, the same state the click
            // handler leaves behind.
            if (singleItem) {
                if (item.isChecked) {
                    div.setEnabled(false);
                } else {
                    div.setEnabled(true);
                }
            }
            div.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The CheckBox has toggled before onClick runs, so isChecked is the new state.
                    // Unchecking the others fires their change listeners, which clear isChecked on
                    // their items. The pick listener hears every tap, including taps that untick
                    // an item when several picks are allowed.
                    if (singleItem) {
                        CheckBox checkBox = (CheckBox) v;
                        if (checkBox.isChecked()) {
                            checkBox.setEnabled(false);
                            List<CheckBox> checkBoxList = ViewCollector.findViewsByType(CheckBox.class,
                                    container);
                            for (CheckBox box : checkBoxList) {
                                if (box != checkBox && box.isChecked()) {
                                    box.setChecked(false);
                                    box.setEnabled(true);
                                }
                            }
                        }
                    }
                    if (pickListener != null) {
                        pickListener.onItemPicked(item.itemName, item.itemValue);
                    }
                }
            });
            div.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    item.isChecked = isChecked;
                }
            });
            container.addView(div);
        }
        return container;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When not interactive, every event is refused so no chip reacts, and a non-empty tip is
        // shown as a toast for each event that arrives here.
        if (interactive) {
            return super.dispatchTouchEvent(ev);
        } else {
            if (!TextUtils.isEmpty(disabledTips)) {
                ToastUtils.showToast(disabledTips);
            }
            return false;
        }
    }

    /**
     * Returns a new list of checked items in list order, empty when there are none or the list is
     * null.
     */
    public List<ItemVo> getCheckedData() {
        List<ItemVo> checkedItems = new ArrayList<ItemVo>();
        if (items != null && items.size() > 0) {
            for (ItemVo item : items) {
                if (item.isChecked) {
                    checkedItems.add(item);
                }
            }
        }
        return checkedItems;
    }

    public List<ItemVo> getData() {
        return this.items;
    }

    public List<ItemVo> getPickedData() {
        List<ItemVo> pickedItems = new ArrayList<ItemVo>();
        if (items != null && items.size() > 0) {
            for (ItemVo item : items) {
                if (item.isChecked) {
                    pickedItems.add(item);
                }
            }
        }
        return pickedItems;
    }

    /**
     * Returns the first checked item's value in list order, or null when none is checked or there
     * are no items.
     */
    public String getSignleCheckedValue() {
        if (items != null && items.size() > 0) {
            for (ItemVo item : items) {
                if (item.isChecked) {
                    return item.itemValue;
                }
            }
        }
        return null;
    }

    /**
     * Unchecks every item and rebuilds the chips; a null or empty list is left alone.
     */
    public void clearAllChecked() {
        if (items != null && items.size() >= 1) {
            for (ItemVo item : items) {
                item.isChecked = false;
            }
            if (fixedMode && fixedItemWidth > 0) {
                rebuildItems();
            } else {
                rebuildItems();
            }
        }
    }

    /**
     * Rebuilds so the chip colors match the new state; a null or empty tip means no toast.
     */
    public void setInteractive(boolean interactive, String disabledTips) {
        this.interactive = interactive;
        this.disabledTips = disabledTips;
        rebuildItems();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //处理等宽的情况
        if (fixedMode && fixedItemWidth == 0) {
            //获取布局总宽度
            int layoutWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            if (layoutWidth > 0) {
                // Sizes columns so chips and inner margins fill a row exactly. Example: 300 px
                // wide, 3 columns, colSpacing 3 dp at density 2, so 6 px: (300 - 2 * 6 * 2) / 3 =
                // 92, and 3 * 92 plus 24 px of margins is 300. It runs only while the width is 0,
                // so later size changes keep the first result.
                fixedItemWidth = (layoutWidth - (columnCount - 1) * DensityUtil.dpToPx(context, colSpacing) * 2) / columnCount;
                rebuildItems();
            }
        }
    }

    /**
     * itemValue must not be null, since equals is called on it. Items with a matching value are
     * checked and all others unchecked, so duplicate values leave several checked; the chips are
     * then rebuilt.
     */
    public void setChecked(String itemValue) {
        if (items != null && items.size() >= 1) {
            for (ItemVo item : items) {
                if (itemValue.equals(item.itemValue)) {
                    item.isChecked = true;
                } else {
                    item.isChecked = false;
                }
            }
            if (fixedMode && fixedItemWidth > 0) {
                rebuildItems();
            } else {
                rebuildItems();
            }
        }
    }

    /**
     * In fixed mode with the width still 0 nothing is built here; onMeasure builds the chips once
     * the width is known.
     */
    public void setData(List<ItemVo> items) {
        this.items = items;
        if (fixedMode && fixedItemWidth > 0) {
            rebuildItems();
        } else {
            if (!fixedMode) {
                rebuildItems();
            }
        }
    }

    /**
     * Goes to setInteractive without a tip, so a disabled form refuses touches without a toast.
     */
    @Override
    public void setEnabled(boolean enabled) {
        setInteractive(enabled, null);
    }

    public void setOnPickListener(OnItemPickListener pickListener) {
        this.pickListener = pickListener;
    }

    /**
     * itemValue must not be null; only matching items are unchecked, and others keep their state.
     */
    public void setUnChecked(String itemValue) {
        if (items != null && items.size() >= 1) {
            for (ItemVo item : items) {
                if (itemValue.equals(item.itemValue)) {
                    item.isChecked = false;
                }
            }
            if (fixedMode && fixedItemWidth > 0) {
                rebuildItems();
            } else {
                rebuildItems();
            }
        }
    }

    public interface OnItemPickListener {
        void onItemPicked(String itemName, String itemValue);
    }
}
