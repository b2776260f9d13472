/*
 * Profile screen that loads the current user's details from the server and shows them. From here
 * the user can change the photo and, for user type 0 only, the contact phone on other screens.
 * onCreate binds the views, adjusts the layout by user type and then requests the user info, which
 * bindUser writes into the views. The photoUrl and contactPhone fields hold the latest values;
 * they are passed to the edit screens and updated from those screens' results. When an edit
 * returns OK, this screen also sets its result to OK for its own caller.
 */
package com.oblabex.partner.component.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.api.user.UserInfoService;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.config.route.RouteConstants;
import com.oblabex.partner.base.model.User;
import com.oblabex.partner.base.model.net.ReqBase;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ActivitySubscriber;
import com.oblabex.partner.base.net.rx.RequestTransformer;
import com.oblabex.partner.base.net.rx.ResponseTransformer;
import com.oblabex.partner.base.util.UserManager;
import com.oblabex.partner.common.utils.DateUtils;
import com.oblabex.partner.widget.CircleImageView;

public class UserInformationActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    // 头像
    @BindView(R.id.ll_user_photo)
    LinearLayout llUserPhoto;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    // 姓名
    @BindView(R.id.tv_name)
    TextView tvName;
    // 性别
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    //     分割线
    @BindView(R.id.line_spilt_name)
    View lineSpiltName;
    // 手机号
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    //     分割线
    @BindView(R.id.line_spilt_phone)
    View lineSpiltPhone;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;

    // 身份证
    @BindView(R.id.ll_idcard)
    LinearLayout llIdcard;
    @BindView(R.id.tv_idcard_title)
    TextView tvIdcardTitle;
    @BindView(R.id.tv_idcard)
    TextView tvIdcard;
    //     分割线
    @BindView(R.id.line_spilt_idcard)
    View lineSpiltIdcard;

    // 银行卡
    @BindView(R.id.ll_bank)
    LinearLayout llBank;
    @BindView(R.id.tv_bank)
    TextView tvBank;

    // 劳动合同方
    @BindView(R.id.ll_contract_party)
    LinearLayout llContractParty;
    @BindView(R.id.tv_contract_party)
    TextView tvContractParty;

    @BindView(R.id.tv_sign_date_tag)
    TextView tvSignDateTag;
    @BindView(R.id.tv_sign_date)
    TextView tvSignDate;
    @BindView(R.id.ll_sign_date)
    LinearLayout llSignDate;
    @BindView(R.id.ll_sign)
    LinearLayout llSign;

    @BindString(R.string.sign_date)
    String strSignDate;
    @BindString(R.string.work_date)
    String strWorkDate;

    /**
     * Null until the user info arrives or a photo edit returns; it is sent to the photo screen as
     * "image_url".
     */
    private String photoUrl;
    /**
     * Sent to the phone screen as "contract_phone" and replaced by the "phone" extra that screen
     * returns.
     */
    private String contactPhone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_information);
        ButterKnife.bind(this);
        setupViews();
        // The request starts only after setupViews, so the views already have their type-specific
        // visibility when bindUser fills them.
        loadUserInfo();
    }

    private void setupViews() {
        initToolbar("我的资料", toolbar);
        // userType is an Integer unboxed here, so it must be set before this screen opens.
        if (UserManager.getInstance().userType.intValue() == 0) {
            // The identity number label is built from the stored identity type: a type "X" gives
            // the label "X号码".
            tvIdcardTitle.setText(UserManager.getInstance().userInfo.identityType + "号码");
            // ll_phone is not listed in @OnClick, so only this line makes the phone row clickable,
            // and only for type 0.
            llPhone.setOnClickListener(this);
            tvSignDateTag.setText(strSignDate);
        }
        else {
            // Every other user type hides the sex, ID card, bank and contract party rows, their
            // dividers and the edit icon. The sign date row is then labelled with the work date
            // string.
            lineSpiltPhone.setVisibility(View.GONE);
            llSex.setVisibility(View.GONE);
            lineSpiltName.setVisibility(View.GONE);
            ivEdit.setVisibility(View.GONE);
            llIdcard.setVisibility(View.GONE);
            lineSpiltIdcard.setVisibility(View.GONE);
            llBank.setVisibility(View.GONE);
            llContractParty.setVisibility(View.GONE);
            tvSignDateTag.setText(strWorkDate);
        }
    }

    /**
     * Handles the photo row through the binding class's debounced listener and the phone row
     * through the direct listener set in setupViews. The request codes 1 and 2 used here must
     * match those checked in onActivityResult.
     */
    @Override
    @OnClick({
                     R.id.ll_user_photo
             })
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.ll_user_photo: {
                // The photo screen is opened by intent action rather than by class, and receives
                // the current photo URL, which may still be null.
                Intent uploadIntent = new Intent(RouteConstants.USER_PHOTO);
                uploadIntent.putExtra("image_url", photoUrl);
                startActivityForResult(uploadIntent, 1);
                break;
            }
            case R.id.ll_phone: {
                Intent uploadIntent = new Intent(RouteConstants.SET_PHONE);
                uploadIntent.putExtra("contract_phone", contactPhone);
                startActivityForResult(uploadIntent, 2);
                break;
            }
            default: {
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled, and the data intent is read without a null check, so the
        // edit screens must return one.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    String url = data.getStringExtra("image_url");
                    setPhotoUrl(url);
                    break;
                case 2:
                    String phone = data.getStringExtra("phone");
                    setContactPhone(phone);
                    break;
            }
            // Any OK result, even one with an unknown request code, marks this screen's result as
            // OK.
            setResult(RESULT_OK);
        }
    }

    /**
     * Sends an empty base request for the user info; the activity-bound subscriber passes the
     * returned User to bindUser.
     */
    private void loadUserInfo() {
        ApiClient.client(UserInfoService.class)
                .getUserInfo(new ReqBase())
                .d(new RequestTransformer())
                .a(new ResponseTransformer())
                .b(new ActivitySubscriber<User>(this) {
                    @Override
                    public void onResult(User data) {
                        bindUser(data);
                    }
                });
    }

    /**
     * The URL is stored even when empty, but the image is reloaded only for a non-empty URL, so an
     * empty result keeps the old picture on screen.
     */
    private void setPhotoUrl(String url) {
        photoUrl = url;
        if (!TextUtils.isEmpty(photoUrl)) {
            Glide.with(this).load(photoUrl).b(R.mipmap.ic_head_default).into(ivHead);
        }
    }

    /**
     * An empty phone is stored but leaves the displayed number unchanged.
     */
    private void setContactPhone(String phone) {
        contactPhone = phone;
        if (!TextUtils.isEmpty(contactPhone)) {
            tvPhone.setText(contactPhone);
        }
    }

    /**
     * The stored photo URL and contact phone are overwritten here, so any values loaded earlier
     * are replaced by the server's.
     */
    private void bindUser(User user) {
        photoUrl = user.photo;
        contactPhone = user.contactPhone;
        if (!TextUtils.isEmpty(photoUrl)) {
            // The photo reload here passes R.mipmap.ic_no_img, while setPhotoUrl passes
            // R.mipmap.ic_head_default.
            Glide.with(this).load(photoUrl).b(R.mipmap.ic_no_img).into(ivHead);
        }
        tvName.setText(DateUtils.safeString(user.name));
        tvSex.setText(DateUtils.safeString(user.sex));
        tvPhone.setText(DateUtils.safeString(user.contactPhone));
        tvIdcard.setText(DateUtils.safeString(user.identityId));
        // Bank text appears only when both name and card number are non-empty; for example, "X"
        // and "1234" give "X(1234)". Otherwise tvBank keeps its layout text.
        if (!TextUtils.isEmpty(user.bankName) && !TextUtils.isEmpty(user.bankCard)) {
            tvBank.setText(user.bankName + "(" + user.bankCard + ")");
        }
        tvSignDate.setText(DateUtils.safeString(user.contractDate));
        tvContractParty.setText(DateUtils.safeString(user.legalPerson));
    }

}
