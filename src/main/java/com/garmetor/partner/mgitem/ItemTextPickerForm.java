/*
 * Builds a form row whose value is chosen by tapping rather than typing, using a title, a value
 * label and an arrow icon. A tap on the value or the arrow calls dispatchPicker while the row is
 * enabled, and dispatchPicker acts according to pickerType. Mode 0 hands the current text to the
 * OnItemPickerListener. Mode 1, set by useDatePicker, opens a date dialog. Mode 2, set by
 * setPickerItems, shows a SinglePicker built from the item list. The date dialog and the list
 * picker both write the choice back through setValue, which also clears a red warning.
 */
package com.garmetor.partner.mgitem;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garmetor.partner.mgitem.util.DensityUtils;
import com.garmetor.pratner.weight.listpicker.PickerItem;
import com.garmetor.pratner.weight.listpicker.SinglePicker;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 描述：选择器
 */
public class ItemTextPickerForm<T extends PickerItem> extends LinearLayout {
    private Context context;

    TextView titleView;
    TextView valueView;
    ImageView arrowIcon;

    private String title; // 标题
    private String pickerTitle; // 选择器标题
    private String value; // 当前值
    private String hint; // 提示信息
    private int titleWidth; // 标题宽度
    private boolean mustPick; // 是否必选
    private OnItemPickerListener pickerListener;
    /**
     * Only useDatePicker and setPickerItems change it.
     */
    private int pickerType = 0; // 选择器类型,0:普通文本, 1：日期, 2：列表
    private boolean enabled = true; // 是否可以编辑

    /**
     * Built by createListPicker. It stays null while no non-empty item list has been given.
     */
    private SinglePicker<T> listPicker;
    private List<T> items;

