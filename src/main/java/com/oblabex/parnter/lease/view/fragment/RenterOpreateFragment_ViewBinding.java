/*
 * Wires a RenterOpreateFragment to its inflated layout. The constructor looks up each form row,
 * the scroll container and the action area by id, assigns them to the fragment's fields, and
 * routes clicks on the tv_right view to the fragment's onViewClicked. unbind reverses this by
 * nulling every assigned field and detaching that click listener, and it may run only once per
 * instance. The fragment's fields are usable only between construction and unbind.
 */
package com.oblabex.parnter.lease.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmetor.partner.mgitem.ItemRemarkInputForm;
import com.garmetor.partner.mgitem.ItemTextForm;
import com.garmetor.partner.mgitem.ItemTextInputForm;
import com.garmetor.partner.mgitem.ItemTextPickerForm;
import com.garmetor.partner.mgitem.ItemTextStatusForm;
import com.garmetor.partner.mgitem.ItemTextTitleForm;
import com.oblabex.parnter.lease.R;

public class RenterOpreateFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private RenterOpreateFragment target;

  /**
   * Kept only so unbind can remove the click listener from tv_right.
   */
  private View viewRight;

  @UiThread
  public RenterOpreateFragment_ViewBinding(final RenterOpreateFragment target, View source) {
    this.target = target;

    View view;
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.wllTag1 = Utils.findRequiredViewAsType(source, R.id.wtv_tag1_lease, "field 'wllTag1'", ItemTextTitleForm.class);
    target.wllLeaseStatus = Utils.findRequiredViewAsType(source, R.id.wll_lease_status, "field 'wllLeaseStatus'", ItemTextStatusForm.class);
    target.wllMovetimeLease = Utils.findRequiredViewAsType(source, R.id.wll_movetime_lease, "field 'wllMovetimeLease'", ItemTextForm.class);
    target.wllCheckInTimeLease = Utils.findRequiredViewAsType(source, R.id.wll_checkIn_time_lease, "field 'wllCheckInTimeLease'", ItemTextPickerForm.class);
    target.wllNameLease = Utils.findRequiredViewAsType(source, R.id.wll_name_lease, "field 'wllNameLease'", ItemTextInputForm.class);
    target.wllSexLease = Utils.findRequiredViewAsType(source, R.id.wll_sex_lease, "field 'wllSexLease'", ItemTextPickerForm.class);
    target.wllNationalityLease = Utils.findRequiredViewAsType(source, R.id.wll_nationality_lease, "field 'wllNationalityLease'", ItemTextPickerForm.class);
    target.wllCertNumberLease = Utils.findRequiredViewAsType(source, R.id.wll_certNumber_lease, "field 'wllCertNumberLease'", ItemTextInputForm.class);
    target.wllCertificateLease = Utils.findRequiredViewAsType(source, R.id.wll_certificate_lease, "field 'wllCertificateLease'", ItemTextPickerForm.class);
    target.wllAddressLease = Utils.findRequiredViewAsType(source, R.id.wll_address_lease, "field 'wllAddressLease'", ItemTextInputForm.class);
    target.wllValidityCertificateStartLease = Utils.findRequiredViewAsType(source, R.id.wll_validity_certificate_start_lease, "field 'wllValidityCertificateStartLease'", ItemTextPickerForm.class);
    // The end-date row is taken from wll_validity_certificate_lease, while the start-date row uses
    // the id with the start suffix.
    target.wllValidityCertificateEndLease = Utils.findRequiredViewAsType(source, R.id.wll_validity_certificate_lease, "field 'wllValidityCertificateEndLease'", ItemTextPickerForm.class);
    target.wllPhoneLease = Utils.findRequiredViewAsType(source, R.id.wll_phone_lease, "field 'wllPhoneLease'", ItemTextInputForm.class);
    target.wllJobLease = Utils.findRequiredViewAsType(source, R.id.wll_job_lease, "field 'wllJobLease'", ItemTextInputForm.class);
    target.wllEnjoyLease = Utils.findRequiredViewAsType(source, R.id.wll_enjoy_lease, "field 'wllEnjoyLease'", ItemTextInputForm.class);
    target.wllConstellationLease = Utils.findRequiredViewAsType(source, R.id.wll_constellation_lease, "field 'wllConstellationLease'", ItemTextPickerForm.class);
    target.wllBrithdayLease = Utils.findRequiredViewAsType(source, R.id.wll_brithday_lease, "field 'wllBrithdayLease'", ItemTextPickerForm.class);
    target.wllIDPhotoLease = Utils.findRequiredViewAsType(source, R.id.wll_IDPhoto_lease, "field 'wllIDPhotoLease'", ItemTextPickerForm.class);
    target.wllRemarkLease = Utils.findRequiredViewAsType(source, R.id.wll_remark_lease, "field 'wllRemarkLease'", ItemRemarkInputForm.class);
    target.wllRegisterLease = Utils.findRequiredViewAsType(source, R.id.wll_register_lease, "field 'wllRegisterLease'", ItemTextPickerForm.class);
    target.wllEducationLease = Utils.findRequiredViewAsType(source, R.id.wll_education_lease, "field 'wllEducationLease'", ItemTextPickerForm.class);
    target.wllCompanyLease = Utils.findRequiredViewAsType(source, R.id.wll_company_lease, "field 'wllCompanyLease'", ItemTextInputForm.class);
    target.wllWorkstartLease = Utils.findRequiredViewAsType(source, R.id.wll_workstart_lease, "field 'wllWorkstartLease'", ItemTextPickerForm.class);
    target.wllWorktimeLease = Utils.findRequiredViewAsType(source, R.id.wll_worktime_lease, "field 'wllWorktimeLease'", ItemTextInputForm.class);
    target.wllAcceptanceNumberLease = Utils.findRequiredViewAsType(source, R.id.wll_acceptanceNumber_lease, "field 'wllAcceptanceNumberLease'", ItemTextInputForm.class);
    target.wllEmeContactLease = Utils.findRequiredViewAsType(source, R.id.wll_emeContact_lease, "field 'wllEmeContactLease'", ItemTextInputForm.class);
    target.wllEmeRelationLease = Utils.findRequiredViewAsType(source, R.id.wll_emeRelation_lease, "field 'wllEmeRelationLease'", ItemTextPickerForm.class);
    target.wllEmePhoneLease = Utils.findRequiredViewAsType(source, R.id.wll_emePhone_lease, "field 'wllEmePhoneLease'", ItemTextInputForm.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    // Looked up untyped first because the same view is both cast into tvRight and given the click
    // handler; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewRight = view;
    // DebouncingOnClickListener drops further clicks on any Butter Knife debounced view until the
    // main thread runs its re-enable post, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llOperat = Utils.findRequiredViewAsType(source, R.id.ll_operat, "field 'llOperat'", LinearLayout.class);
  }

  /**
   * Call this before the fragment's view is discarded so the fragment stops holding views; any of
   * these fields read afterwards are null.
   */
  @Override
  @CallSuper
  public void unbind() {
    RenterOpreateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a second unbind hits the exception above instead of running
    // again.
    this.target = null;

    target.nestedScrollView = null;
    target.wllTag1 = null;
    target.wllLeaseStatus = null;
    target.wllMovetimeLease = null;
    target.wllCheckInTimeLease = null;
    target.wllNameLease = null;
    target.wllSexLease = null;
    target.wllNationalityLease = null;
    target.wllCertNumberLease = null;
    target.wllCertificateLease = null;
    target.wllAddressLease = null;
    target.wllValidityCertificateStartLease = null;
    target.wllValidityCertificateEndLease = null;
    target.wllPhoneLease = null;
    target.wllJobLease = null;
    target.wllEnjoyLease = null;
    target.wllConstellationLease = null;
    target.wllBrithdayLease = null;
    target.wllIDPhotoLease = null;
    target.wllRemarkLease = null;
    target.wllRegisterLease = null;
    target.wllEducationLease = null;
    target.wllCompanyLease = null;
    target.wllWorkstartLease = null;
    target.wllWorktimeLease = null;
    target.wllAcceptanceNumberLease = null;
    target.wllEmeContactLease = null;
    target.wllEmeRelationLease = null;
    target.wllEmePhoneLease = null;
    target.container = null;
    target.tvRight = null;
    target.llOperat = null;

    // Removing the listener drops the anonymous class's reference to the fragment that tv_right
    // would otherwise keep.
    viewRight.setOnClickListener(null);
    viewRight = null;
  }
}
