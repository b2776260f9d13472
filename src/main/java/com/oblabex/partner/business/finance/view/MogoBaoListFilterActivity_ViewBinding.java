/*
 * Binds the views of MogoBaoListFilterActivity to its fields by id. Five views, the community
 * spinner, the two contract date forms and the reset and confirm buttons, also get click listeners
 * that all forward to the single target.onClick. The raw View of each of those five is kept in a
 * field of this binding, so unbind can detach its listener after clearing the activity's fields.
 */
package com.oblabex.partner.business.finance.view;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.DateSpinnerForm;
import com.oblabex.partner.base.widget.form.ItemsPickerForm;
import com.oblabex.partner.base.widget.form.SpinnerForm;

public class MogoBaoListFilterActivity_ViewBinding implements Unbinder {
  /**
   * The lookups run in declaration order, and the first missing or mistyped view throws, leaving
   * the later fields unset.
   */
  public MogoBaoListFilterActivity_ViewBinding(final MogoBaoListFilterActivity target,
      View source) {
    this.target = target;

    // One holder is reused for each clickable view, which is first found as a plain View and then
    // cast, so the uncast reference can be stored for unbind.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ipfMogoBaoChanel = Utils.findRequiredViewAsType(source, R.id.ipf_mogo_bao_chanel, "field 'ipfMogoBaoChanel'", ItemsPickerForm.class);
    target.llMogoBaoChanel = Utils.findRequiredViewAsType(source, R.id.ll_mogo_bao_chanel, "field 'llMogoBaoChanel'", LinearLayout.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sf_community, "field 'sfCommunity' and method 'onClick'");
    target.sfCommunity = Utils.castView(view, R.id.sf_community, "field 'sfCommunity'", SpinnerForm.class);
    sfCommunityView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick. All five
    // listeners call the same onClick, which has to tell the views apart by the passed view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dsf_contract_earliest, "field 'dsfContractEarliest' and method 'onClick'");
    target.dsfContractEarliest = Utils.castView(view, R.id.dsf_contract_earliest, "field 'dsfContractEarliest'", DateSpinnerForm.class);
    dsfContractEarliestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dsf_contract_latest, "field 'dsfContractLatest' and method 'onClick'");
    target.dsfContractLatest = Utils.castView(view, R.id.dsf_contract_latest, "field 'dsfContractLatest'", DateSpinnerForm.class);
    dsfContractLatestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The status, overdue and channel pickers and the layouts get no click handler here; they are
    // only assigned to fields.
    target.ipfStatus = Utils.findRequiredViewAsType(source, R.id.ipf_status, "field 'ipfStatus'", ItemsPickerForm.class);
    target.ipfRenterPayBackOverdue = Utils.findRequiredViewAsType(source, R.id.ipf_renter_pay_back_overdue, "field 'ipfRenterPayBackOverdue'", ItemsPickerForm.class);
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onClick'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    target.llPayBackRenterOverdue = Utils.findRequiredViewAsType(source, R.id.ll_pay_back_renter_overdue, "field 'llPayBackRenterOverdue'", LinearLayout.class);
  }

  /**
   * It throws if called twice, because the target is nulled before anything else is cleared.
   */
  @Override
  public void unbind() {
    MogoBaoListFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.toolbar = null;
    target.ipfMogoBaoChanel = null;
    target.llMogoBaoChanel = null;
    target.textView3 = null;
    target.sfCommunity = null;
    target.dsfContractEarliest = null;
    target.dsfContractLatest = null;
    target.ipfStatus = null;
    target.ipfRenterPayBackOverdue = null;
    target.svContent = null;
    target.btnReset = null;
    target.btnConfirm = null;
    target.llBottom = null;
    target.llStatus = null;
    target.llPayBackRenterOverdue = null;

    // The listener closures hold the target, so removing them from the kept views breaks the link
    // from those views to the activity.
    sfCommunityView.setOnClickListener(null);
    sfCommunityView = null;
    dsfContractEarliestView.setOnClickListener(null);
    dsfContractEarliestView = null;
    dsfContractLatestView.setOnClickListener(null);
    dsfContractLatestView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }

  /**
   * Both the target and the five stored views are null after unbind.
   */
  private MogoBaoListFilterActivity target;

  private View sfCommunityView;

  private View dsfContractEarliestView;

  private View dsfContractLatestView;

  private View btnResetView;

  private View btnConfirmView;
}
