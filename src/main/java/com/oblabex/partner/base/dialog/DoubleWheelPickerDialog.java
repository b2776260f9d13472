/*
 * A centered, full-width dialog with two wheel pickers that reports the chosen indices of both
 * wheels through a callback. It works in one of two modes, fixed by the constructor used. Either
 * two independent string arrays fill the wheels, or a list of WheelDataItem fills the first wheel
 * and each item's minorDataList fills the second. In the list mode, turning the first wheel swaps
 * the second wheel's entries. onCreate inflates the layout, binds views, then calls setupPickers,
 * so the views exist only after the dialog is created.
 */
package com.oblabex.partner.base.dialog;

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

import com.garmetor.partner.util.DensityUtil;
import com.garmetor.partner.util.ScreenUtil;
import com.oblabex.partner.base.R;
import com.oblabex.partner.base.R2;
import com.oblabex.partner.base.model.MinorWheelDataItem;
import com.oblabex.partner.base.model.WheelDataItem;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.widget.NumberPickerView;

import java.util.List;

public class DoubleWheelPickerDialog extends Dialog implements View.OnClickListener{

    /**
     * True only for the WheelDataItem constructor; it switches both setupPickers and the confirm
     * check to the linked-wheel behaviour.
     */
    private boolean hasMinorData;
    private OnWheelConfirmListener listener;
    private String title;
    private String hintOne;
    private String hintTwo;
    private String[] itemsOne;
    private String[] itemsTwo;
    private Context context;
    /**
     * Set only in linked mode; the first wheel's index selects the entry whose minor list feeds
     * the second wheel.
     */
    private List<WheelDataItem> wheelDataList;

    @BindView(R2.id.picker_one)
    NumberPickerView pickerOne;
    @BindView(R2.id.picker_two)
    NumberPickerView pickerTwo;
    @BindView(R2.id.tv_title)
    TextView tvTitle;

