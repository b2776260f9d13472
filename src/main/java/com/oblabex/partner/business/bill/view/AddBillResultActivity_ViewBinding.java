/*
 * Fills AddBillResultActivity's view fields by looking up each id in an inflated layout, and
 * clears those fields again on unbind. The constructor needs a root view that holds every listed
 * id. unbind may run only once, because it nulls target and a second call throws.
 */
package com.oblabex.partner.business.bill.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.garmetor.widget.mgchannelview.ChannelView;
import com.oblabex.partner.R;

public class AddBillResultActivity_ViewBinding implements Unbinder {
  private AddBillResultActivity target;

  public AddBillResultActivity_ViewBinding(AddBillResultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another class, and the
    // quoted text names the field in that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvBillStatus = Utils.findRequiredViewAsType(source, R.id.tv_bill_status, "field 'tvBillStatus'", TextView.class);
    target.tvBillInfo = Utils.findRequiredViewAsType(source, R.id.tv_bill_info, "field 'tvBillInfo'", TextView.class);
    target.tvBillPrice = Utils.findRequiredViewAsType(source, R.id.tv_bill_price, "field 'tvBillPrice'", TextView.class);
    target.tvQrCodeInfo = Utils.findRequiredViewAsType(source, R.id.tv_qr_code_info, "field 'tvQrCodeInfo'", TextView.class);
    target.tvQrCodeDesc = Utils.findRequiredViewAsType(source, R.id.tv_qr_code_desc, "field 'tvQrCodeDesc'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.tvQrCodeSendTips = Utils.findRequiredViewAsType(source, R.id.tv_qr_code_send_tips, "field 'tvQrCodeSendTips'", TextView.class);
    target.channelViewSend = Utils.findRequiredViewAsType(source, R.id.channel_view_send, "field 'channelViewSend'", ChannelView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
  }

  @Override
  public void unbind() {
    AddBillResultActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails at once instead of touching
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference means the activity no longer holds these views through its
    // fields after unbinding.
    target.toolbar = null;
    target.tvBillStatus = null;
    target.tvBillInfo = null;
    target.tvBillPrice = null;
    target.tvQrCodeInfo = null;
    target.tvQrCodeDesc = null;
    target.ivQrCode = null;
    target.tvQrCodeSendTips = null;
    target.channelViewSend = null;
    target.banner = null;
  }
}
