/*
 * Fills the confirm page's view and string fields from the inflated layout and routes taps on the
 * return button to returnEnsure. unbind reverses this by clearing the view fields and the click
 * listener. It can run only once.
 */
package com.oblabex.partner.wallet;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmetor.partner.mgitem.ItemTextPickerForm;

public class ReturnEnsureMoneyConfirmActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a second unbind finds it null and throws.
     */
    private ReturnEnsureMoneyConfirmActivity target;
    /**
     * Kept only so unbind can detach the click listener.
     */
    private View viewBtnReturn;

    public ReturnEnsureMoneyConfirmActivity_ViewBinding(final ReturnEnsureMoneyConfirmActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        // Throws if the id is absent; the description names both the field and the method for the
        // error message.
        view = Utils.findRequiredView(source, R.id.btn_return, "field 'btnReturn' and method 'returnEnsure'");
        target.btnReturn = Utils.castView(view, R.id.btn_return, "field 'btnReturn'", Button.class);
        viewBtnReturn = view;
        // The debouncing listener ignores a second tap that comes before the main thread
        // re-enables clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.returnEnsure();
            }
        });
        target.itemPickerReason = Utils.findRequiredViewAsType(source, R.id.item_picker_reason, "field 'itemPickerReason'", ItemTextPickerForm.class);

        Context context = source.getContext();
        Resources resources = context.getResources();
        // Strings are read once here, so later resource changes don't reach these fields.
        target.strGainVerifyCode = resources.getString(R.string.wallet_gain_verify_code);
        target.strSendMsgTimeRemaining = resources.getString(R.string.wallet_send_msg_time_remaining);
    }

    @Override
    public void unbind() {
        ReturnEnsureMoneyConfirmActivity target = this.target;
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvInfo = null;
        target.btnReturn = null;
        target.itemPickerReason = null;

        // Removing the listener stops the button from holding a reference to the activity.
        viewBtnReturn.setOnClickListener(null);
        viewBtnReturn = null;
    }
}
