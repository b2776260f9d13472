/*
 * Removes a confirmed template row from the activity's list, and shows the add button again once
 * fewer than three rows remain.
 */
package com.oblabex.partner.business.roomdetails.view;

import android.view.View;

class ConfirmRemoveListener implements View.OnClickListener {

  final RemoveTemplateClickListener listener;

  ConfirmRemoveListener(RemoveTemplateClickListener listener) {
    this.listener = listener;
  }

  @Override public void onClick(View v) {
    listener.activity.layoutTemplates.removeView(listener.targetView);
    if (listener.activity.layoutTemplates.getChildCount() < 3) {
      listener.activity.layoutAddTemplate.setVisibility(View.VISIBLE);
    }
  }
}
