/*
 * Presents three labelled wheels in a centered, full-width dialog and reports the selected
 * positions to a listener on confirm. The caller supplies the title, the hint text for each wheel
 * and the displayed values at construction. onCreate sizes the window, binds the views and passes
 * the values to setupPickers. The listener gets indices rather than labels, so the caller maps
 * them back through its own arrays.
 */
package com.oblabex.partner.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.partner.util.ScreenUtil;
import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.NumberPickerView;

public class ThreeWheelPickerDialog extends Dialog implements View.OnClickListener {

    private Context context;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.picker_one)
    NumberPickerView pickerOne;
    @BindView(R.id.picker_two)
    NumberPickerView pickerTwo;
    @BindView(R.id.picker_three)
    NumberPickerView pickerThree;

    private String title;
    private String hint1;
    private String hint2;
    private String hint3;
    private String[] values1;
    private String[] values2;
    private String[] values3;

    private OnWheelValuesListener listener;

    public ThreeWheelPickerDialog(Context context, String title, String hint1, String hint2, String hint3, String[] values1, String[] values2, String[] values3, OnWheelValuesListener onSelectedListener) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        listener = onSelectedListener;
        this.title = title;
        this.hint1 = hint1;
        this.hint2 = hint2;
        this.hint3 = hint3;
        this.values1 = values1;
        this.values2 = values2;
        // The value arrays are stored as references and read only in setupPickers during onCreate.
        this.values3 = values3;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:

                // The listener runs before dismiss and is called without a null check.
                listener.onValuesPicked(pickerOne.getValue(), pickerTwo.getValue(), pickerThree.getValue());
                dismiss();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wheel_three);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        int screenWidth = ScreenUtil.getScreenWidth(context);
        lp.width = screenWidth;
        getWindow().setAttributes(lp);

        // Passing the dialog as both target and source binds the fields from the content view set
        // just above, so this call must follow setContentView.
        ButterKnife.bind(this, this);

        setupPickers();

    }

    private void setupPickers() {
        tvTitle.setText(title);
        // An empty or null hint skips setHintText for that wheel.
        if (!TextUtils.isEmpty(hint1))
            pickerOne.setHintText(hint1);
        if (!TextUtils.isEmpty(hint2))
            pickerTwo.setHintText(hint2);
        if (!TextUtils.isEmpty(hint3))
            pickerThree.setHintText(hint3);


        pickerOne.setDisplayedValues(values1);
        pickerTwo.setDisplayedValues(values2);
        pickerThree.setDisplayedValues(values3);


    }

    public interface OnWheelValuesListener {
        void onValuesPicked(int selectedIndex1, int selectedIndex2, int selectedIndex3);
    }


}
