/*
 * Asks for confirmation before a template row is removed. The delete button runs a
 * ConfirmRemoveListener built from this listener's activity and row, and the cancel button has no
 * listener.
 */
package com.oblabex.partner.business.roomdetails.view;

import android.view.View;

import com.oblabex.partner.base.util.AlertDialogs;

class RemoveTemplateClickListener implements View.OnClickListener {

  final ManageDescriptionTemplateActivity activity;

  final View targetView;

  RemoveTemplateClickListener(ManageDescriptionTemplateActivity activity, View targetView) {
    this.activity = activity;
    this.targetView = targetView;
  }

  @Override public void onClick(View v) {
    AlertDialogs.showConfirmOrCancelDialog(activity, "提示", "确定删除此模板?", false,
        "删除", new ConfirmRemoveListener(this),
        "取消", null);
  }
}