    /**
     * Cancel just dismisses; confirm may refuse the selection, and otherwise passes both wheel
     * indices to the listener before dismissing.
     */
    @Override
    @OnClick({R2.id.btn_cancel, R2.id.btn_confirm})
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_cancel) {
            dismiss();
        } else if (viewId == R.id.btn_confirm) {
            // In linked mode the pick is rejected with a toast when the first index is out of
            // range or the chosen item has no minor entry at the second index. An empty minor list
            // shows one blank placeholder at index 0, and 0 >= size 0 rejects it, while a list of
            // 3 with the second wheel at 2 passes.
            if (hasMinorData && (itemsOne == null || itemsOne.length <= pickerOne.getValue() ||
                    wheelDataList.get(pickerOne.getValue()).minorDataList == null ||
                    wheelDataList.get(pickerOne.getValue()).minorDataList.size() <= pickerTwo.getValue())) {
                ToastUtils.showToast("您不能选择为空的项目");
                return;
            }
            listener.onConfirm(pickerOne.getValue(), pickerTwo.getValue());
            dismiss();

        }
    }

    /**
     * Independent-arrays mode with no hint texts.
     */
    public DoubleWheelPickerDialog(Context context, String title, String[] items, String[] itemsTwo,
                                   OnWheelConfirmListener listener) {
        this(context, title, null, null, items, itemsTwo, listener);
    }

    /**
     * Independent-arrays mode; a null or empty hint leaves that picker's hint unset.
     */
    public DoubleWheelPickerDialog(Context context, String title, String hintOne, String hintTwo, String[] itemsOne, String[] itemsTwo,
                                   OnWheelConfirmListener listener) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        hasMinorData = false;
        this.listener = listener;
        this.title = title;
        this.hintOne = hintOne;
        this.hintTwo = hintTwo;
        this.itemsOne = itemsOne;
        this.itemsTwo = itemsTwo;
    }

    /**
     * Linked mode: the first wheel shows each item's name, and the second is filled from
     * minorDataList in setupPickers.
     */
    public DoubleWheelPickerDialog(Context context, String title, List<WheelDataItem> wheelDataList, OnWheelConfirmListener callback) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        this.listener = callback;
        this.title = title;
        this.wheelDataList = wheelDataList;
        itemsOne = toNameArray(wheelDataList);
        hasMinorData = true;
    }

    /**
     * Returns null for a null list, otherwise one name per item in list order, so wheel index i
     * maps to dataList index i.
     */
    private String[] toNameArray(List<WheelDataItem> dataList) {
        String[] nameArray = null;
        if (dataList != null) {
            nameArray = new String[dataList.size()];
            for (int i = 0; i < nameArray.length; i++) {
                nameArray[i] = dataList.get(i).name;
            }
        }
        return nameArray;
    }

    /**
     * Same index-preserving conversion for the second wheel's entries; a null list gives null.
     */
    private String[] toMinorNameArray(List<MinorWheelDataItem> dataList) {
        String[] nameArray = null;
        if (dataList != null) {
            nameArray = new String[dataList.size()];
            for (int i = 0; i < nameArray.length; i++) {
                nameArray[i] = dataList.get(i).name;
            }
        }
        return nameArray;
    }

    /**
     * Needs the bound views, so it runs only from onCreate after ButterKnife.bind.
     */
    private void setupPickers() {
        tvTitle.setText(title);
        if (!TextUtils.isEmpty(hintOne)){
            pickerOne.setHintText(hintOne);
        }
        if (!TextUtils.isEmpty(hintTwo)){
            pickerTwo.setHintText(hintTwo);
        }
            pickerOne.setDisplayedValues(itemsOne);
        if (hasMinorData) {
            // The second wheel starts from the first item's minor list, matching the first wheel's
            // initial position.
            String[] minorNameArray = wheelDataList.isEmpty() ? null : toMinorNameArray(wheelDataList.get(0).minorDataList);
            if (minorNameArray != null && minorNameArray.length > 0) {
                pickerTwo.setDisplayedValues(minorNameArray);
            } else {
                // A single empty string stands in for an empty list so the wheel always has at
                // least one entry.
                pickerTwo.setDisplayedValues(new String[]{""});
            }

            // Linked mode adds a 15dp gap to the right of the first wheel; the cast assumes the
            // picker sits in a LinearLayout.
            LinearLayout.LayoutParams oneLayoutParams = (LinearLayout.LayoutParams) pickerOne.getLayoutParams();
            oneLayoutParams.setMargins(0, 0, DensityUtil.dpToPx(context, 15f), 0);
            pickerOne.setLayoutParams(oneLayoutParams);

            // Each change of the first wheel reloads the second wheel from the newly selected
            // item's minor list.
            pickerOne.setOnValueChangedListener(new NumberPickerView.OnValueChangedListener() {
                @Override
                public void onValueChanged(NumberPickerView picker, int oldVal, int newVal) {
                    String[] minorNameArray = toMinorNameArray(wheelDataList.get(newVal).minorDataList);
                    if (minorNameArray != null && minorNameArray.length > 0) {
                        pickerTwo.setDisplayedValues(minorNameArray);
                    } else {
                        pickerTwo.setDisplayedValues(new String[]{""});
                    }
                }
            });
        } else {
            pickerTwo.setDisplayedValues(itemsTwo);

        }
    }

    /**
     * The window is centered and widened before the pickers are filled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_double_wheel);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ScreenUtil.getScreenWidth(context);//设置为屏幕的宽度

        getWindow().setAttributes(params);
        // Binding must come before setupPickers, or the picker and title fields would still be
        // null.
        ButterKnife.bind(this, this);
        setupPickers();
    }

    /**
     * Receives the first and second wheel indices; in linked mode the second index points into the
     * chosen item's minorDataList.
     */
    public interface OnWheelConfirmListener{
        void onConfirm(int one, int two);
    }
}
