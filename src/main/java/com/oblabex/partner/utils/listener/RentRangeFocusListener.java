/*
 * When an EditText loses focus, checks that its trimmed text, if any, is a rent from 100 to
 * 999999.99; otherwise it shows a toast and clears the field.
 */
package com.oblabex.partner.utils.listener;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.garmetor.partner.util.ConvertUtil;
import com.oblabex.partner.base.session.ToastUtils;

/**
 * 租金范围设置同意输入焦点监听
 */

public class RentRangeFocusListener implements View.OnFocusChangeListener {
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            if (v instanceof EditText) {
                EditText editText = (EditText) v;
                final String content = editText.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    final Double rent = ConvertUtil.toDouble(content);
                    // Both bounds are inclusive: 100 and 999999.99 are kept, while 99.5 or 1000000
                    // clears the field. Empty text is never checked.
                    if (rent < 100.0 || rent > 999999.99) {
                        ToastUtils.showToast("租金范围在100~999999.99之间！");
                        editText.setText("");
                    }
                }
            }
        }
    }
}
