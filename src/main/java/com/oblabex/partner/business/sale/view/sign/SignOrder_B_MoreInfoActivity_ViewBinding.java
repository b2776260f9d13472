/*
 * Wires SignOrder_B_MoreInfoActivity to its layout. The constructor looks up each required view in
 * source by id and stores it in the activity's fields. It also routes clicks on the rent-fee
 * spinner, the fitment spinner and the save button to the activity's single onClick method. unbind
 * reverses all of this and can run only once per binding, after construction.
 */
package com.oblabex.partner.business.sale.view.sign;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.base.widget.form.ImageInputForm;
import com.oblabex.partner.lease.base.widget.TextSpinnerForm;

public class SignOrder_B_MoreInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it to mark the binding as cleared, so a second unbind throws.
   */
  private SignOrder_B_MoreInfoActivity target;

  /**
   * The three click-source views are kept only so unbind can detach their listeners. The save
   * button has no activity field, so viewSave is its only reference here.
   */
  private View viewRentFee;

  private View viewFitment;

  private View viewSave;

  public SignOrder_B_MoreInfoActivity_ViewBinding(final SignOrder_B_MoreInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llOtherInfo = Utils.findRequiredViewAsType(source, R.id.ll_other_info, "field 'llOtherInfo'", LinearLayout.class);
    target.tifContractId = Utils.findRequiredViewAsType(source, R.id.tif_contract_id, "field 'tifContractId'", TextInputForm.class);
    target.llContractPhotos = Utils.findRequiredViewAsType(source, R.id.ll_contract_photos, "field 'llContractPhotos'", LinearLayout.class);
    // findRequiredView fails with the quoted field and method description if the id is missing
    // from source. A layout without this id therefore breaks at bind time rather than on first
    // use.
    view = Utils.findRequiredView(source, R.id.tsf_lease_contain_fee, "field 'tsfRentFee' and method 'onClick'");
    target.tsfRentFee = Utils.castView(view, R.id.tsf_lease_contain_fee, "field 'tsfRentFee'", TextSpinnerForm.class);
    viewRentFee = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tsf_fitment, "field 'tsfFitment' and method 'onClick'");
    target.tsfFitment = Utils.castView(view, R.id.tsf_fitment, "field 'tsfFitment'", TextSpinnerForm.class);
    viewFitment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.iifContractImages = Utils.findRequiredViewAsType(source, R.id.iif_contract_images, "field 'iifContractImages'", ImageInputForm.class);
    target.tvRemarkTag = Utils.findRequiredViewAsType(source, R.id.tv_remark_tag, "field 'tvRemarkTag'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SignOrder_B_MoreInfoActivity target = this.target;
    // target is nulled before the fields are cleared, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.llOtherInfo = null;
    target.tifContractId = null;
    target.llContractPhotos = null;
    target.tsfRentFee = null;
    target.tsfFitment = null;
    target.iifContractImages = null;
    target.tvRemarkTag = null;
    target.etRemark = null;

    // Removing the listeners means these views no longer hold the anonymous listeners, which
    // capture the activity through target.
    viewRentFee.setOnClickListener(null);
    viewRentFee = null;
    viewFitment.setOnClickListener(null);
    viewFitment = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
