/*
 * Binds MultiChoiceDialog's list field and its cancel and sure buttons to the views in source, and
 * undoes this in unbind. Each button forwards to the matching dialog method through a debouncing
 * listener, which filters rapid repeated taps.
 */
package com.oblabex.partner.base.component.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.base.R;

public class MultiChoiceDialog_ViewBinding implements Unbinder {
    private MultiChoiceDialog mTarget;

    private View mCancelButton;
    private View mSureButton;

    @UiThread public MultiChoiceDialog_ViewBinding(final MultiChoiceDialog target, View source) {
        mTarget = target;
        // The required lookups throw when the view id is absent from the layout.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        mCancelButton = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick_cancel'");
        mCancelButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick_cancel();
            }
        });
        mSureButton = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick_sure'");
        mSureButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick_sure();
            }
        });
    }

    @Override @CallSuper public void unbind() {
        MultiChoiceDialog target = mTarget;
        // A second unbind fails because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        mTarget = null;

        target.recyclerView = null;

        mCancelButton.setOnClickListener(null);
        mCancelButton = null;
        mSureButton.setOnClickListener(null);
        mSureButton = null;
    }
}
