/*
 * Connects AddGatheringMoneyActivity's fields to the views in its layout and routes taps on the
 * type form, the date form and the confirm button to the activity's onClick. The three clickable
 * views are also kept here so unbind can detach their listeners after clearing the activity's
 * fields. unbind may run only once.
 */
package com.oblabex.partner.business.bill.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.ImageInputForm;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;

public class AddGatheringMoneyActivity_ViewBinding implements Unbinder {
  private AddGatheringMoneyActivity target;

  /**
   * Kept only so unbind can remove the click listeners set here.
   */
  private View tsfTypeView;
  private View tsfDateView;
  private View btnSureView;

  public AddGatheringMoneyActivity_ViewBinding(AddGatheringMoneyActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // The view is stored in the local before the cast, so the same instance gets the listener and
    // is remembered for unbind. A missing id or a wrong class throws.
    target.tsfType = Utils.castView(view = Utils.findRequiredView(source, R.id.tsf_type, "field 'tsfType' and method 'onClick'"), R.id.tsf_type, "field 'tsfType'", TextSpinnerForm.class);
    tsfTypeView = view;
    // DebouncingOnClickListener ignores further taps until it resets itself on the main thread, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tifMoney = Utils.findRequiredViewAsType(source, R.id.tif_money, "field 'tifMoney'", TextInputForm.class);
    target.tsfDate = Utils.castView(view = Utils.findRequiredView(source, R.id.tsf_date, "field 'tsfDate' and method 'onClick'"), R.id.tsf_date, "field 'tsfDate'", TextSpinnerForm.class);
    tsfDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.btnSure = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'"), R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iifImages = Utils.findRequiredViewAsType(source, R.id.iif, "field 'iifImages'", ImageInputForm.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    AddGatheringMoneyActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tsfType = null;
    target.tifMoney = null;
    target.tsfDate = null;
    target.etRemark = null;
    target.btnSure = null;
    target.iifImages = null;
    target.tvTips = null;

    // Listeners are removed so the views no longer call back into the activity after unbinding.
    tsfTypeView.setOnClickListener(null);
    tsfTypeView = null;
    tsfDateView.setOnClickListener(null);
    tsfDateView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
