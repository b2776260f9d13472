/*
 * Binds SelectSDMFilterPopupWindow's views through ButterKnife. The constructor looks up the group
 * and keyword field by id and assigns them to the target. It then attaches debouncing click
 * listeners that forward reset and confirm clicks to the target's methods. unbind reverses this
 * and may run only once.
 */
package com.oblabex.partner.sdm.widget;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.base.widget.FlowRadioGroup;
import com.oblabex.partner.sdm.R;

public class SelectSDMFilterPopupWindow_ViewBinding implements Unbinder {
    private SelectSDMFilterPopupWindow target;

    private View resetButton;

    private View confirmButton;

    public SelectSDMFilterPopupWindow_ViewBinding(final SelectSDMFilterPopupWindow target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an error naming the quoted field or method when the view is
        // missing, or for typed lookups, of the wrong type.
        target.buildingOrFloorGroup = Utils.findRequiredViewAsType(source, R.id.buildingOrFloorGroup, "field 'buildingOrFloorGroup'", FlowRadioGroup.class);
        target.edtKeywords = Utils.findRequiredViewAsType(source, R.id.edtKeywords, "field 'edtKeywords'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onOtherFilterReset'");
        resetButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onOtherFilterReset();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onOtherFilterConfirm'");
        confirmButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onOtherFilterConfirm();
            }
        });
    }

    @Override
    public void unbind() {
        SelectSDMFilterPopupWindow target = this.target;
        // A second call throws, because clearing target first marks the binding as used. Nulling
        // the fields and click listeners drops the references between the views and the popup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.buildingOrFloorGroup = null;
        target.edtKeywords = null;

        resetButton.setOnClickListener(null);
        resetButton = null;
        confirmButton.setOnClickListener(null);
        confirmButton = null;
    }
}
