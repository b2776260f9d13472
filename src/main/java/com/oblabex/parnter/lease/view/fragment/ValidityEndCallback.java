/*
 * Date-picker callback that writes the chosen date string straight into the fragment's
 * certificate-validity end row.
 */
package com.oblabex.parnter.lease.view.fragment;

import com.oblabex.partner.base.component.dialog.DateTimePickerHelper;

class ValidityEndCallback implements DateTimePickerHelper.DateCallback {
  final RenterOpreateFragment fragment;

  ValidityEndCallback(RenterOpreateFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onDateSelected(String date) {
    fragment.wllValidityCertificateEndLease.setValue(date);
  }
}
