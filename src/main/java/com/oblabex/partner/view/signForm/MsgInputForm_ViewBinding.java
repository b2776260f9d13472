/*
 * ButterKnife binding for MsgInputForm: the constructor fills the form's title and input fields
 * with views found by id in source, and unbind clears them again.
 */
package com.oblabex.partner.view.signForm;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class MsgInputForm_ViewBinding implements Unbinder {
    private MsgInputForm target;

    public MsgInputForm_ViewBinding(MsgInputForm target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etValue = Utils.findRequiredViewAsType(source, R.id.et_value, "field 'etValue'", EditText.class);
    }

    @Override
    public void unbind() {
        MsgInputForm target = this.target;
        // A second unbind throws, because the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.etValue = null;
    }
}
