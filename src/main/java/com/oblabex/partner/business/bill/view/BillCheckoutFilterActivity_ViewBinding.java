/*
 * Connects BillCheckoutFilterActivity to its layout. Eight views are bound into the activity's
 * fields, and five clickable ones (the community spinner, both date fields, reset and confirm) are
 * wired to the activity's single onClick. Reset and confirm get listeners but no field. References
 * to the five clicked views are kept so that unbind can remove their listeners after clearing the
 * fields.
 */
package com.oblabex.partner.business.bill.view;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.DateSpinnerForm;
import com.oblabex.partner.base.widget.form.ItemsPickerForm;
import com.oblabex.partner.base.widget.form.SpinnerForm;

public class BillCheckoutFilterActivity_ViewBinding implements Unbinder {
  private BillCheckoutFilterActivity target;

  /**
   * These five references exist only so unbind can detach the listeners; the activity never reads
   * them.
   */
  private View sfCommunityView;

  private View dsfStartDateView;

  private View dsfEndDateView;

  private View btnResetView;

  private View btnConfirmView;

  public BillCheckoutFilterActivity_ViewBinding(final BillCheckoutFilterActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view in turn.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ipfBillType = Utils.findRequiredViewAsType(source, R.id.ipf_bill_type, "field 'ipfBillType'", ItemsPickerForm.class);
    target.ipfBillStatus = Utils.findRequiredViewAsType(source, R.id.ipf_bill_status, "field 'ipfBillStatus'", ItemsPickerForm.class);
    // Found first as a plain View so the same object can be both cast into the field and given a
    // listener; the description names the field and the method so a missing view is reported for
    // either.
    view = Utils.findRequiredView(source, R.id.sf_community, "field 'sfCommunity' and method 'onClick'");
    target.sfCommunity = Utils.castView(view, R.id.sf_community, "field 'sfCommunity'", SpinnerForm.class);
    sfCommunityView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, then forwards the clicked view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etHouse = Utils.findRequiredViewAsType(source, R.id.et_house, "field 'etHouse'", EditText.class);
    target.tvRangeDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_range_date_title, "field 'tvRangeDateTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dsf_start_date, "field 'dsfStartDate' and method 'onClick'");
    target.dsfStartDate = Utils.castView(view, R.id.dsf_start_date, "field 'dsfStartDate'", DateSpinnerForm.class);
    dsfStartDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dsf_end_date, "field 'dsfEndDate' and method 'onClick'");
    target.dsfEndDate = Utils.castView(view, R.id.dsf_end_date, "field 'dsfEndDate'", DateSpinnerForm.class);
    dsfEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Found without a cast, since nothing but the listener needs this view.
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onClick'");
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BillCheckoutFilterActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ipfBillType = null;
    target.ipfBillStatus = null;
    target.sfCommunity = null;
    target.etHouse = null;
    target.tvRangeDateTitle = null;
    target.dsfStartDate = null;
    target.dsfEndDate = null;

    // Each listener captures the activity, so clearing it stops the views from keeping the
    // activity reachable.
    sfCommunityView.setOnClickListener(null);
    sfCommunityView = null;
    dsfStartDateView.setOnClickListener(null);
    dsfStartDateView = null;
    dsfEndDateView.setOnClickListener(null);
    dsfEndDateView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
