/*
 * Binds four views of a SignCaActivity from a root view into its fields and loads a title string
 * from resources. The constructor does all the lookups. unbind clears the view fields, and a
 * second call throws.
 */
package com.oblabex.partner.business.ca.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.business.webkit.ProgressWebView;

public class SignCaActivity_ViewBinding implements Unbinder {

    /**
     * Held only until unbind nulls it. That null is how a repeat unbind is detected.
     */
    private SignCaActivity target;

    public SignCaActivity_ViewBinding(SignCaActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view is of
        // another class. The quoted text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressWebView.class);
        target.cb_Select = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cb_Select'", CheckBox.class);
        target.btn_Next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_Next'", Button.class);
        // Read once here. unbind leaves it set, since it is not a view.
        target.title = source.getContext().getResources().getString(R.string.title_activity_signca);
    }

    @Override
    public void unbind() {
        SignCaActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.webView = null;
        target.cb_Select = null;
        target.btn_Next = null;
    }
}
