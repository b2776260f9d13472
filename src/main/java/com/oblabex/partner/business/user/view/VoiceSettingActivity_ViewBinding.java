/*
 * Butter Knife binding for VoiceSettingActivity. The constructor finds the toolbar, the two tip
 * rows and the two switches by id, checks their types and assigns them to the activity's fields. A
 * missing or mistyped view throws at that point. No click handlers are bound here, because the
 * activity wires its switch listeners itself in init.
 */
package com.oblabex.partner.business.user.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class VoiceSettingActivity_ViewBinding implements Unbinder {
    private VoiceSettingActivity target;

    public VoiceSettingActivity_ViewBinding(VoiceSettingActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.llOrderTips = Utils.findRequiredViewAsType(source, R.id.ll_order_tips, "field 'llOrderTips'", LinearLayout.class);
        target.llMoneyTips = Utils.findRequiredViewAsType(source, R.id.ll_money_tips, "field 'llMoneyTips'", LinearLayout.class);
        target.switchOrder = Utils.findRequiredViewAsType(source, R.id.switch_order, "field 'switchOrder'", SwitchCompat.class);
        target.switchMoney = Utils.findRequiredViewAsType(source, R.id.switch_money, "field 'switchMoney'", SwitchCompat.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        VoiceSettingActivity target = this.target;
        // unbind is single-use, so a repeat call finds target null and throws instead of clearing
        // fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binding drops its own reference first, then nulls the activity's view fields so the
        // views are no longer held through the activity.
        this.target = null;
        target.toolbar = null;
        target.llOrderTips = null;
        target.llMoneyTips = null;
        target.switchOrder = null;
        target.switchMoney = null;
    }
}
