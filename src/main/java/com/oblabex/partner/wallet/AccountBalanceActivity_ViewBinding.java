/*
 * Binds AccountBalanceActivity's toolbar, tab bar and pager by id at construction and clears those
 * fields again in unbind.
 */
package com.oblabex.partner.wallet;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.oblabex.partner.base.widget.NotScrollViewPager;

public class AccountBalanceActivity_ViewBinding implements Unbinder {
    private com.oblabex.partner.wallet.AccountBalanceActivity target;

    public AccountBalanceActivity_ViewBinding(com.oblabex.partner.wallet.AccountBalanceActivity target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the view is missing or has another
        // type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.pagerTab = Utils.findRequiredViewAsType(source, R.id.pager_tab, "field 'pagerTab'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NotScrollViewPager.class);
    }

    @Override
    public void unbind() {
        com.oblabex.partner.wallet.AccountBalanceActivity target = this.target;
        // target doubles as the bound flag: a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.pagerTab = null;
        target.viewPager = null;
    }

}
