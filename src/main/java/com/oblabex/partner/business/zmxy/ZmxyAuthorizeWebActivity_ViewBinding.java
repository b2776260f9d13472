/*
 * Looks up toolbar, web, pb and ly_web in the source view and assigns each to the matching
 * activity field. Each lookup fails through findRequiredViewAsType when the view is absent or of
 * the wrong type. The color field is resolved from green_zmxy through ContextCompat using the
 * source view's context. unbind clears the four view fields and the stored activity reference and
 * throws IllegalStateException if called again. color is left as it is, since it holds a plain
 * int.
 */
package com.oblabex.partner.business.zmxy;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class ZmxyAuthorizeWebActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as already cleared.
     */
    private ZmxyAuthorizeWebActivity activity;

    public ZmxyAuthorizeWebActivity_ViewBinding(ZmxyAuthorizeWebActivity target, View source) {
        this.activity = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.wv = Utils.findRequiredViewAsType(source, R.id.web, "field 'wv'", WebView.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
        target.lyWeb = Utils.findRequiredViewAsType(source, R.id.ly_web, "field 'lyWeb'", RelativeLayout.class);

        Context context = source.getContext();
        target.color = ContextCompat.getColor(context, R.color.green_zmxy);
    }

    @Override
    public void unbind() {
        ZmxyAuthorizeWebActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        target.toolbar = null;
        target.wv = null;
        target.pb = null;
        target.lyWeb = null;
    }
}
