/*
 * Connects the views of the lease filter layout to the fields of a LeaseFilterActivity and sends
 * its taps to that activity's onClick. The constructor finds each required view by id and casts it
 * to the field's type. For the seven clickable views, it also keeps a reference and sets a
 * debounced listener that forwards to target.onClick. unbind can succeed only once after
 * construction: it clears the activity's view fields and removes every listener it set.
 */
package com.oblabex.partner.business.sale.view;

import androidx.appcompat.widget.Toolbar;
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
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private LeaseFilterActivity target;

  /**
   * These references are kept only so unbind can remove the listeners after the activity's own
   * fields have been cleared.
   */
  private View sfCommunityView;
  private View dsfStartEarliestView;
  private View dsfStartLatestView;
  private View dsfEndEarliestView;
  private View dsfEndLatestView;
  private View btnResetView;
  private View btnConfirmView;

  public LeaseFilterActivity_ViewBinding(LeaseFilterActivity target, View source) {
    this.target = target;

    View view;
    // Toolbar, contract type and house text are only bound, not clickable. findRequiredViewAsType
    // fails with a message naming the field if the id is missing or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ipfContractType = Utils.findRequiredViewAsType(source, R.id.ipf_contract_type, "field 'ipfContractType'", ItemsPickerForm.class);
    // Views that are both a field and a click target are found first and then cast separately, so
    // the same View can get a listener and be kept for unbind.
    view = Utils.findRequiredView(source, R.id.sf_community, "field 'sfCommunity' and method 'onClick'");
    target.sfCommunity = Utils.castView(view, R.id.sf_community, "field 'sfCommunity'", SpinnerForm.class);
    sfCommunityView = view;
    // A debounced listener drops a rapid repeat tap instead of forwarding it twice. This matters
    // because each tap here may open a dialog or close the screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etHouse = Utils.findRequiredViewAsType(source, R.id.et_house, "field 'etHouse'", EditText.class);
    // The four date forms are wired the same way; each tap goes to the single onClick, which tells
    // them apart by view id.
    view = Utils.findRequiredView(source, R.id.dsf_start_earliest, "field 'dsfStartEarliest' and method 'onClick'");
    target.dsfStartEarliest = Utils.castView(view, R.id.dsf_start_earliest, "field 'dsfStartEarliest'", DateSpinnerForm.class);
    dsfStartEarliestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dsf_start_latest, "field 'dsfStartLatest' and method 'onClick'");
    target.dsfStartLatest = Utils.castView(view, R.id.dsf_start_latest, "field 'dsfStartLatest'", DateSpinnerForm.class);
    dsfStartLatestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dsf_end_earliest, "field 'dsfEndEarliest' and method 'onClick'");
    target.dsfEndEarliest = Utils.castView(view, R.id.dsf_end_earliest, "field 'dsfEndEarliest'", DateSpinnerForm.class);
    dsfEndEarliestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dsf_end_latest, "field 'dsfEndLatest' and method 'onClick'");
    target.dsfEndLatest = Utils.castView(view, R.id.dsf_end_latest, "field 'dsfEndLatest'", DateSpinnerForm.class);
    dsfEndLatestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Reset and confirm are click targets only. They have no field on the activity, so only the
    // listener and its stored view are set.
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
    // target is read into a local and the field is nulled first, so a second call finds null and
    // throws IllegalStateException.
    LeaseFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means any later use of these views by the activity fails with a
    // NullPointerException, instead of touching views that are no longer bound.
    target.toolbar = null;
    target.ipfContractType = null;
    target.sfCommunity = null;
    target.etHouse = null;
    target.dsfStartEarliest = null;
    target.dsfStartLatest = null;
    target.dsfEndEarliest = null;
    target.dsfEndLatest = null;

    // Removing each listener breaks the link from the view back to the activity, and the stored
    // view is then dropped.
    sfCommunityView.setOnClickListener(null);
    sfCommunityView = null;
    dsfStartEarliestView.setOnClickListener(null);
    dsfStartEarliestView = null;
    dsfStartLatestView.setOnClickListener(null);
    dsfStartLatestView = null;
    dsfEndEarliestView.setOnClickListener(null);
    dsfEndEarliestView = null;
    dsfEndLatestView.setOnClickListener(null);
    dsfEndLatestView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
