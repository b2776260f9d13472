/*
 * Binds the six views of AddGatheringMoneyResultActivity into its fields when constructed and
 * clears them again in unbind.
 */
package com.oblabex.partner.business.bill.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.oblabex.partner.R;

public class AddGatheringMoneyResultActivity_ViewBinding implements Unbinder {
  private AddGatheringMoneyResultActivity target;

  public AddGatheringMoneyResultActivity_ViewBinding(AddGatheringMoneyResultActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the given type,
    // and names the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvQrCodeInfo = Utils.findRequiredViewAsType(source, R.id.tv_qr_code_info, "field 'tvQrCodeInfo'", TextView.class);
    target.tvQrCodeDesc = Utils.findRequiredViewAsType(source, R.id.tv_qr_code_desc, "field 'tvQrCodeDesc'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
  }

  @Override
  public void unbind() {
    AddGatheringMoneyResultActivity target = this.target;
    // unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its view references after unbinding.
    target.toolbar = null;
    target.tvQrCodeInfo = null;
    target.tvQrCodeDesc = null;
    target.ivQrCode = null;
    target.btnSave = null;
    target.banner = null;
  }
}
