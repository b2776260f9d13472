/*
 * ButterKnife binding for TextForm: the constructor finds the title and value views by id in
 * source and assigns them to the form, and unbind nulls them once; a second unbind throws.
 */
package com.oblabex.partner.view.signForm;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class TextForm_ViewBinding implements Unbinder {
    private TextForm target;

    public TextForm_ViewBinding(TextForm target, View source) {
        this.target = target;

        // Each lookup throws if the view is absent or of another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    }

    @Override
    public void unbind() {
        TextForm target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvValue = null;
    }
}
