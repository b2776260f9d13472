/*
 * Limits an EditText to a decimal amount with at most two digits after the point by rewriting the
 * field's text after each edit. beforeTextChanged saves the old text, and afterTextChanged
 * compares against it and rewrites the field through setText.
 */
package com.oblabex.partner.base.widget.form;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class DecimalInputWatcher implements TextWatcher {
    private EditText editText;
    /**
     * True while afterTextChanged rewrites the field; setText calls back into this watcher, and
     * the flag makes those nested calls do nothing.
     */
    private boolean updating = false;
    /**
     * 变化前的文本
     */
    private String lastText;

    public DecimalInputWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lastText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!updating && !lastText.equals(s.toString())) {
            updating = true;
            String temp = s.toString();
            // A leading zero followed by anything but a point resets the field, e.g. "05" becomes
            // "0".
            if (temp.startsWith("0")
                    && temp.length() > 1
                    && !temp.substring(1, 2).equals(".")) {
                editText.setText("0");
                editText.setSelection(1);
            } else if (temp.startsWith(".")) {
                editText.setText("");
            } else if (temp.contains(".")) {
                // The part from the point onward includes the point, so "1.234" gives ".234",
                // which is over three characters and is cut to "1.23".
                String string = temp.substring(temp.indexOf("."));
                if (string.length() > 3) {
                    temp = temp.substring(0, temp.indexOf(".") + 3);
                    editText.setText(temp);
                    editText.setSelection(temp.length());
                }
            }
            updating = false;
        }
    }
}
