/*
 * Shows a screen-wide, centred dialog with two NumberPickerView wheels. The first wheel lists the
 * names of the given WheelDataItems, and the second lists the minor names of whichever first-wheel
 * item is selected. The constructor extracts the first-wheel names. onCreate then inflates the
 * layout, binds the views and calls setupViews, which fills both wheels and hooks the first
 * wheel's change listener so that it refills the second. On confirm, the two wheel positions go to
 * OnPickedListener, but in cascaded mode only when they point at a real minor item.
 */
package com.oblabex.partner.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.base.utils.ToastUtils;
import com.oblabex.partner.base.model.WheelDataItem;
import com.oblabex.partner.base.model.WheelMinorDataItem;
import com.oblabex.partner.common.utils.DensityUtils;
import com.oblabex.partner.common.utils.ScreenUtils;
import com.oblabex.partner.widget.NumberPickerView;

import java.util.List;

/**
 * 双项级联控件
 */
public class DoubleWheelPickerDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private OnPickedListener listener;

    private String title, hintOne, hintTwo;

    private List<WheelDataItem> dataItems;

    /**
     * Holds the names of dataItems in list order, so wheel position i maps to dataItems.get(i). It
     * is null when the constructor received a null list.
     */
    private String[] itemsOne;
    private String[] itemsTwo;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.picker_one)
    NumberPickerView pickerOne;
    @BindView(R.id.picker_two)
    NumberPickerView pickerTwo;

    /**
     * The constructor sets this to true. It selects the cascading setup in setupViews and the
     * bounds check on confirm.
     */
    private boolean cascaded;

    public DoubleWheelPickerDialog(Context context, String title, List<WheelDataItem> items, OnPickedListener listener) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.dataItems = items;
        this.itemsOne = extractNames(dataItems);

        cascaded = true;
    }

    /**
     * Keeps list order. A null list gives null and an empty list gives an empty array.
     */
    private String[] extractNames(List<WheelDataItem> items) {
        String[] names = null;
        if (items != null) {
            names = new String[items.size()];
            int length = names.length;

            for (int i = 0; i < length; i++) {
                WheelDataItem item = items.get(i);

                names[i] = item.name;
            }
        }

        return names;
    }

    /**
     * Works like extractNames but on a minor list. A null minorDataList therefore yields null,
     * which callers replace with a blank entry.
     */
    private String[] extractMinorNames(List<WheelMinorDataItem> items) {
        String[] names = null;
        if (items != null) {
            names = new String[items.size()];
            int length = names.length;

            for (int i = 0; i < length; i++) {
                WheelMinorDataItem item = items.get(i);

                names[i] = item.name;
            }
        }

        return names;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wheel_double);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Makes the dialog as wide as the screen. The layout's own width is overridden.
        attributes.width = ScreenUtils.getScreenWidth(context);
        getWindow().setAttributes(attributes);
        // Must run before setupViews, which reads tvTitle and both pickers.
        ButterKnife.bind(this, this);
        setupViews();
    }

    private void setupViews() {
        tvTitle.setText(title);
        if (!TextUtils.isEmpty(hintOne)) {
            pickerOne.setHintText(hintOne);
        }

        if (!TextUtils.isEmpty(hintTwo)) {
            pickerTwo.setHintText(hintTwo);
        }

        pickerOne.setDisplayedValues(itemsOne);

        if (cascaded) {
            // Starts the second wheel with the minors of the first item. An empty or null
            // dataItems skips extraction.
            String[] minorNames = (dataItems == null || dataItems.isEmpty()) ? null : extractMinorNames(dataItems.get(0).minorDataList);
            if (minorNames != null && minorNames.length > 0) {
                pickerTwo.setDisplayedValues(minorNames);
            } else {
                // Uses a single blank entry when the item has no minors. Confirm then rejects it,
                // because minorDataList has no entry at position 0.
                pickerTwo.setDisplayedValues(new String[]{""});
            }

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pickerOne.getLayoutParams();
            // Adds a 15dp gap, converted to pixels, to the right of the first wheel.
            layoutParams.setMargins(0, 0, DensityUtils.dp2px(context, 15.0F), 0);
            pickerOne.setLayoutParams(layoutParams);

            pickerOne.setOnValueChangedListener(new NumberPickerView.OnValueChangedListener() {
                @Override
                public void onValueChanged(NumberPickerView numberPickerView, int oldValue, int newValue) {
                    // Uses newValue directly as an index into dataItems. This relies on itemsOne
                    // having the same order as dataItems.
                    String[] minorNames = extractMinorNames(dataItems.get(newValue).minorDataList);
                    if (minorNames != null && minorNames.length > 0) {
                        pickerTwo.setDisplayedValues(minorNames);
                    } else {
                        pickerTwo.setDisplayedValues(new String[]{""});
                    }
                }
            });
        } else {
            pickerTwo.setDisplayedValues(itemsTwo);
        }
    }

    @Override
    @OnClick({R.id.btn_confirm, R.id.btn_cancel})
    @Instrumented
    public void onClick(View v) {
        // Passes the click to VdsAgent before handling it.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_confirm:
                if (cascaded) {
                    // Accepts only if the first position is within itemsOne and the selected
                    // item's minor list exists and has an entry at the second position. For
                    // example, an item with 3 minors and the second wheel at 2 passes, while an
                    // item with no minors (blank entry at 0, size 0) fails.
                    if (itemsOne != null && itemsOne.length > pickerOne.getValue() && dataItems.get(pickerOne.getValue()).minorDataList != null && dataItems.get(pickerOne.getValue()).minorDataList.size() > pickerTwo.getValue()) {
                        listener.onPicked(pickerOne.getValue(), pickerTwo.getValue());
                        dismiss();
                    } else {
                        // The toast tells the user an empty item cannot be chosen, and the dialog
                        // stays open.
                        ToastUtils.show("您不能选择为空的项目");
                    }
                } else {
                    listener.onPicked(pickerOne.getValue(), pickerTwo.getValue());
                    dismiss();
                }
                break;

            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Receives wheel positions, not names. The caller maps them back through its own data list.
     */
    public interface OnPickedListener {
        void onPicked(int firstValue, int secondValue);
    }
}
