/*
 * Connects LeaseFilterActivity's fields and click handling to the inflated layout. Eight views are
 * bound as fields. Of these, the community spinner and the four date forms are also click targets,
 * while the reset and confirm buttons are click-only. Every click passes through a debouncing
 * listener to the activity's single onClick, which tells views apart by id. The clickable views
 * are held here as well, so unbind can remove their listeners after clearing the fields.
 */
package com.oblabex.partner.component.activity.sale;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.DateSpinnerForm;
import com.oblabex.partner.base.widget.form.ItemsPickerForm;
import com.oblabex.partner.base.widget.form.SpinnerForm;

public class LeaseFilterActivity_ViewBinding implements Unbinder {
  private LeaseFilterActivity target;

  /**
   * These seven fields hold each view a listener was set on, separately from the activity fields
   * that unbind nulls first.
   */
  private View viewBtnReset;

  private View viewDsfStartEarliest;

  private View viewDsfStartLatest;

  private View viewDsfEndEarliest;

  private View viewDsfEndLatest;

  private View viewSfCommunity;

  private View viewBtnConfirm;

  public LeaseFilterActivity_ViewBinding(final LeaseFilterActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ipfContractType = Utils.findRequiredViewAsType(source, R.id.ipf_contract_type, "field 'ipfContractType'", ItemsPickerForm.class);
    // For a view that is both a field and a click target, it is looked up once with
    // findRequiredView and then cast with castView. A missing or mistyped id therefore fails with
    // a message naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.sf_community, "field 'sfCommunity' and method 'onClick'");
    target.sfCommunity = Utils.castView(view, R.id.sf_community, "field 'sfCommunity'", SpinnerForm.class);
    viewSfCommunity = view;
    // Clicks reach the activity's onClick, and the debouncing wrapper drops extra clicks that come
    // in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The address field takes no clicks, so a typed lookup is enough.
    target.etHouse = Utils.findRequiredViewAsType(source, R.id.et_house, "field 'etHouse'", EditText.class);
    view = Utils.findRequiredView(source, R.id.dsf_start_earliest, "field 'dsfStartEarliest' and method 'onClick'");
    target.dsfStartEarliest = Utils.castView(view, R.id.dsf_start_earliest, "field 'dsfStartEarliest'", DateSpinnerForm.class);
    viewDsfStartEarliest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dsf_start_latest, "field 'dsfStartLatest' and method 'onClick'");
    target.dsfStartLatest = Utils.castView(view, R.id.dsf_start_latest, "field 'dsfStartLatest'", DateSpinnerForm.class);
    viewDsfStartLatest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dsf_end_earliest, "field 'dsfEndEarliest' and method 'onClick'");
    target.dsfEndEarliest = Utils.castView(view, R.id.dsf_end_earliest, "field 'dsfEndEarliest'", DateSpinnerForm.class);
    viewDsfEndEarliest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dsf_end_latest, "field 'dsfEndLatest' and method 'onClick'");
    target.dsfEndLatest = Utils.castView(view, R.id.dsf_end_latest, "field 'dsfEndLatest'", DateSpinnerForm.class);
    viewDsfEndLatest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The buttons have no activity fields, so only findRequiredView is used, and the view is kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onClick'");
    viewBtnReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LeaseFilterActivity target = this.target;
    // Once target is nulled, a second unbind throws instead of touching cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ipfContractType = null;
    target.sfCommunity = null;
    target.etHouse = null;
    target.dsfStartEarliest = null;
    target.dsfStartLatest = null;
    target.dsfEndEarliest = null;
    target.dsfEndLatest = null;

    // Listeners are removed through the kept views, because the activity fields were nulled just
    // above.
    viewSfCommunity.setOnClickListener(null);
    viewSfCommunity = null;
    viewDsfStartEarliest.setOnClickListener(null);
    viewDsfStartEarliest = null;
    viewDsfStartLatest.setOnClickListener(null);
    viewDsfStartLatest = null;
    viewDsfEndEarliest.setOnClickListener(null);
    viewDsfEndEarliest = null;
    viewDsfEndLatest.setOnClickListener(null);
    viewDsfEndLatest = null;
    viewBtnReset.setOnClickListener(null);
    viewBtnReset = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
