/*
 * Shows a list of ItemVo entries as a grid of toggle-style check boxes that wraps into rows of
 * columnCount, for single or multiple choice. XML attributes set sizes and modes in the
 * constructor. setData and the check helpers change the shared data list, then refreshViews posts
 * a rebuild that replaces the only child with a new LinearLineWrapLayout. Each box writes its
 * checked state back into its ItemVo, so the getters read the selection straight from data. When
 * item widths adapt to the screen, the first build waits for onMeasure to work out itemWidth from
 * the measured width.
 */
package com.oblabex.partner.view.signForm;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.utils.DensityUtils;
import com.garmetor.partner.utils.ViewCollector;
import com.oblabex.partner.R;
import com.oblabex.partner.base.model.ItemVo;
import com.oblabex.partner.base.utils.ToastUtils;
import com.oblabex.partner.base.widget.LinearLineWrapLayout;

import java.util.ArrayList;
import java.util.List;

public class ItemsPickerForm extends LinearLayout {
    private Context context;
    private List<ItemVo> data;
    // 按钮内边距
    private int itemPadding = 10;
    // 上下/左右方向上
    private int verticalSpacing = 5, horizontalSpacing = 3;
    /**
     * columnCount is the number of items per row and is used as a divisor and modulus, so it must
     * be at least 1.
     */
    private int textSize = 14, columnCount = 3;
    private boolean singleSelect;
    // 是否根据字符截断 0表示不不截断 默认不截断，超过一定长度时截断显示
    private int truncateLength = 0;
    // 按钮自适应宽度
    private boolean adjustWidth;
    /**
     * Pixel width given to every box: WRAP_CONTENT when adjustWidth is off, a fixed width from
     * XML, or 0 until onMeasure derives it.
     */
    private int itemWidth;
    /**
     * When false, dispatchTouchEvent blocks touches, and boxes take the disabled text color the
     * next time the grid is rebuilt.
     */
    private boolean touchEnabled = true;
    private String disabledHint;
    private OnPickListener pickListener;

    public ItemsPickerForm(Context context) {
        this(context, null);
    }

