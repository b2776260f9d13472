/*
 * A counter widget in which two buttons step an integer between 1 and maxAmount, while an edit
 * field shows the value and accepts typing when the editable attribute enables it. Button clicks
 * and typed text both write the shared amount field. Every setText re-enters afterTextChanged,
 * which clamps the value to maxAmount and notifies the change listener. The increase and decrease
 * listeners hear only button steps, each after the field text is updated. maxAmount starts at 1,
 * so callers must raise it with setMaxAmount before the increase button can step.
 */
package com.oblabex.partner.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.oblabex.partner.R;

/**
 * Has two buttons to increase and decrease the amount,
 * and a text edit to display the amount
 */

// 可上下增减的数字选择器
public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {

    private Button decreaseButton;

    private Button increaseButton;

    private EditText amountEditText;

    // default amount is 1
    private int amount = 1;

    // maximum amount
    private int maxAmount = 1;

    private OnAmountChangeListener changeListener;//变化的时候监听

    private OnAmountDecreaseListener decreaseListener;//减少的时候监听

    private OnAmountIncreaseListener increaseListener;//增加的时候监听

    public interface OnAmountChangeListener {

        void onAmountChanged(View view, int amount);

    }

    public interface OnAmountDecreaseListener {

        void onDecrease(int amount);

    }

    public interface OnAmountIncreaseListener {

        void onIncrease(int amount);

    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        amountEditText = (EditText) findViewById(R.id.etAmount);
        decreaseButton = (Button) findViewById(R.id.btnDecrease);
        increaseButton = (Button) findViewById(R.id.btnIncrease);

        decreaseButton.setOnClickListener(this);
        increaseButton.setOnClickListener(this);
        amountEditText.addTextChangedListener(this);

        // Unset values mean wrap-content buttons, an 80 px field, layout text sizes and no typing.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.AmountView);
        int btnWidth = ta.getDimensionPixelSize(R.styleable.AmountView_btnWidth, 0);
        int tvWidth = ta.getDimensionPixelSize(R.styleable.AmountView_tvWidth, 80);
        // 纯数字大小
        int editTextSize = ta.getDimensionPixelSize(R.styleable.AmountView_etTextSize, 0);
        // 数字+的文字字号
        int btnTextSize = ta.getDimensionPixelSize(R.styleable.AmountView_btnTextSize, 0);
        boolean editable = ta.getBoolean(R.styleable.AmountView_editable, false);

        ta.recycle();

        // A width of 0, the attribute default, means unset and becomes WRAP_CONTENT. Both buttons
        // share one LayoutParams instance.
        if (btnWidth == 0)
            btnWidth = LayoutParams.WRAP_CONTENT;

        LayoutParams btnParams = new LayoutParams(btnWidth, LayoutParams.MATCH_PARENT);
        decreaseButton.setLayoutParams(btnParams);
        increaseButton.setLayoutParams(btnParams);
        if (btnTextSize != 0) {
            decreaseButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
            increaseButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
        }

        LayoutParams tvParams = new LayoutParams(tvWidth, LayoutParams.MATCH_PARENT);
        amountEditText.setLayoutParams(tvParams);
        // When not editable the field is disabled, so only the buttons change the value.
        amountEditText.setEnabled(editable);
        if (editTextSize != 0) {
            amountEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, editTextSize);
        }

        updateButtons(amount);
    }

    /**
     * Runs from the constructor and after each click, not after typing or setAmount. At 1 or
     * below, increase stays enabled whatever maxAmount is, and from 2 to maxAmount - 1 both
     * buttons are enabled. With maxAmount 5: an amount of 1 enables only increase, 3 enables both,
     * and 5 enables only decrease.
     */
    public void updateButtons(int amount) {
        if (amount <= 1) {
            decreaseButton.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
            decreaseButton.setEnabled(false);
            increaseButton.setTextColor(ContextCompat.getColor(getContext(), R.color.orange));
            increaseButton.setEnabled(true);
        } else if (amount < maxAmount) {
            decreaseButton.setTextColor(ContextCompat.getColor(getContext(), R.color.orange));
            decreaseButton.setEnabled(true);
            increaseButton.setTextColor(ContextCompat.getColor(getContext(), R.color.orange));
            increaseButton.setEnabled(true);
        } else {
            decreaseButton.setTextColor(ContextCompat.getColor(getContext(), R.color.orange));
            decreaseButton.setEnabled(true);
            increaseButton.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
            increaseButton.setEnabled(false);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * 输入框字符变化监听；
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Emptying the field returns here without touching amount, so the last parsed value stays
        // in force.
        if (s.toString().isEmpty()){
            return;
        }

        //这里需要考虑到的问题是，输入值的合理化处理；
        amount = Integer.valueOf(s.toString());
        //1.输入框值大于最多值，默认设置为最大值；
        if (amount > maxAmount) {
            // Writing the max re-enters this method with the clamped value, which then notifies
            // the listener, and the return keeps the oversized value from being reported. With
            // maxAmount 99, typing 150 leaves the field and amount at 99 with one
            // onAmountChanged(99).
            amountEditText.setText(""+maxAmount);
            return;
        }

        //2.执行自定义的针对输入框字符变化的监听；
        if (changeListener != null){
            changeListener.onAmountChanged(this, amount);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onClick(View v) {
        // 点加减按钮时，只处理最小，最大关系；
        switch (v.getId()) {
            case R.id.btnDecrease:
                // At a limit the click changes nothing, but it still clears focus, refreshes the
                // buttons and notifies the change listener.
                if (amount > 1) {
                    --amount;
                    // setText re-enters afterTextChanged, which notifies the change listener, and
                    // the end of onClick notifies it again. A step from 2 to 3 therefore reaches
                    // that listener twice with 3.
                    amountEditText.setText("" + amount);

                    if (decreaseListener != null)
                        decreaseListener.onDecrease(amount);
                }
                break;

            case R.id.btnIncrease:
                if (amount < maxAmount) {
                    ++amount;
                    amountEditText.setText("" + amount);

                    if (increaseListener != null)
                        increaseListener.onIncrease(amount);
                }
                break;
        }

        amountEditText.clearFocus();
        updateButtons(amount);

        if (changeListener != null)
            changeListener.onAmountChanged(this, amount);
    }

    /**
     * Goes through setText, so a value above maxAmount is clamped and the change listener is told.
     * The buttons are not refreshed.
     */
    public void setAmount(int amount) {
        this.amount = amount;
        amountEditText.setText("" + amount);
    }

    public void setMaxAmount(int maxAmount) {
        // Only stored: the buttons are not re-evaluated and a current amount above the new limit
        // is not clamped here.
        this.maxAmount = maxAmount;
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.changeListener = onAmountChangeListener;
    }

    public void setOnAmountDecreaseListener(OnAmountDecreaseListener onAmountDecreaseListener) {
        this.decreaseListener = onAmountDecreaseListener;
    }

    public void setOnAmountIncreaseListener(OnAmountIncreaseListener onAmountIncreaseListener) {
        this.increaseListener = onAmountIncreaseListener;
    }
}
