/*
 * Holds CommonPaymentActivity's view references between ButterKnife.bind and unbind: the
 * constructor looks up toolbar and select_payment in the given root and assigns them, and unbind
 * sets both back to null.
 */
package com.oblabex.partner.wallet;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetor.lib.payment.business.view.SelectPaymentView;

public class CommonPaymentActivity_ViewBinding implements Unbinder {
    private CommonPaymentActivity target;

    public CommonPaymentActivity_ViewBinding(CommonPaymentActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view is absent or of another type, so the layout must
        // contain both ids.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.selectPayment = Utils.findRequiredViewAsType(source, R.id.select_payment, "field 'selectPayment'", SelectPaymentView.class);
    }

    @Override
    public void unbind() {
        CommonPaymentActivity target = this.target;
        // A second unbind fails because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.selectPayment = null;
    }
}
