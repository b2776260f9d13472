/*
 * Wires SignOrder_BaseInfoActivity to its layout: it looks up six views into the activity's fields
 * and sends clicks on three of them to the activity's onClick. It also loads two strings from
 * resources. The constructor does all binding at once. unbind reverses it and may run only once,
 * because it clears target and throws if called again.
 */
package com.oblabex.partner.lease.sign.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.lease.sign.R;

public class SignOrder_BaseInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value here is how a repeated unbind is
     * detected.
     */
    private SignOrder_BaseInfoActivity target;

    /**
     * The three clickable views are kept so unbind can remove their listeners.
     */
    private View tvTipsView;
    private View btnNextView;
    private View btnHelpView;

    public SignOrder_BaseInfoActivity_ViewBinding(SignOrder_BaseInfoActivity target, View source) {
        this.target = target;

        // The quoted text only labels the field in the error raised when a required view is
        // missing or of the wrong type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field \'toolbar\'", Toolbar.class);
        target.layoutTips = Utils.findRequiredViewAsType(source, R.id.layout_tips, "field \'layoutTips\'", LinearLayout.class);
        // Looked up as a plain View first, so the same instance is cast into the field and also
        // kept for its listener.
        View viewTipsRes = Utils.findRequiredView(source, R.id.tv_page_tips, "field \'tvTips\' and method \'onClick\'");
        target.tvTips = Utils.castView(viewTipsRes, R.id.tv_page_tips, "field \'tvTips\'", TextView.class);
        tvTipsView = viewTipsRes;
        // The debouncing listener drops clicks that come too close together.
        viewTipsRes.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three clickable views call the same onClick and pass the clicked view, so
                // the handler can tell them apart.
                target.onClick(p0);
            }
        });
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field \'rvContent\'", RecyclerView.class);
        View viewNextRes = Utils.findRequiredView(source, R.id.btn_next, "field \'btnNext\' and method \'onClick\'");
        target.btnNext = Utils.castView(viewNextRes, R.id.btn_next, "field \'btnNext\'", Button.class);
        btnNextView = viewNextRes;
        viewNextRes.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View viewHelpRes = Utils.findRequiredView(source, R.id.btn_help, "field \'btnHelp\' and method \'onClick\'");
        target.btnHelp = Utils.castView(viewHelpRes, R.id.btn_help, "field \'btnHelp\'", ImageButton.class);
        btnHelpView = viewHelpRes;
        viewHelpRes.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Strings are resolved through the source view's context.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.strErrorIdentityId = res.getString(R.string.et_error_identityId);
        target.strDepositMoneyTips = res.getString(R.string.sign_order_deposit_money_tips);
    }

    @Override
    public void unbind() {
        SignOrder_BaseInfoActivity target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the field references so the activity no longer holds its views.
        target.toolbar = null;
        target.layoutTips = null;
        target.tvTips = null;
        target.rvContent = null;
        target.btnNext = null;
        target.btnHelp = null;


        // The anonymous listeners capture the activity, so they are removed to drop those
        // references from the views.
        tvTipsView.setOnClickListener(null);
        tvTipsView = null;

        btnNextView.setOnClickListener(null);
        btnNextView = null;

        btnHelpView.setOnClickListener(null);
        btnHelpView = null;
    }
}
