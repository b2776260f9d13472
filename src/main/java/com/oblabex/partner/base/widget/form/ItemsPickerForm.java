/*
 * Shows a list of ItemVo entries as button-styled CheckBoxes in a FlowLayout, either as a
 * fixed-width grid or as wrap-content items, with single or multiple selection. setData stores the
 * list and schedules refreshLayout, which rebuilds the whole FlowLayout on a later main-loop pass.
 * In fixed mode with no configured width, onMeasure first derives the item width from the measured
 * size and then triggers the rebuild itself. Each CheckBox writes its checked state back into its
 * ItemVo, so the getters read the selection from the list, not from the views.
 */
package com.oblabex.partner.base.widget.form;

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
import com.oblabex.partner.base.R;
import com.oblabex.partner.base.model.ItemVo;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ItemsPickerForm extends LinearLayout {

    //************************自定义属性***********************
    private int itemPadding = 10;//每个Item各方向padding的值 dp为单位
    private int rowSpacing = 5;//每行item之间的间距
    private int colSpacing = 3;//item之间的水平间距
    private int fontSize = 14;//字体大小
    /**
     * Pixels. It is read in dp and converted, replaced by WRAP_CONTENT outside fixed mode, and
     * computed in onMeasure when fixed mode leaves it at 0.
     */
    private int fixedItemWidth;//一个item的固定宽度
    private boolean fixedMode;//是否固定item宽度
    /**
     * Must be at least 1, because createItemsLayout takes remainders by it and onMeasure divides
     * by it.
     */
    private int columnCount = 3;//固定列数
    private boolean singleItem;//是否只能选中一个
    /**
     * Only tested for being positive; when it is, names longer than four characters are cut to
     * four (see createCheckBox).
     */
    private int valueMaxLength;//item的value最大长度,超过则使用ellipes
    //*************************************************

    private List<ItemVo> items;
    /**
     * Read by dispatchTouchEvent on every touch, and by createCheckBox to pick the text colour
     * when the views are rebuilt.
     */
    private boolean enabledState = true;
    private String tipMessage;
    private OnItemPickListener pickListener;
    private Context context;

    public interface OnItemPickListener{
        void onItemPicked(String itemName,String itemValue);
    }

    public ItemsPickerForm(Context context, AttributeSet attrs){
        super(context,attrs);
        this.context = context;

        setOrientation(VERTICAL);

        if(attrs != null){
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemsPickerForm);
            if(typedArray != null){
                int  attrCount= typedArray.getIndexCount();
                for (int i = 0; i < attrCount; i++) {
                    int attr = typedArray.getIndex(i);
                    if(attr == R.styleable.ItemsPickerForm_itemPaddingWidth){
                        itemPadding = (int) typedArray.getFloat(attr, itemPadding);
                    }else if(attr == R.styleable.ItemsPickerForm_fixedColumnCount){
                        columnCount = typedArray.getInt(attr,3);
                    }else if(attr == R.styleable.ItemsPickerForm_itemValueMaxLength){
                        valueMaxLength = typedArray.getInt(attr,valueMaxLength);
                    }else if(attr == R.styleable.ItemsPickerForm_itemRowSpacing){
                        rowSpacing = (int) typedArray.getFloat(attr,rowSpacing);
                    }else if(attr == R.styleable.ItemsPickerForm_itemColSpacing){
                        colSpacing = (int) typedArray.getFloat(attr,colSpacing);
                    }else if(attr == R.styleable.ItemsPickerForm_itemFontSize){
                        fontSize = (int) typedArray.getFloat(attr,fontSize);
                    }else if(attr == R.styleable.ItemsPickerForm_fixedItemWidth){
                        fixedItemWidth = DensityUtil.dpToPx(context, typedArray.getFloat(attr,fixedItemWidth));
                    }else if(attr == R.styleable.ItemsPickerForm_isFixedMode){
                        fixedMode = typedArray.getBoolean(attr,fixedMode);
                    }else if(attr == R.styleable.ItemsPickerForm_isSingleItem){
                        singleItem = typedArray.getBoolean(attr,singleItem);
                    }
                }
                typedArray.recycle();
            }
        }

        // WRAP_CONTENT is negative, so setData's fixedItemWidth > 0 test never applies here;
        // non-fixed mode refreshes on its own branch instead.
        if(!fixedMode) fixedItemWidth = LayoutParams.WRAP_CONTENT;
    }

    /**
     * Posting defers the rebuild until after the current layout pass, which matters when onMeasure
     * calls this. The views are swapped only if createItemsLayout returns a layout; for a null or
     * empty list the old views stay on screen.
     */
    private void refreshLayout(){
        post(new Runnable() {
            @Override
            public void run() {
                FlowLayout layout = createItemsLayout(items);
                if(layout != null){
                    removeAllViews();
                    addView(layout);
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While disabled, every touch is consumed here and never reaches the CheckBoxes, and the
        // tip is shown as a toast if one was given.
        if(enabledState){
            return super.dispatchTouchEvent(ev);
        }else{
            if(TextUtils.isEmpty(tipMessage)){
            }else{
                ToastUtils.showToast(tipMessage);
            }

            return false;
        }

    }

    /**
     * 创建单选按钮
     * @param itemVo 数据项
     * @param leftWidth left
     * @param rightWidth right
     * @param topWidth top
     * @param bootomWidth bottom
     * @return checkbox
     */
    private CheckBox createCheckBox(ItemVo itemVo,int leftWidth,int rightWidth,int topWidth,int bootomWidth){
        // fixedItemWidth is either a pixel width from fixed mode or WRAP_CONTENT; the margins
        // passed in produce the grid spacing.
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(fixedItemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(leftWidth, topWidth, rightWidth, bootomWidth);
        CheckBox checkBox  = new CheckBox(context);
        checkBox.setSingleLine();
        checkBox.setMinHeight(0);
        checkBox.setMinimumHeight(0);
        checkBox.setBackgroundResource(R.drawable.selector_keyword);
        checkBox.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        checkBox.setTextSize(fontSize);
        checkBox.setLayoutParams(params);
        // The colour follows enabledState at build time, so changing the enabled state alone does
        // not recolour existing boxes until the next rebuild.
        if(enabledState){
            checkBox.setTextColor(ContextCompat.getColorStateList(context, R.color.textcolor_keyword));
        }else
            checkBox.setTextColor(ContextCompat.getColorStateList(context, R.color.input_content_un_enable));
        String itemName = itemVo.itemName;
        // For example, with valueMaxLength 10, the name "Electronics" is shown as "Elec...". The
        // cut is always four characters, whatever the positive value is.
        if(valueMaxLength <= 0 || itemName.length() <= 4){
            checkBox.setText(itemName);
        }else{
            checkBox.setText(itemName.substring(0, 4)+"...");
        }
        checkBox.setGravity(Gravity.CENTER);

        if(fixedMode){
            checkBox.setPadding(DensityUtil.dpToPx(context,itemPadding), DensityUtil.dpToPx(context,itemPadding), DensityUtil.dpToPx(context,itemPadding), DensityUtil.dpToPx(context,itemPadding));
        }else{
            checkBox.setPadding(DensityUtil.dpToPx(context, itemPadding), DensityUtil.dpToPx(context, itemPadding), DensityUtil.dpToPx(context, itemPadding), DensityUtil.dpToPx(context, itemPadding));
        }
        return checkBox;
    }

    /**
     * 创建Item布局
     * @param items item数据源
     * @return item布局
     */
    private FlowLayout createItemsLayout(List<ItemVo> items){
        // Returning null tells refreshLayout to keep the current children.
        if(items == null || items.size() < 1) return null;
        final FlowLayout layout;
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layout = new FlowLayout(context);
        if(!fixedMode){
            // Only non-fixed mode asks FlowLayout to adjust child widths to the parent; fixed mode
            // relies on the computed fixedItemWidth.
            layout.setAdjustChildWidthWithParent(true);
        }
        layout.setLayoutParams(layoutParams);
        final int size = items.size();
        for (int i = 0; i < size; i++) {
            final ItemVo item = items.get(i);//获取每个条目的数据
            // Margins treat the list as a grid of columnCount columns, leaving outer edges at 0.
            // With columnCount 3 and 7 items, item 0 gets no left or top margin, item 2 no right
            // margin, and item 6 (row 6/3 = 2, which equals (7-1)/3) no bottom margin.
            int paddingLeft = (i % columnCount == 0) ? 0 : DensityUtil.dpToPx(context,colSpacing);
            int paddingRight = (i % columnCount == columnCount-1) ? 0 : DensityUtil.dpToPx(context,colSpacing);
            int paddingTop = (i / columnCount == 0) ? 0 : DensityUtil.dpToPx(context,rowSpacing);
            int paddingBottom = (i / columnCount == (size - 1) / columnCount) ? 0 : DensityUtil.dpToPx(context,rowSpacing);

            CheckBox checkBox = createCheckBox(item,paddingLeft,paddingRight,paddingTop,paddingBottom);
            // The tag holds itemValue, so other code can tell the boxes apart by value.
            checkBox.setTag(item.itemValue);//每一项的值设置为key
            checkBox.setChecked(item.isChecked);//设置初始化state
            // In single mode a checked box is disabled, so tapping it again cannot clear the only
            // selection.
            if(singleItem){
                if(item.isChecked){
                    checkBox.setEnabled(false);
                }else{
                    checkBox.setEnabled(true);
                }
            }
            checkBox.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(singleItem){
                        CheckBox checkBox = (CheckBox) v;
                        // When a box becomes checked, every other checked box is unchecked and
                        // re-enabled. This keeps at most one checked box, assuming the data
                        // started with at most one.
                        if(checkBox.isChecked()){
                            checkBox.setEnabled(false);
                            List<CheckBox> checkBoxes = ViewCollector.findViewsByType(CheckBox.class, layout);
                            for (CheckBox cbox:checkBoxes){
                                if(cbox == checkBox) continue;
                                else{
                                    if(cbox.isChecked()){
                                        cbox.setChecked(false);
                                        cbox.setEnabled(true);
                                    }
                                }
                            }
                        }
                    }
                    // Called on every click, including a click that unchecks a box in multi-select
                    // mode, so the listener cannot assume a selection was made.
                    if(pickListener != null) pickListener.onItemPicked(item.itemName,item.itemValue);

                }
            });

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Keeps ItemVo.isChecked in step with the view. Unchecking boxes
                    // programmatically in the single-mode loop also passes through here.
                    item.isChecked = isChecked;
                }
            });

            layout.addView(checkBox);
        }

        return layout;
    }

    public void setEnabledWithTip(boolean enabled,String tip){
        enabledState = enabled;
        tipMessage = tip;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Routes through setEnabledWithTip with no tip, so disabled touches are blocked without a
        // toast.
        setEnabledWithTip(enabled,null);
    }

    /**
     * 根据数据源来创建item
     * @param items item数据源
     */
    public void setData(List<ItemVo> items){
        this.items = items;
        // Fixed mode with width still 0 waits for onMeasure, which computes the width and
        // refreshes; fixed mode with a set width and flow mode rebuild at once.
        if(fixedMode && fixedItemWidth > 0){
            refreshLayout();
        }else{
            if(!fixedMode){
                refreshLayout();
            }
        }

    }

    public List<ItemVo> getData(){
        return items;
    }

    /**
     * 获取选中item列表
     * @return item列表
     */
    public List<ItemVo> getCheckedData(){
        // Reads isChecked from the stored list, which the checkbox listeners keep current; returns
        // an empty list, never null, when there is no data.
        List<ItemVo> pickedData = new ArrayList<>();
        if (items != null && items.size() > 0) {
            for (ItemVo item : items) {
                if (item.isChecked) {
                    pickedData.add(item);
                }
            }
        }

        return pickedData;
    }

    /**
     * 获取选中的item数据
     * @return item列表
     */
    public List<ItemVo> getPickedData(){
        // Same selection rule as getCheckedData: a new list of the items whose isChecked is true.
        List<ItemVo> pickedData = new ArrayList<>();
        if(items != null && items.size() > 0){
            for (ItemVo item : items) {
                if(item.isChecked){
                    pickedData.add(item);
                }
            }
        }

        return pickedData;
    }

    /**
     * 获取选中的item数据
     * @return 选中项的itemValue
     */
    public String getSignleCheckedValue(){
        // Returns the first checked item's value in list order, or null if none is checked or
        // there is no data.
        if(items != null && items.size() > 0){
            for (ItemVo item : items) {
                if(item.isChecked){
                    return item.itemValue;
                }
            }
        }

        return null;
    }

    public void setOnPickListener(OnItemPickListener pickListener){
        this.pickListener = pickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs only while fixed mode has no width yet; once computed, fixedItemWidth is positive
        // and later measures skip this.
        if(fixedMode && fixedItemWidth == 0){
            int itemMaxWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            if(itemMaxWidth > 0){
                // Each of the columnCount-1 gaps holds two colSpacing margins (right of one item,
                // left of the next). For example, 330px usable, 3 columns and 6px spacing give
                // (330 - 2*6*2) / 3 = 102px per item.
                fixedItemWidth = (itemMaxWidth - (columnCount-1) * DensityUtil.dpToPx(context,colSpacing)*2) / columnCount;
                refreshLayout();
            }
        }
    }

    /**
     * 选中项
     * @param key 选中项key
     */
    public void setChecked(String key){
        if(items == null || items.size() < 1) return;
        for (ItemVo item : items) {
            // key must be non-null. Every item whose value matches is checked and all others are
            // cleared, and the layout is then rebuilt from the list.
            if(key.equals(item.itemValue)){
                item.isChecked = true;
            }else{
                item.isChecked = false;
            }
        }
        if(fixedMode && fixedItemWidth > 0){
            refreshLayout();
        }else{
            refreshLayout();
        }
    }

    /**
     * 反选中项
     * @param key 反选中项key
     */
    public void setUnChecked(String key){
        if(items == null || items.size() < 1) return;
        for (ItemVo item : items) {
            // Only matching items are cleared, other selections stay, and key must be non-null.
            if(key.equals(item.itemValue)){
                item.isChecked = false;
            }
        }
        if(fixedMode && fixedItemWidth > 0){
            refreshLayout();
        }else{
            refreshLayout();
        }
    }
}