    public ItemTextPickerForm(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemTextPickerForm(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs,
                    R.styleable.ItemTextPickerForm);
            if (array != null) {
                int indexCount = array.getIndexCount();
                for (int i = 0; i < indexCount; i++) {
                    int attr = array.getIndex(i);
                    if (attr == R.styleable.ItemTextPickerForm_itemPickerTitle) {
                        title = array.getString(attr);
                    } else if (attr == R.styleable.ItemTextPickerForm_itemPickerValue) {
                        value = array.getString(attr);
                    } else if (attr == R.styleable.ItemTextPickerForm_itemPickerHintValue) {
                        hint = array.getString(attr);
                    } else if (attr == R.styleable.ItemTextPickerForm_itemPickerTitleWidth) {
                        // Read as dp and stored in pixels.
                        titleWidth = DensityUtils.dpToPx(context, array.getFloat(attr, 0));
                    } else if (attr == R.styleable.ItemTextPickerForm_itemPickerIsMustPicker) {
                        mustPick = array.getBoolean(attr, false);
                    } else if (attr == R.styleable.ItemTextPickerForm_itemPickerIsEnable) {
                        enabled = array.getBoolean(attr, true);
                    }
                }
            }
            array.recycle();
        }

        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_text_picker_form_item,
                this);
        titleView = view.findViewById(R.id.tv_title_item);
        valueView = view.findViewById(R.id.tv_value_item);
        arrowIcon = view.findViewById(R.id.iv_picker_item);
        initView();
    }

    public interface OnItemPickerListener {
        void onPicked(String content);
    }

    /**
     * 描述：初始化UI
     */
    private void initView() {
        // Starts as an empty list, so a list picker opened before setPickerItems only shows the
        // "没有选项了" toast.
        items = new ArrayList<>();
        if (mustPick) {
            titleView.setText(title + " (必填)");
        } else {
            titleView.setText(title);
        }

        valueView.setText(value);
        valueView.setHint(hint);

        // Runs before the click handlers, which check the same enabled flag on every tap.
        setEnable(enabled);
        if (titleWidth > 0) {
            titleView.setLayoutParams(new LinearLayout.LayoutParams(titleWidth, LayoutParams.MATCH_PARENT));
        }
        valueView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (enabled) {
                    dispatchPicker();
                }
            }
        });
        arrowIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (enabled) {
                    dispatchPicker();
                }
            }
        });

        if (pickerType == 2) {
            createListPicker(ItemTextPickerForm.this, pickerTitle, items);
        }
    }

    /**
     * 描述：分发选择器
     */
    private void dispatchPicker() {
        switch (pickerType) {
            case 0:
                // In plain mode nothing is picked here. The current text goes to the listener,
                // which may then call setValue.
                if (pickerListener != null) {
                    pickerListener.onPicked(valueView.getText().toString());
                }
                break;
            case 1:
                showDatePicker(ItemTextPickerForm.this);
                break;
            case 2:
                showListPicker();
                break;
        }
    }

    /**
     * 描述：显示提示信息
     */
    public void showWarning(String msg, int length) {
        valueView.setTextColor(getResources().getColor(R.color.item_warn_red));
        valueView.setHintTextColor(getResources().getColor(R.color.item_warn_red));
        Toast.makeText(context, msg, length).show();
    }

    /**
     * 描述：获取取值
     */
    public String getValue() {
        return valueView.getText().toString().trim();
    }

    /**
     * 描述：使用日期选择器
     */
    public void useDatePicker() {
        pickerType = 1;
    }

    private void createListPicker(final ItemTextPickerForm form, String pickerTitle, List<T> items) {
        // An empty or null list shows a centred toast and leaves listPicker unchanged.
        if (null == items || items.size() < 1) {
            Toast toast = Toast.makeText(context, "没有选项了", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        listPicker = new SinglePicker<>(getContext());
        listPicker.setSelectListener(new SinglePicker.SelectListener<T>() {
            @Override
            public void onSelect(T item) {
                // The chosen item's name becomes the value, and the picker closes itself.
                form.setValue(item.getName());
                listPicker.dismiss();
            }
        });
        // Only the local copy defaults to "请选择". The pickerTitle field keeps what was passed.
        if (TextUtils.isEmpty(pickerTitle)) {
            pickerTitle = "请选择";
        }
        listPicker.setTitle(pickerTitle);
        // An ArrayList is passed as is. Any other List implementation is copied into one.
        listPicker.setItems(items instanceof ArrayList ? (ArrayList<T>) items : new ArrayList<>(items));
    }

    /**
     * 描述：显示日期选择器
     */
    private void showDatePicker(final ItemTextPickerForm form) {
        // The dialog opens on today's date.
        Calendar            calendar = Calendar.getInstance();
        DatePickerDialog date = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view,
                                          int year,
                                          int monthOfYear,
                                          int dayOfMonth) {
                        // 月份从0开始，补零后格式为yyyy-MM-dd
                        String _date = year + "-" + (monthOfYear < 9 ? "0" + (monthOfYear + 1) : (monthOfYear + 1)) + "-" + (dayOfMonth < 10 ? "0" +
                                dayOfMonth : dayOfMonth);
                        form.setValue(_date);
                    }
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );
        date.vibrate(false);
        // The context must be an Activity, or this cast throws.
        date.show(((Activity) context).getFragmentManager(), "");
    }

    private void showListPicker() {
        // With no picker yet, this tries to build one from the current items and returns without
        // showing it. An empty list gives the toast again, and a list that has gained items is
        // shown on the next tap.
        if (listPicker == null) {
            createListPicker(ItemTextPickerForm.this, pickerTitle, items);
            return;
        }
        listPicker.show();
    }

    /**
     * 描述：设置是否可用
     */
    public void setEnable(boolean enabled) {
        this.enabled = enabled;
        // While disabled, the arrow is hidden and the hint cleared. Taps are ignored through the
        // flag.
        if (enabled) {
            valueView.setTextColor(getResources().getColor(R.color.item_text_value));
            arrowIcon.setVisibility(View.VISIBLE);
            valueView.setHint(hint);
        } else {
            valueView.setTextColor(getResources().getColor(R.color.item_text_title_hint));
            arrowIcon.setVisibility(View.GONE);
            valueView.setHint("");
        }

    }

    /**
     * 描述：设置错误信息
     */
    public void setError(String msg) {
        // The Toast length argument is fixed at LENGTH_SHORT.
        this.showWarning(msg, Toast.LENGTH_SHORT);
    }

    /**
     * 描述：设置选择回调
     */
    public void setOnItemPickerListener(OnItemPickerListener listener) {
        this.pickerListener = listener;
    }

    /**
     * 描述：设置列表选择项及选择器标题
     */
    public void setPickerItems(String pickerTitle, List<T> items) {
        this.pickerTitle = pickerTitle;
        // Switches to list mode and rebuilds the picker from these items at once.
        pickerType = 2;
        this.items = items;
        createListPicker(ItemTextPickerForm.this, pickerTitle, this.items);
    }

    /**
     * 描述：设置列表选择项
     */
    public void setPickerItemType(List<T> items) {
        // An empty title makes createListPicker fall back to its default title.
        this.setPickerItems("", items);
    }

    /**
     * 描述：设置标题
     */
    public void setTitle(int titleResId) {
        titleView.setText(titleResId);
    }

    /**
     * 描述：设置填充信息
     */
    public void setValue(String content) {
        // Non-empty content resets the text and hint colours, clearing red from showWarning. Empty
        // content keeps whatever colours are set.
        if (!TextUtils.isEmpty(content)) {
            valueView.setTextColor(getResources().getColor(R.color.item_text_value));
            valueView.setHintTextColor(getResources().getColor(R.color.item_text_value));
        }

        valueView.setText(content);
    }
}
