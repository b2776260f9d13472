/*
 * Connects ReserveDetailsActivity's annotated fields to views in the inflated layout. It also
 * routes clicks on the call icon, the remark row and the next button to the activity's onClick.
 * The constructor looks up each id in source and fails through Utils if a view is missing or has
 * the wrong type. It keeps the three clickable views so that unbind can detach their listeners.
 * unbind clears the target's fields and those listeners, and can run only once.
 */
package com.oblabex.partner.business.reserve.view;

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
     * Non-null from construction until unbind. Its null value marks the bindings as already
     * cleared.
     */
    private ReserveDetailsActivity target;

    /**
     * These three views are kept only so unbind can remove the click listeners set on them.
     */
    private View ivCallRenterView;
    private View cmtvRemarkView;
    private View btnNextView;

    public ReserveDetailsActivity_ViewBinding(final ReserveDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        // findRequiredView followed by castView keeps the plain View for the listener while still
        // checking its type. The description string names both the field and the method in the
        // error message.
        view = Utils.findRequiredView(source, R.id.iv_call_renter, "field 'ivCallRenter' and method 'onClick'");
        target.ivCallRenter = Utils.castView(view, R.id.iv_call_renter, "field 'ivCallRenter'", ImageView.class);
        ivCallRenterView = view;
        // DebouncingOnClickListener filters rapid repeated clicks. doClick then forwards to the
        // activity's onClick, which switches on the view id.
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
        cmtvRemarkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        btnNextView = view;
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
        // A second unbind call throws instead of touching a target that is no longer held.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

        // Removing the listeners stops the views from keeping the anonymous listeners, and through
        // them the activity, reachable.
        ivCallRenterView.setOnClickListener(null);
        ivCallRenterView = null;
        cmtvRemarkView.setOnClickListener(null);
        cmtvRemarkView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