    public ItemsPickerForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ItemsPickerForm);
            if (array != null) {
                int count = array.getIndexCount();
                for (int i = 0; i < count; i++) {
                    int attr = array.getIndex(i);
                    // The cases compare positions in the ItemsPickerForm styleable array as
                    // returned by getIndex.
                    switch (attr) {
                        case 0:
                            // Size attributes are read as dp. Padding and spacing are kept in dp and
                            // converted where used, text size is kept in sp, width is stored in px.
                            itemPadding = (int) array.getFloat(attr, itemPadding);
                            break;
                        case 1:
                            verticalSpacing = (int) array.getFloat(attr, verticalSpacing);
                            break;
                        case 2:
                            horizontalSpacing = (int) array.getFloat(attr, horizontalSpacing);
                            break;
                        case 3:
                            textSize = (int) array.getFloat(attr, textSize);
                            break;
                        case 4:
                            adjustWidth = array.getBoolean(attr, adjustWidth);
                            break;
                        case 5:
                            columnCount = array.getInt(attr, 3);
                            break;
                        case 6:
                            // With adjustWidth on, a width set here is positive, so onMeasure
                            // leaves it alone and setData builds at once; with adjustWidth off it
                            // is overwritten just below.
                            itemWidth = DensityUtils.dp2px(this.context, array.getFloat(attr, itemWidth));
                            break;
                        case 7:
                            singleSelect = array.getBoolean(attr, singleSelect);
                            break;
                        case 8:
                            truncateLength = array.getInt(attr, truncateLength);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        // Without adaptive width each box wraps its own text, whatever width the attributes gave.
        if (!adjustWidth) {
            itemWidth = LayoutParams.WRAP_CONTENT;// 不自适应
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: an inner width of 1000 px, 3 columns and a 3 dp spacing that converts to 6 px
        // give (1000 - 2*2*6) / 3 = 325 px. Each row has 2 gaps, and each gap is one right margin
        // plus one left margin.
        if (adjustWidth && itemWidth == 0) {// 按钮宽度自适应屏幕宽度
            int layoutWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            // Before the first layout pass the measured width can be 0, so nothing is computed and
            // the check runs again on the next measure.
            if (layoutWidth > 0) {
                itemWidth = (layoutWidth - 2 * (columnCount - 1) * DensityUtils.dp2px(context, horizontalSpacing)) / columnCount;
                // Builds the items that setData held back while itemWidth was 0; itemWidth is now
                // positive, so later measures skip this block.
                refreshViews();
            }
        }
    }

    public void setData(List<ItemVo> data) {
        this.data = data;
        // In adaptive mode with no width yet, the build is left to onMeasure; otherwise the grid
        // is rebuilt at once. A null or empty list leaves the current children in place, because
        // buildLayout then returns null.
        if (adjustWidth && itemWidth > 0) {
            refreshViews();
        } else if (!adjustWidth) {
            refreshViews();
        }
    }

    public List<ItemVo> getData() {
        return data;
    }

    public void clearChecked() {
        if (data == null || data.size() < 1) {
            return;
        }
        // Every item is reset, then the grid is rebuilt so the boxes show the cleared state.
        for (ItemVo vo : data) {
            vo.isChecked = false;
        }

        if (adjustWidth && itemWidth > 0) {
            refreshViews();
        } else {
            refreshViews();
        }
    }

    public void setChecked(String itemValue) {
        if (data == null || data.size() < 1) {
            return;
        }
        // Exactly the items whose value equals itemValue end up checked, in multi-select mode as
        // well. itemValue must not be null, or equals throws.
        for (ItemVo vo : data) {
            if (itemValue.equals(vo.itemValue)) {
                vo.isChecked = true;
            } else {
                vo.isChecked = false;
            }
        }

        if (adjustWidth && itemWidth > 0) {
            refreshViews();
        } else {
            refreshViews();
        }
    }

    public void setUnChecked(String itemValue) {
        if (data == null || data.size() < 1) {
            return;
        }
        // Only matching items are unchecked; every other item keeps its state.
        for (ItemVo vo : data) {
            if (itemValue.equals(vo.itemValue)) {
                vo.isChecked = false;
            }
        }

        if (adjustWidth && itemWidth > 0) {
            refreshViews();
        } else {
            refreshViews();
        }
    }

    /**
     * ItemsPickerForm是否可用
     */
    @Override
    public void setEnabled(boolean enabled) {
        // The View implementation is not called; this only switches touch handling and clears any
        // hint.
        setTouchEnabled(enabled, null);
    }

    public void setTouchEnabled(boolean enabled, String disabledHint) {
        // Text colors follow the new state only when the grid is next rebuilt.
        this.touchEnabled = enabled;
        this.disabledHint = disabledHint;
    }

    /**
     * 若单选时，返回选中的ItemVO的值
     */
    public String getSignleCheckedValue() {
        // Returns the value of the first checked item in list order, or null when nothing is
        // checked or there is no data.
        if (data != null && data.size() > 0) {
            for (ItemVo vo : data) {
                if (vo.isChecked) {
                    return vo.itemValue;
                }
            }
        }
        return null;
    }

    /**
     * 若多选时，返回选中的ItemVO集合
     */
    public List<ItemVo> getCheckedData() {
        // Returns the checked ItemVo objects themselves in list order, or an empty list when there
        // are none.
        List<ItemVo> checkedItems = new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (ItemVo vo : data) {
                if (vo.isChecked) {
                    checkedItems.add(vo);
                }
            }
        }
        return checkedItems;
    }

    /**
     * 重新刷新界面
     */
    private void refreshViews() {
        // Posting defers the build to the view's message queue, so the build reads data as it is
        // when the Runnable runs, and each queued call rebuilds in turn.
        this.post(new Runnable() {
            @Override
            public void run() {
                LinearLineWrapLayout wrapLayout = buildLayout(data);
                if (wrapLayout != null) {
                    // The whole grid is replaced, so box state survives only through the ItemVo
                    // fields.
                    removeAllViews();
                    addView(wrapLayout);
                }
            }
        });
    }

    private LinearLineWrapLayout buildLayout(List<ItemVo> itemList) {
        if (itemList == null || itemList.size() < 1) {
            return null;
        }

        final LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        final LinearLineWrapLayout wrapLayout = new LinearLineWrapLayout(context);
        if (!adjustWidth) {
            wrapLayout.setAdjustChildWidthWithParent(true);// 不自适应，则保持父类宽度
        }
        wrapLayout.setLayoutParams(params);

        final int size = itemList.size();
        for (int i = 0; i < size; i++) {
            final ItemVo item = itemList.get(i);

            // Example with 3 columns and 7 items: item 4 sits in the middle of row 1 and gets
            // spacing on all four sides. Item 6 starts the last row, so its left and bottom
            // margins are 0. Outer edges of the grid get no margin.
            final int left = i % columnCount == 0 ? 0 : DensityUtils.dp2px(context, horizontalSpacing);
            final int right = i % columnCount == columnCount - 1 ? 0 : DensityUtils.dp2px(context, horizontalSpacing);
            final int top = i / columnCount == 0 ? 0 : DensityUtils.dp2px(context, verticalSpacing);
            final int bottom = i / columnCount == (size - 1) / columnCount ? 0 : DensityUtils.dp2px(context, verticalSpacing);

            final CheckBox checkBox = createCheckBox(item, left, right, top, bottom);
            checkBox.setTag(item.itemValue);
            // The state is set before the listeners are attached, so restoring it runs neither the
            // click code nor the change code.
            checkBox.setChecked(item.isChecked);
            // In single mode the checked box is disabled, so tapping it again cannot clear the
            // choice.
            if (singleSelect) {
                if (item.isChecked) {
                    checkBox.setEnabled(false);
                } else {
                    checkBox.setEnabled(true);
                }
            }

            checkBox.setOnClickListener(new OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (singleSelect) {// 单选时，则取消其他所有按钮的选中状态
                        CheckBox clickItem = (CheckBox) v;
                        // The click has already toggled the box, so isChecked is the new state.
                        // Only a newly checked box clears the others, and each box it unchecks is
                        // enabled again for picking.
                        if (clickItem.isChecked()) {
                            clickItem.setEnabled(false);
                            List<CheckBox> checkedItems = ViewCollector.findViewsByType(CheckBox.class, wrapLayout);
                            for (CheckBox tmp : checkedItems) {
                                if (tmp != clickItem && tmp.isChecked()) {
                                    // setChecked(false) fires that box's change listener, which
                                    // also clears its ItemVo.
                                    tmp.setChecked(false);
                                    tmp.setEnabled(true);
                                }
                            }
                        }
                    }
                    if (pickListener != null) {
                        // The listener hears every click, whether it checked or unchecked the
                        // item.
                        pickListener.onItemPicked(item.itemName, item.itemValue);
                    }
                }
            });
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                @Instrumented
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                    // Keeps the ItemVo in step with its box, so the getters and later rebuilds see
                    // the user's changes.
                    item.isChecked = isChecked;
                }
            });
            wrapLayout.addView(checkBox);
        }

        return wrapLayout;
    }

    private CheckBox createCheckBox(ItemVo item, int left, int right, int top, int bottom) {
        // itemWidth is either WRAP_CONTENT or one px width shared by every box.
        LinearLineWrapLayout.LayoutParams params = new LinearLineWrapLayout.LayoutParams(itemWidth, LayoutParams.WRAP_CONTENT);
        // 设置checkBox间的间距
        params.setMargins(left, top, right, bottom);

        final CheckBox checkBox = new CheckBox(context);
        checkBox.setSingleLine();
        // Both minimum heights are cleared, so the box height comes from its text and padding
        // alone.
        checkBox.setMinHeight(0);
        checkBox.setMinimumHeight(0);
        checkBox.setBackgroundResource(R.drawable.selector_keyword);// 设置checkbox的背景
        checkBox.setButtonDrawable(new ColorDrawable(0x00000000));// 去除默认图标
        checkBox.setTextSize(textSize);// sp
        checkBox.setLayoutParams(params);
        if (touchEnabled) {
            checkBox.setTextColor(ContextCompat.b(context, R.color.textcolor_keyword));
        } else {
            checkBox.setTextColor(ContextCompat.b(context, R.color.input_content_un_enable));
        }

        String itemName = item.itemName;
        // 适当截断显示
        if (truncateLength > 0 && itemName.length() > truncateLength) {
            // With truncateLength 4, "Elephant" becomes "Elep...".
            itemName = itemName.substring(0, truncateLength) + "...";
        }

        checkBox.setText(itemName);
        checkBox.setGravity(Gravity.CENTER);
        // Padding of itemPadding dp is set on all four sides.
        if (adjustWidth) {
            checkBox.setPadding(DensityUtils.dp2px(context, itemPadding), DensityUtils.dp2px(context, itemPadding), DensityUtils.dp2px(context, itemPadding), DensityUtils.dp2px(context, itemPadding));
        } else {
            checkBox.setPadding(DensityUtils.dp2px(context, itemPadding), DensityUtils.dp2px(context, itemPadding), DensityUtils.dp2px(context, itemPadding), DensityUtils.dp2px(context, itemPadding));
        }

        return checkBox;
    }

    public List<ItemVo> getPickedData() {
        // Same selection as getCheckedData: the checked ItemVo objects in list order, or an empty
        // list when none are checked.
        List<ItemVo> result = new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (ItemVo vo : data) {
                if (vo.isChecked) {
                    result.add(vo);
                }
            }
        }
        return result;
    }

    public void setOnPickListener(OnPickListener pickListener) {
        this.pickListener = pickListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning false for every event keeps touches from reaching the boxes. The hint toast is
        // shown for each event that arrives while touch is blocked.
        if (!touchEnabled) {
            if (!TextUtils.isEmpty(disabledHint)) {
                ToastUtils.show(disabledHint);
            }
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    public interface OnPickListener {
        void onItemPicked(String itemName, String itemValue);
    }
}
