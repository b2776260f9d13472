/*
 * Wraps a single number-only edit text, capped at six characters, inside a LinearLayout and
 * forwards its changes to one optional listener. After every edit the listener gets the whole
 * current text. When the text reaches six characters, the listener also gets the same text as
 * complete.
 */
package com.garmetor.partner.msgvalidateview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.garmetor.partner.msgvalidateview.imebugfixer.ImeDelBugFixedEditText;

/**
 * The field for an SMS verification code of six digits: reports each change and the completed
 * code.
 */
public class GridMsgView extends LinearLayout {

    public interface OnMsgNumChangedListener {
        void onTextChanged(String msgNum);

        void onInputComplete(String msgNum);
    }

    private static final int CODE_LENGTH = 6;

    private final ImeDelBugFixedEditText input;
    private OnMsgNumChangedListener listener;

    public GridMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new ImeDelBugFixedEditText(context, null);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter rejects input beyond six characters, so the length stays between 0 and
        // 6 and the completion check below can test for equality.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no listener set, edits are not reported, and a listener set later does not
                // receive earlier text.
                if (listener == null) {
                    return;
                }
                String code = s.toString();
                listener.onTextChanged(code);
                // Fires on each edit that leaves six characters, e.g. typing the sixth digit.
                // clear() also passes through here with "", which is reported only as a change.
                if (code.length() == CODE_LENGTH) {
                    listener.onInputComplete(code);
                }
            }
        });
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnMsgNumChangedListener(OnMsgNumChangedListener listener) {
        this.listener = listener;
    }

    /** Empties the typed code. */
    public void clear() {
        input.setText("");
    }

    public String getMsgNum() {
        return input.getText().toString();
    }

    @Override
    public boolean performClick() {
        input.requestFocus();
        return super.performClick();
    }
}
