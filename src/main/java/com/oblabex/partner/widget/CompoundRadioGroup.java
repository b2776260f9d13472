/*
 * Keeps one RadioButton checked among all radio buttons anywhere in its subtree. onFinishInflate
 * walks the tree once, storing each button and listening for its check, and check(id) sets every
 * stored button according to whether its id matches. The updating flag stops those setChecked
 * calls from re-entering check through the listeners.
 */
package com.oblabex.partner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * A radio group whose buttons may sit inside nested rows: checking one button unchecks the others.
 */
public class CompoundRadioGroup extends LinearLayout {

    private final List<RadioButton> buttons = new ArrayList<>();
    private int checkedId = View.NO_ID;
    private boolean updating;

    public CompoundRadioGroup(Context context) {
        super(context);
    }

    public CompoundRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only buttons present at inflation are collected; buttons added later are not tracked.
        collect(this);
    }

    private void collect(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                RadioButton button = (RadioButton) child;
                buttons.add(button);
                if (button.isChecked()) {
                    // If several buttons start checked, the last one found is the one recorded.
                    checkedId = button.getId();
                }
                button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked && !updating) {
                            check(buttonView.getId());
                        }
                    }
                });
            } else if (child instanceof ViewGroup) {
                collect((ViewGroup) child);
            }
        }
    }

    public void check(int id) {
        updating = true;
        for (RadioButton button : buttons) {
            button.setChecked(button.getId() == id);
        }
        updating = false;
        // An id that no button has unchecks them all, yet getCheckedRadioButtonId still returns
        // that id.
        checkedId = id;
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }
}
