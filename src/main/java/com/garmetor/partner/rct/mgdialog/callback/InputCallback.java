/*
 * Single-method callback that DialogHelper.showPassword calls with the typed text, which may be
 * empty.
 */
package com.garmetor.partner.rct.mgdialog.callback;

/**
 * 输入框对话框的确认回调
 */
public interface InputCallback {
    void onInput(String input);
}
