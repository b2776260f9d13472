/*
 * Callback used by both adapters: level 0 for parents, level 1 for children.
 */
package com.oblabex.partner.bill.widget.linkedmutil;

import com.garmetor.widget.mglinkedlistview.LinkedItem;

public interface OnLevelSelectListener<T extends LinkedItem<T>> {

    void onItemSelected(int level, T item);
}
