/*
 * Binds MessageOperatePopupWindow's two text fields to the views in the popup's inflated layout,
 * and clears them on unbind. Either lookup fails with an error naming its field if the id is
 * absent or the view is not a TextView. unbind may run only once.
 */
package com.oblabex.partner.business.user.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class MessageOperatePopupWindow_ViewBinding implements Unbinder {
    private MessageOperatePopupWindow target;

    public MessageOperatePopupWindow_ViewBinding(MessageOperatePopupWindow target, View source) {
        this.target = target;

        target.tvAllRead = Utils.findRequiredViewAsType(source, R.id.tv_all_read, "field 'tvAllRead'", TextView.class);
        target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
    }

    @Override
    public void unbind() {
        MessageOperatePopupWindow target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAllRead = null;
        target.tvClear = null;
    }
}
