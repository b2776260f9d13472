/*
 * Wires BankCardReadmeActivity's views and its Next click handler, and undoes both on unbind.
 * tvNext is found once, cast into its field, kept in view and given a debouncing listener that
 * calls onNext. unbind throws if already cleared, nulls the four fields and detaches that
 * listener.
 */
package com.oblabex.partner.business.bankcard.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmetor.hybrid.mgwebkit.MGWebView;
import com.oblabex.partner.R;

public class BankCardReadmeActivity_ViewBinding implements Unbinder {
    private BankCardReadmeActivity target;

    /**
     * Kept only so unbind can remove the click listener from tvNext.
     */
    private View view;

    public BankCardReadmeActivity_ViewBinding(BankCardReadmeActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.cbAccept = Utils.findRequiredViewAsType(source, R.id.cb_accept, "field 'cbAccept'", CheckBox.class);
        View view1 = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onNext'");
        target.tvNext = Utils.castView(view1, R.id.tvNext, "field 'tvNext'", TextView.class);
        this.view = view1;
        // ButterKnife's debouncing listener ignores further clicks until a reset posted to the
        // main thread runs, so a quick double tap does not call onNext twice.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNext();
            }
        });
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", MGWebView.class);
    }

    @Override
    public void unbind() {
        BankCardReadmeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.cbAccept = null;
        target.tvNext = null;
        target.webView = null;

        this.view.setOnClickListener(null);
        this.view = null;
    }
}
