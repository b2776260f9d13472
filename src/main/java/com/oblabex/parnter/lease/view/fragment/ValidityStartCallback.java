/*
 * Date-picker callback that writes the chosen date string straight into the fragment's
 * certificate-validity start row.
 */
package com.oblabex.parnter.lease.view.fragment;

import com.oblabex.partner.base.component.dialog.DateTimePickerHelper;

class ValidityStartCallback implements DateTimePickerHelper.DateCallback {
  final RenterOpreateFragment fragment;

  ValidityStartCallback(RenterOpreateFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onDateSelected(String date) {
    fragment.wllValidityCertificateStartLease.setValue(date);
  }
}
