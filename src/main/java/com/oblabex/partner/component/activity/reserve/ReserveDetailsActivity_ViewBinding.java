/*
 * Binds ReserveDetailsActivity's views for ButterKnife: the constructor looks up each view by id
 * in source and assigns it to the target's field. For the call, remark and next views it also
 * installs a DebouncingOnClickListener that forwards clicks to target.onClick. Those three views
 * are kept so unbind can detach their listeners. unbind clears every field, and a second call
 * throws.
 */
package com.oblabex.partner.component.activity.reserve;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.widget.CommonTextViewWithBtn;

public class ReserveDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null to detect a repeated call.
     */
    private ReserveDetailsActivity target;

    /**
     * Kept only so unbind can remove the click listeners it installed.
     */
    private View callRenterView;
    private View remarkView;
    private View nextView;

    public ReserveDetailsActivity_ViewBinding(final ReserveDetailsActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field in the error raised when the id is missing or the view
        // has the wrong type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        // Looked up untyped first because the same view serves as both a field and a click source;
        // castView then checks its type.
        view = Utils.findRequiredView(source, R.id.iv_call_renter, "field 'ivCallRenter' and method 'onClick'");
        target.ivCallRenter = Utils.castView(view, R.id.iv_call_renter, "field 'ivCallRenter'", ImageView.class);
        callRenterView = view;
        // Debouncing keeps a rapid double tap from reaching onClick twice, for example opening the
        // remark screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.cmtvName = Utils.findRequiredViewAsType(source, R.id.cmtv_name, "field 'cmtvName'", CommonTextViewWithBtn.class);
        target.cmtvSex = Utils.findRequiredViewAsType(source, R.id.cmtv_sex, "field 'cmtvSex'", CommonTextViewWithBtn.class);
        target.cmtvLookTime = Utils.findRequiredViewAsType(source, R.id.cmtv_look_time, "field 'cmtvLookTime'", CommonTextViewWithBtn.class);
        target.cmtvPhone = Utils.findRequiredViewAsType(source, R.id.cmtv_phone, "field 'cmtvPhone'", CommonTextViewWithBtn.class);
        target.cmtvReterRemark = Utils.findRequiredViewAsType(source, R.id.cmtv_reter_remark, "field 'cmtvReterRemark'", CommonTextViewWithBtn.class);
        target.cmtvFlatsNum = Utils.findRequiredViewAsType(source, R.id.cmtv_flats_num, "field 'cmtvFlatsNum'", CommonTextViewWithBtn.class);
        target.cmtvFace = Utils.findRequiredViewAsType(source, R.id.cmtv_face, "field 'cmtvFace'", CommonTextViewWithBtn.class);
        target.cmtvArea = Utils.findRequiredViewAsType(source, R.id.cmtv_area, "field 'cmtvArea'", CommonTextViewWithBtn.class);
        target.cmtvPrice = Utils.findRequiredViewAsType(source, R.id.cmtv_price, "field 'cmtvPrice'", CommonTextViewWithBtn.class);
        view = Utils.findRequiredView(source, R.id.cmtv_remark, "field 'cmtvRemark' and method 'onClick'");
        target.cmtvRemark = Utils.castView(view, R.id.cmtv_remark, "field 'cmtvRemark'", CommonTextViewWithBtn.class);
        remarkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.layoutSex = Utils.findRequiredViewAsType(source, R.id.layout_sex, "field 'layoutSex'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ReserveDetailsActivity target = this.target;
        // A second unbind fails here instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later call hits the check above.
        this.target = null;

        target.toolbar = null;
        target.tvAddress = null;
        target.ivCallRenter = null;
        target.cmtvName = null;
        target.cmtvSex = null;
        target.cmtvLookTime = null;
        target.cmtvPhone = null;
        target.cmtvReterRemark = null;
        target.cmtvFlatsNum = null;
        target.cmtvFace = null;
        target.cmtvArea = null;
        target.cmtvPrice = null;
        target.cmtvRemark = null;
        target.btnNext = null;
        target.layoutSex = null;

        // Removing the listeners drops their reference to the activity held by the anonymous
        // classes.
        callRenterView.setOnClickListener(null);
        callRenterView = null;
        remarkView.setOnClickListener(null);
        remarkView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
