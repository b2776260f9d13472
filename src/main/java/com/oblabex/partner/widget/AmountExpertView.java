/*
 * A compound view showing a name, an editable whole-number amount and decrease and increase
 * buttons, kept between 0 and a maximum. Button clicks and typed text both update the shared
 * amount field and report it to an optional listener. updateButtonStates enables the buttons and
 * colors the text for the current value. Setting the text from code re-enters afterTextChanged, so
 * the text watcher also runs after button clicks and setter calls.
 */
package com.oblabex.partner.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;

/**
 * Description：带左右增减按钮的显示控件<br>
 */

public class AmountExpertView extends LinearLayout implements TextWatcher, View.OnClickListener {
    private EditText valueEdit;
    private TextView nameView;
    private ImageButton decreaseButton;
    private ImageButton increaseButton;

    private OnAmountChangeListener listener;

    public interface OnAmountChangeListener {
        void onAmountChanged(View view, int amount);
    }

    /**
     * Starts at 1; the constructor applies button states for this value before any setAmount call.
     */
    private int amount = 1;
    /**
     * Upper bound used by the increase button, the text watcher and updateButtonStates; the
     * default is 300.
     */
    private int maxAmount = 300;

    public AmountExpertView(Context context) {
        this(context, null);
    }

    public AmountExpertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates the layout into this view itself, so the four findViewById lookups below search
        // its children.
        LayoutInflater.from(context).inflate(R.layout.view_amount_expert, this);

        nameView = (TextView) this.findViewById(R.id.tv_name);
        valueEdit = (EditText) this.findViewById(R.id.et_value);
        decreaseButton = (ImageButton) this.findViewById(R.id.btnDecrease);
        increaseButton = (ImageButton) this.findViewById(R.id.btnIncrease);

        decreaseButton.setOnClickListener(this);
        increaseButton.setOnClickListener(this);
        valueEdit.addTextChangedListener(this);
        updateButtonStates(amount);
    }

    public void setOnAmountChangeListener(OnAmountChangeListener l) {
        listener = l;
    }

    /**
     * Only stores the bound; button states are refreshed on the next setAmount call or click.
     */
    public void setMaxAmount(int maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    public void setAmount(int amount) {
        this.amount = amount;
        // setText fires afterTextChanged, which parses the text back, caps it at maxAmount and
        // notifies the listener.
        valueEdit.setText(amount + "");
        updateButtonStates(this.amount);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO analytics agent before handling it.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btnDecrease:
                // Decrease stops at 0 and increase stops at maxAmount; at a limit the text is left
                // unchanged, but the listener below is still called.
                if (amount > 0) {
                    amount--;
                    valueEdit.setText(amount + "");
                }
                break;

            case R.id.btnIncrease:
                if (amount < maxAmount) {
                    amount++;
                    valueEdit.setText(amount + "");
                }
                break;
        }

        valueEdit.clearFocus();
        updateButtonStates(amount);
        if (null != listener) listener.onAmountChanged(this, amount);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text, such as a cleared field, leaves amount at its last value and notifies
        // nobody.
        if (!s.toString().isEmpty()) {
            // Text that is not a number, or is out of int range, makes Integer.valueOf throw
            // NumberFormatException.
            amount = Integer.valueOf(s.toString());
            if (amount > maxAmount) {
                // Replacing the text re-enters this method with maxAmount, which then notifies:
                // with a max of 300, typing 350 ends with amount 300 and one callback with 300.
                valueEdit.setText(maxAmount + "");
            }
            else {
                if (null != listener) listener.onAmountChanged(this, amount);
            }
        }
    }

    /**
     * Values at or below 0 disable decrease and gray the text; values at or above maxAmount
     * disable increase; any value between enables both. The parameter shadows the field, so the
     * caller chooses the value checked.
     */
    public void updateButtonStates(int amount) {
        if (amount <= 0) {
            decreaseButton.setEnabled(false);
            increaseButton.setEnabled(true);
            valueEdit.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_light));
        }
        else if (amount >= maxAmount) {
            decreaseButton.setEnabled(true);
            increaseButton.setEnabled(false);
            valueEdit.setTextColor(ContextCompat.getColor(getContext(), R.color.input_content));
        }
        else {
            decreaseButton.setEnabled(true);
            increaseButton.setEnabled(true);
            valueEdit.setTextColor(ContextCompat.getColor(getContext(), R.color.input_content));
        }
    }
}
