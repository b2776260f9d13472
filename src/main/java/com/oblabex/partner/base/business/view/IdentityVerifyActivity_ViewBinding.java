/*
 * Connects IdentityVerifyActivity's view fields to the views in its inflated layout, and clears
 * them again. The constructor looks up each id in source and assigns it, so the layout must be set
 * before binding; unbind nulls the same six fields.
 */
package com.oblabex.partner.base.business.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.base.R;
import com.oblabex.partner.base.widget.BottomActionButtons;

public class IdentityVerifyActivity_ViewBinding implements Unbinder
{
    /**
     * Activity whose fields this binding fills; it is null after unbind.
     */
    private IdentityVerifyActivity target;

    public IdentityVerifyActivity_ViewBinding(IdentityVerifyActivity target, View source)
    {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing from source or the view has another
        // type; the quoted text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.actionButtons = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'actionButtons'", BottomActionButtons.class);
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        target.llIndentityInfo = Utils.findRequiredViewAsType(source, R.id.ll_identity_info, "field 'llIndentityInfo'", LinearLayout.class);
        target.cardIamge = Utils.findRequiredViewAsType(source, R.id.cardImage, "field 'cardIamge'", ImageView.class);
        target.tvReIdentify = Utils.findRequiredViewAsType(source, R.id.tv_reIdentify, "field 'tvReIdentify'", TextView.class);
    }

    @Override
    public void unbind()
    {
        IdentityVerifyActivity target = this.target;
        // A second unbind throws, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.actionButtons = null;
        target.rlContent = null;
        target.llIndentityInfo = null;
        target.cardIamge = null;
        target.tvReIdentify = null;
    }
}
