/*
 * Keeps an EditText holding a decimal amount valid. It allows no leading zero before other digits,
 * no leading point, and at most two digits after the point. Each change is checked after it
 * happens and corrected by rewriting the text.
 */
package com.garmetor.partner.mgitem.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class DecimalTextWatcher implements TextWatcher {
    //记录改变前的字符串
    private String previousText;
    private EditText editText;

    public DecimalTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /* 是否正在由自身修改文本 */
    private boolean selfChanging = false;

    @Override
    public void afterTextChanged(Editable editable) {
        // The flag stops the rewrites below from being checked again when setText fires this
        // watcher. Unchanged text is skipped.
        if (!selfChanging && !previousText.equals(editable.toString())) {

            selfChanging = true;
            String text = editable.toString();
            // "05" becomes "0", while "0.5" passes through unchanged.
            if (text.startsWith("0") && text.length() > 1 && !text.substring(1, 2).equals(".")) {
                editText.setText("0");
                editText.setSelection(1);
            } else if (text.startsWith(".")) {
                editText.setText("");
            } else if (text.contains(".")) {
                String substring = text.substring(text.indexOf("."));
                // "12.345" has the tail ".345" of length 4, so it is cut to "12.34" and the cursor
                // moves to the end.
                if (substring.length() > 3) {
                    String newText = text.substring(0, text.indexOf(".") + 3);
                    editText.setText(newText);
                    editText.setSelection(newText.length());
                }
            }
            selfChanging = false;
        }
    }
}
