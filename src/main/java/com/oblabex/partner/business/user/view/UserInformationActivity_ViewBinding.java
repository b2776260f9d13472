/*
 * Butter Knife binding for UserInformationActivity. The constructor looks up each view by id under
 * source, checks its type and stores it in the activity's package-visible fields. It also hangs
 * debouncing click listeners on four rows (user photo, code, brand, license), and each one
 * forwards to the activity's single onClick. It loads two strings from resources as well. unbind
 * reverses the field and listener work and may run only once per binding.
 */
package com.oblabex.partner.business.user.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.widget.CircleImageView;

public class UserInformationActivity_ViewBinding implements Unbinder {
    private UserInformationActivity target;
    /**
     * The four clickable views are kept here only so unbind can detach their listeners.
     */
    private View viewBrand;
    private View viewCode;
    private View viewUserPhoto;
    private View viewLicense;

    /**
     * Every lookup is required, so a layout that lacks any of these ids, or holds a view of the
     * wrong class, throws during construction instead of leaving a null field.
     */
    public UserInformationActivity_ViewBinding(final UserInformationActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The quoted text names the field and method, and it appears only in the error raised when
        // the view is missing.
        View view = Utils.findRequiredView(source, R.id.ll_user_photo, "field 'llUserPhoto' and method 'onClick'");
        // castView checks that the view found is a LinearLayout before assigning it, so a type
        // mismatch in the layout fails here.
        target.llUserPhoto = Utils.castView(view, R.id.ll_user_photo, "field 'llUserPhoto'", LinearLayout.class);
        this.viewUserPhoto = view;
        // The debouncing listener drops further clicks until the main thread re-enables them, so a
        // quick double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                // All four rows call the same target.onClick, so the activity has to tell them
                // apart by the clicked view's id.
                target.onClick(v);
            }
        });
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        // The divider lines are bound as plain Views with no cast, so any view class in the layout
        // is accepted.
        target.lineSpiltPhone = Utils.findRequiredView(source, R.id.line_spilt_phone, "field 'lineSpiltPhone'");
        target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
        target.llIdcard = Utils.findRequiredViewAsType(source, R.id.ll_idcard, "field 'llIdcard'", LinearLayout.class);
        target.tvIdcardTitle = Utils.findRequiredViewAsType(source, R.id.tv_idcard_title, "field 'tvIdcardTitle'", TextView.class);
        target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
        target.lineSpiltIdcard = Utils.findRequiredView(source, R.id.line_spilt_idcard, "field 'lineSpiltIdcard'");
        target.tvContractParty = Utils.findRequiredViewAsType(source, R.id.tv_contract_party, "field 'tvContractParty'", TextView.class);
        target.tvSignDateTag = Utils.findRequiredViewAsType(source, R.id.tv_sign_date_tag, "field 'tvSignDateTag'", TextView.class);
        target.tvSignDate = Utils.findRequiredViewAsType(source, R.id.tv_sign_date, "field 'tvSignDate'", TextView.class);
        target.llSign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
        target.llContractParty = Utils.findRequiredViewAsType(source, R.id.ll_contract_party, "field 'llContractParty'", LinearLayout.class);
        target.llSignDate = Utils.findRequiredViewAsType(source, R.id.ll_sign_date, "field 'llSignDate'", LinearLayout.class);
        target.llCAStatus = Utils.findRequiredViewAsType(source, R.id.ll_ca_status, "field 'llCAStatus'", LinearLayout.class);
        target.tvCaStatus = Utils.findRequiredViewAsType(source, R.id.tv_ca_status, "field 'tvCaStatus'", TextView.class);
        target.tvCAStatusMsg = Utils.findRequiredViewAsType(source, R.id.tv_ca_status_msg, "field 'tvCAStatusMsg'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.ll_code, "field 'llCode' and method 'onClick'");
        target.llCode = Utils.castView(view2, R.id.ll_code, "field 'llCode'", LinearLayout.class);
        this.viewCode = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.lineCode = Utils.findRequiredView(source, R.id.line_code, "field 'lineCode'");
        target.tvLicense = Utils.findRequiredViewAsType(source, R.id.tv_license, "field 'tvLicense'", TextView.class);
        target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
        View view3 = Utils.findRequiredView(source, R.id.ll_brand, "field 'llBrand' and method 'onClick'");
        target.llBrand = Utils.castView(view3, R.id.ll_brand, "field 'llBrand'", LinearLayout.class);
        this.viewBrand = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivBrandEdit = Utils.findRequiredViewAsType(source, R.id.iv__brand_edit, "field 'ivBrandEdit'", ImageView.class);
        // The license row is bound only for its click. The activity has no field for it, so this
        // binding holds the only reference.
        View view4 = Utils.findRequiredView(source, R.id.ll_license, "method 'onClick'");
        this.viewLicense = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The strings are read once, at bind time, from the resources of source's context. unbind
        // does not clear them.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.strSignDate = res.getString(R.string.sign_date);
        target.strWorkDate = res.getString(R.string.work_date);
    }

    /**
     * Clears every view field and detaches the four listeners, so that clicks arriving after
     * teardown no longer reach the activity.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
        UserInformationActivity target = this.target;
        // A second call finds target already null and throws, so unbind must run exactly once per
        // binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before anything else, so even a partial failure below leaves the
        // binding marked as unbound.
        this.target = null;
        target.toolbar = null;
        target.llUserPhoto = null;
        target.ivHead = null;
        target.tvName = null;
        target.llPhone = null;
        target.tvPhone = null;
        target.lineSpiltPhone = null;
        target.ivEdit = null;
        target.llIdcard = null;
        target.tvIdcardTitle = null;
        target.tvIdcard = null;
        target.lineSpiltIdcard = null;
        target.tvContractParty = null;
        target.tvSignDateTag = null;
        target.tvSignDate = null;
        target.llSign = null;
        target.llContractParty = null;
        target.llSignDate = null;
        target.llCAStatus = null;
        target.tvCaStatus = null;
        target.tvCAStatusMsg = null;
        target.llCode = null;
        target.lineCode = null;
        target.tvLicense = null;
        target.tvBrand = null;
        target.llBrand = null;
        target.ivBrandEdit = null;
        // The listeners are removed from the kept views themselves, because those views can
        // outlive the nulled activity fields.
        this.viewUserPhoto.setOnClickListener(null);
        this.viewUserPhoto = null;
        this.viewCode.setOnClickListener(null);
        this.viewCode = null;
        this.viewBrand.setOnClickListener(null);
        this.viewBrand = null;
        this.viewLicense.setOnClickListener(null);
        this.viewLicense = null;
    }
}
