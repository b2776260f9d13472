/*
 * Single-method callback that DialogHelper.showList calls with the tapped row's index and text.
 */
package com.garmetor.partner.rct.mgdialog.callback;

/**
 * 列表对话框的选中回调
 */
public interface ItemCallback {
    void onItem(int position, String value);
}
