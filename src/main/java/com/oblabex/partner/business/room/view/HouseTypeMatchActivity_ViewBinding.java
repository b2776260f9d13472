/*
 * Binds HouseTypeMatchActivity's views for ButterKnife. The constructor finds each view by id
 * under the given root, casts it and stores it in the activity's field. The six clickable views
 * also get a debouncing listener that forwards to the activity's onClick, and they are kept here
 * so unbind can remove those listeners. unbind clears every field it set and may run only once.
 * The constructor needs the content view to exist already, which holds because onCreate calls
 * ButterKnife.bind after setContentView.
 */
package com.oblabex.partner.business.room.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.AsyncButton;

public class HouseTypeMatchActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; a null target is how a second unbind is detected.
     */
    private HouseTypeMatchActivity target;

    /**
     * The clickable views are kept only so unbind can detach their listeners.
     */
    private View viewBtnNext;

    private View viewTvSet;

    private View viewTvSetComplete;

    private View viewBtnClear;

    private View viewBtnSetHouseType;

    private View viewBtnSetLeaseStatus;

    public HouseTypeMatchActivity_ViewBinding(final HouseTypeMatchActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // the view has another type, so layout mismatches show up at bind time.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvHouseName = Utils
                .findRequiredViewAsType(source, R.id.tv_house_name, "field 'tvHouseName'", TextView.class);
        target.recyclerView = Utils
                .findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // Clickable views are fetched untyped first and cast afterwards, so the same View is both
        // stored in the field and given a listener.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", AsyncButton.class);
        viewBtnNext = view;
        // ButterKnife's debouncing listener ignores further clicks until a re-enable posted to the
        // main thread has run, which guards these actions against rapid double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_set, "field 'tvSet' and method 'onClick'");
        target.tvSet = Utils.castView(view, R.id.tv_set, "field 'tvSet'", TextView.class);
        viewTvSet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_set_complete, "field 'tvSetComplete' and method 'onClick'");
        target.tvSetComplete = Utils.castView(view, R.id.tv_set_complete, "field 'tvSetComplete'", TextView.class);
        viewTvSetComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onClick'");
        target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", Button.class);
        viewBtnClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_set_house_type, "field 'btnSetHouseType' and method 'onClick'");
        target.btnSetHouseType = Utils.castView(view, R.id.btn_set_house_type, "field 'btnSetHouseType'", Button.class);
        viewBtnSetHouseType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_set_lease_status, "field 'btnSetLeaseStatus' and method 'onClick'");
        target.btnSetLeaseStatus = Utils.castView(view, R.id.btn_set_lease_status, "field 'btnSetLeaseStatus'", Button.class);
        viewBtnSetLeaseStatus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The settings bar has no click binding, so it is looked up by type in one step.
        target.layoutSetting = Utils
                .findRequiredViewAsType(source, R.id.layout_setting, "field 'layoutSetting'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HouseTypeMatchActivity target = this.target;
        // Throws on a second call, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references into the view tree.
        target.toolbar = null;
        target.tvHouseName = null;
        target.recyclerView = null;
        target.btnNext = null;
        target.tvSet = null;
        target.tvSetComplete = null;
        target.btnClear = null;
        target.btnSetHouseType = null;
        target.btnSetLeaseStatus = null;
        target.layoutSetting = null;

        // Each listener holds the activity as target, so it is detached before its view reference
        // is dropped.
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;
        viewTvSet.setOnClickListener(null);
        viewTvSet = null;
        viewTvSetComplete.setOnClickListener(null);
        viewTvSetComplete = null;
        viewBtnClear.setOnClickListener(null);
        viewBtnClear = null;
        viewBtnSetHouseType.setOnClickListener(null);
        viewBtnSetHouseType = null;
        viewBtnSetLeaseStatus.setOnClickListener(null);
        viewBtnSetLeaseStatus = null;
    }
}
