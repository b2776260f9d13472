/*
 * Fills every @BindView field of UserInformationActivity from the inflated layout and sets both
 * @BindString strings. It attaches a debounced click forwarder only to the photo row. The
 * constructor runs inside ButterKnife.bind in onCreate, before setupViews reads any of these
 * fields. unbind clears each view field and detaches the photo-row listener, leaving the strings
 * set. It may run only once, because a second call finds target null and throws.
 */
package com.oblabex.partner.component.activity.user;

import android.content.res.Resources;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.widget.CircleImageView;

public class UserInformationActivity_ViewBinding implements Unbinder {

    private UserInformationActivity target;
    /**
     * Held here so unbind can detach the listener after target.llUserPhoto has already been
     * cleared.
     */
    private View llUserPhotoView;

    public UserInformationActivity_ViewBinding(UserInformationActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The photo row is found once and then cast, so one instance serves both the field and the
        // click listener; the description names both for the error message.
        View userPhotoView = Utils.findRequiredView(source, R.id.ll_user_photo, "field 'llUserPhoto' and method 'onClick'");
        target.llUserPhoto = Utils.castView(userPhotoView, R.id.ll_user_photo, "field 'llUserPhoto'", LinearLayout.class);
        llUserPhotoView = userPhotoView;
        // The debouncing listener ignores rapid repeat taps, then calls the activity's onClick,
        // which starts the photo screen by view id.
        userPhotoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.llSex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        // Divider views are bound as plain View fields, with no type cast.
        target.lineSpiltName = Utils.findRequiredView(source, R.id.line_spilt_name, "field 'lineSpiltName'");
        // The phone row is bound only as a field; its click listener comes from the activity's
        // setupViews, and only for user type 0.
        target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.lineSpiltPhone = Utils.findRequiredView(source, R.id.line_spilt_phone, "field 'lineSpiltPhone'");
        target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
        target.llIdcard = Utils.findRequiredViewAsType(source, R.id.ll_idcard, "field 'llIdcard'", LinearLayout.class);
        target.tvIdcardTitle = Utils.findRequiredViewAsType(source, R.id.tv_idcard_title, "field 'tvIdcardTitle'", TextView.class);
        target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
        target.lineSpiltIdcard = Utils.findRequiredView(source, R.id.line_spilt_idcard, "field 'lineSpiltIdcard'");
        target.llBank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
        target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
        target.tvContractParty = Utils.findRequiredViewAsType(source, R.id.tv_contract_party, "field 'tvContractParty'", TextView.class);
        target.tvSignDateTag = Utils.findRequiredViewAsType(source, R.id.tv_sign_date_tag, "field 'tvSignDateTag'", TextView.class);
        target.tvSignDate = Utils.findRequiredViewAsType(source, R.id.tv_sign_date, "field 'tvSignDate'", TextView.class);
        target.llSign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
        target.llContractParty = Utils.findRequiredViewAsType(source, R.id.ll_contract_party, "field 'llContractParty'", LinearLayout.class);
        target.llSignDate = Utils.findRequiredViewAsType(source, R.id.ll_sign_date, "field 'llSignDate'", LinearLayout.class);


        // Both strings are read from the root view's context resources once, at bind time.
        Resources resources = source.getContext().getResources();
        target.strSignDate = resources.getString(R.string.sign_date);
        target.strWorkDate = resources.getString(R.string.work_date);
    }

    @Override
    public void unbind() {
        UserInformationActivity target = this.target;
        // Clearing target first makes any later unbind call fail here instead of writing to the
        // activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.llUserPhoto = null;
        target.ivHead = null;
        target.tvName = null;
        target.llSex = null;
        target.tvSex = null;
        target.lineSpiltName = null;
        target.llPhone = null;
        target.tvPhone = null;
        target.lineSpiltPhone = null;
        target.ivEdit = null;
        target.llIdcard = null;
        target.tvIdcardTitle = null;
        target.tvIdcard = null;
        target.lineSpiltIdcard = null;
        target.llBank = null;
        target.tvBank = null;
        target.tvContractParty = null;
        target.tvSignDateTag = null;
        target.tvSignDate = null;
        target.llSign = null;
        target.llContractParty = null;
        target.llSignDate = null;

        // The listener is detached through the saved view reference, because the matching activity
        // field was nulled just above.
        llUserPhotoView.setOnClickListener(null);
        llUserPhotoView = null;
    }
}
