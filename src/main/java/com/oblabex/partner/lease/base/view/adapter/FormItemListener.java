/*
 * Callbacks from form items for clicks, value changes (one variant adds an int for the triggering
 * view), deletes and edits.
 */
package com.oblabex.partner.lease.base.view.adapter;

import com.oblabex.partner.lease.base.widget.FormItemVo;

public interface FormItemListener {

    void onItemClick(FormItemVo item);

    void onItemValueChange(FormItemVo item, String value);

    void onItemValueChangeAt(FormItemVo item,  String value,int triggerView);

    void onItemDelete(FormItemVo item);

    void onItemEdit(FormItemVo item);
}
