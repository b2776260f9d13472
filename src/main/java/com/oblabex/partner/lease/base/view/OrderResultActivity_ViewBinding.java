/*
 * Binds the result screen's views into OrderResultActivity fields from a source view and clears
 * them again on unbind. The constructor looks up each id in the source and casts the view to the
 * field's type. Unbind nulls the same fields so the activity no longer holds the views.
 */
package com.oblabex.partner.lease.base.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.garmetor.widget.mgchannelview.ChannelView;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;
import com.oblabex.partner.lease.base.R;

@SuppressWarnings("ALL")
public class OrderResultActivity_ViewBinding implements Unbinder {
    private OrderResultActivity target;

    /**
     * Each lookup is required: a missing id or a view of the wrong type throws here with a message
     * naming the field, so layout ids and field types must stay in step.
     */
    public OrderResultActivity_ViewBinding(OrderResultActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        target.tvRoomInfo = Utils.findRequiredViewAsType(source, R.id.tv_room_info, "field 'tvRoomInfo'", TextView.class);
        target.tvLeaserInfo = Utils.findRequiredViewAsType(source, R.id.tv_leaser_info, "field 'tvLeaserInfo'", TextView.class);
        target.tvQrCodeInfo = Utils.findRequiredViewAsType(source, R.id.tv_qr_code_info, "field 'tvQrCodeInfo'", TextView.class);
        target.tvQrCodeDesc = Utils.findRequiredViewAsType(source, R.id.tv_qr_code_desc, "field 'tvQrCodeDesc'", TextView.class);
        target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
        target.tvQrCodeSendTips = Utils.findRequiredViewAsType(source, R.id.tv_qr_code_send_tips, "field 'tvQrCodeSendTips'", TextView.class);
        target.channelViewSend = Utils.findRequiredViewAsType(source, R.id.channel_view_send, "field 'channelViewSend'", ChannelView.class);
        target.tsfRenterMore = Utils.findRequiredViewAsType(source, R.id.tsf_renter_more, "field 'tsfRenterMore'", TextSpinnerForm.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    }

    @Override
    public void unbind() {
        OrderResultActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call; callers must unbind
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The same fields bound in the constructor are nulled here, so any field added there needs
        // a matching line.
        target.toolbar = null;
        target.tvOrderStatus = null;
        target.tvRoomInfo = null;
        target.tvLeaserInfo = null;
        target.tvQrCodeInfo = null;
        target.tvQrCodeDesc = null;
        target.ivQrCode = null;
        target.tvQrCodeSendTips = null;
        target.channelViewSend = null;
        target.tsfRenterMore = null;
        target.banner = null;
    }
}
