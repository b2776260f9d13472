/*
 * A counter widget: the user steps an integer amount with decrease and increase buttons or types
 * it in, and the value is kept between 0 and maxAmount. Button taps go through setAmount, whose
 * setText runs afterTextChanged. Typed and stepped values therefore both end up parsed from the
 * text, clamped, shown in the buttons' enabled state and reported to the listener.
 */
package com.oblabex.partner.lease.base.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblabex.partner.lease.base.R;

public class AmountExpertView extends LinearLayout implements View.OnClickListener, TextWatcher {

    private TextView nameView;
    private EditText amountEdit;
    private ImageButton decreaseButton, increaseButton;

    /**
     * Current value; afterTextChanged keeps it in step with the text field.
     */
    private int amount = 1;

    /**
     * Upper bound, 300 unless setMaxAmount is called; changing it neither re-clamps the current
     * amount nor refreshes the buttons.
     */
    private int maxAmount = 300;

    private OnAmountChangeListener amountListener;

    public AmountExpertView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_amount_expert, this);

        nameView = (TextView) findViewById(R.id.tv_name);
        amountEdit = (EditText) findViewById(R.id.et_value);

        decreaseButton = findViewById(R.id.btnDecrease);
        increaseButton = findViewById(R.id.btnIncrease);

        decreaseButton.setOnClickListener(this);
        increaseButton.setOnClickListener(this);
        amountEdit.addTextChangedListener(this);
        updateButtons(amount);
    }


    /**
     * Zero or less disables decrease and shows a "0" hint in the empty field; reaching maxAmount
     * disables increase.
     */
    public void updateButtons(int amount) {
        if (amount <= 0) {
            decreaseButton.setEnabled(false);
            increaseButton.setEnabled(true);
            amountEdit.setHint("0");
        } else if (amount < maxAmount) {
            decreaseButton.setEnabled(true);
            increaseButton.setEnabled(true);
        } else {
            decreaseButton.setEnabled(true);
            increaseButton.setEnabled(false);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trace with maxAmount 300: typing "450" parses to 450, so the text is replaced with "300"
        // and this call returns; the replacement runs afterTextChanged again, which parses 300,
        // updates the buttons and notifies. Text that does not parse as an int, such as a too-long
        // number, counts as Integer.MAX_VALUE and is clamped the same way.
        if (s.toString().isEmpty()) {
            amount = 0;
        } else {
            try {
                amount = Integer.valueOf(s.toString());
            } catch (NumberFormatException e) {
                amount = Integer.MAX_VALUE;
            }
            if (amount > maxAmount) {
                amountEdit.setText(maxAmount + "");
                return;
            }
        }

        updateButtons(amount);
        if (amountListener != null) {
            amountListener.onAmountChanged(AmountExpertView.this, amount);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Stepping stops at 0 and at maxAmount; setAmount rewrites the text, which runs
        // afterTextChanged and its listener call.
        if (id == R.id.btnDecrease) {
            if (amount > 0) {
                amount--;
                setAmount(amount);
            }
        } else if (id == R.id.btnIncrease) {
            if (amount < maxAmount) {
                amount++;
                setAmount(amount);
            }
        }
        amountEdit.clearFocus();
        if (amountListener != null) {
            amountListener.onAmountChanged(AmountExpertView.this, amount);
        }
    }


    public void setAmount(int amount) {
        this.amount = amount;
        if (this.amount <= 0) {
            // Zero or below clears the field so the hint shows, and afterTextChanged then reads
            // the empty text as 0.
            amountEdit.setText(null);
        } else {
            amountEdit.setText(String.valueOf(amount));
        }
        updateButtons(this.amount);
    }

    public void setMaxAmount(int max) {
        this.maxAmount = max;
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    public void setOnAmountChangeListener(OnAmountChangeListener l) {
        this.amountListener = l;
    }

    public interface OnAmountChangeListener {
        public void onAmountChanged(View v, int newAmount);
    }

}
