/*
 * Profile screen: setupViews first shapes the layout by user type, then loadUserInfo fetches
 * UserBaseInfo, and showUserInfo fills the rows and caches the photo URL and contact phone.
 * Tapping the photo, phone or brand row opens an editor for result with request codes 1, 2 and 3.
 * onActivityResult then refreshes only the matching part: a full reload for the photo, or just the
 * phone text or brand text. Other rows open the business license page, the payment QR code page or
 * the CA contract.
 */
package com.oblabex.partner.business.user.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableRequestBuilder;
import com.garmetor.partner.util.ConvertUtil;
import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.base.ServerConfig;
import com.oblabex.partner.base.business.data.model.UserBaseInfo;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.component.ImagePreviewActivity_Router;
import com.oblabex.partner.base.config2.MetadataCache;
import com.oblabex.partner.base.data.whitelist.PartnerApi;
import com.oblabex.partner.base.model.User;
import com.oblabex.partner.base.model.params.ImagePreviewParams;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.business.webkit.ShowPdfActivity;
import com.oblabex.partner.business.webkit.WebPageActivity_Router;
import com.oblabex.partner.widget.CircleImageView;

public class UserInformationActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_head) CircleImageView ivHead;
    @BindView(R.id.toolbar) Toolbar         toolbar;
    @BindView(R.id.tv_name) TextView        tvName;
    @BindView(R.id.tv_phone) TextView       tvPhone;
    @BindView(R.id.tv_idcard_title) TextView tvIdcardTitle;
    @BindView(R.id.tv_idcard) TextView      tvIdcard;
    @BindView(R.id.tv_sign_date_tag) TextView   tvSignDateTag;
    @BindView(R.id.tv_sign_date) TextView   tvSignDate;
    @BindView(R.id.tv_contract_party) TextView tvContractParty;
    @BindView(R.id.tv_ca_status) TextView   tvCaStatus;
    @BindView(R.id.line_spilt_phone) View   lineSpiltPhone;
    @BindView(R.id.iv_edit) ImageView       ivEdit;
    @BindView(R.id.ll_user_photo) LinearLayout llUserPhoto;
    @BindView(R.id.ll_phone) LinearLayout   llPhone;
    @BindView(R.id.ll_idcard) LinearLayout  llIdcard;
    @BindView(R.id.line_spilt_idcard) View   lineSpiltIdcard;
    @BindView(R.id.ll_sign) LinearLayout    llSign;

    @BindView(R.id.ll_brand)
    LinearLayout llBrand;

    @BindView(R.id.iv__brand_edit)
    ImageView ivBrandEdit;

    @BindView(R.id.tv_brand)
    TextView tvBrand;

    @BindView(R.id.ll_sign_date)
    LinearLayout llSignDate;
    @BindView(R.id.ll_contract_party)
    LinearLayout llContractParty;
    @BindView(R.id.ll_ca_status)
    LinearLayout llCAStatus;
    @BindView(R.id.tv_ca_status_msg)
    TextView     tvCAStatusMsg;

    @BindView(R.id.tv_license)
    TextView tvLicense;

    @BindString(R.string.sign_date) String strSignDate;
    @BindString(R.string.work_date) String strWorkDate;

    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.line_code)
    View lineCode;

    /**
     * Set by showUserInfo and handed to the photo and phone editors; null until the first load
     * succeeds.
     */
    private String photoUrl;
    private String contactPhone;
    private String businessLicenseUrl;

    public static Intent createIntent(Context context) {
        return new Intent(context, UserInformationActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_information);
        ButterKnife.bind(this);
        setupViews();
        // false keeps the first load from touching the stored user or setting a result.
        loadUserInfo(false);
    }

    private void loadUserInfo(final boolean updateResult) {
        PartnerApi.getInstance().getUserBaseInfo(new DialogCallback<UserBaseInfo>(this) {
            @Override
            public void onSuccess(final UserBaseInfo info) {
                showUserInfo(info);
                // Only the reload after a photo change copies the new photo into a User for
                // UserManager and returns it to the caller under "user_logo".
                if (updateResult) {
                    User mUser = new User();
                    mUser.photo = info.photo;
                    UserManager.getInstance().updateUser(mUser);
                    Intent result = new Intent();
                    result.putExtra("user_logo", mUser.photo);
                    setResult(RESULT_OK, result);
                }
            }
        });
    }

    private void setupViews() {
        setupToolbar("我的资料", toolbar);
        // User type 0 gets the ID row, with a title built from identityType (an empty identityType
        // gives "证件号码"), plus a clickable phone row and the sign-date label. Any other type has
        // the phone edit icon, ID row, contract-party row and CA row hidden, and gets the
        // work-date label.
        if (UserManager.getInstance().userType.intValue() == 0) {
            String mIdentityType = UserManager.getInstance().user.identityType;
            if (TextUtils.isEmpty(mIdentityType)) {
                mIdentityType = "证件";
            }
            tvIdcardTitle.setText(String.format("%s号码", mIdentityType));
            llPhone.setOnClickListener(this);
            tvSignDateTag.setText(strSignDate);
            // Stays disabled until showUserInfo sees a contract status of 1.
            tvCaStatus.setEnabled(false);
        } else {
            lineSpiltPhone.setVisibility(View.GONE);
            ivEdit.setVisibility(View.GONE);
            llIdcard.setVisibility(View.GONE);
            lineSpiltIdcard.setVisibility(View.GONE);
            llContractParty.setVisibility(View.GONE);
            tvSignDateTag.setText(strWorkDate);
            llCAStatus.setVisibility(View.GONE);
        }
    }

    private void showUserInfo(UserBaseInfo userBaseInfo) {
        photoUrl = userBaseInfo.photo;
        contactPhone = userBaseInfo.contactPhone;
        // An empty photo URL skips the Glide load, leaving the header image as the layout set it.
        if (!TextUtils.isEmpty(photoUrl)) {
            DrawableRequestBuilder<String> requestBuilder = Glide.with(this).load(photoUrl);
            requestBuilder.placeholder(R.mipmap.ic_no_img);
            requestBuilder.into(ivHead);
        }
        tvName.setText(ConvertUtil.toSafeString(userBaseInfo.name));
        tvPhone.setText(ConvertUtil.toSafeString(userBaseInfo.contactPhone));
        tvIdcard.setText(ConvertUtil.toSafeString(userBaseInfo.identityId));
        tvSignDate.setText(ConvertUtil.toSafeString(userBaseInfo.contractDate));
        tvContractParty.setText(ConvertUtil.toSafeString(userBaseInfo.legalPerson));

        // Status 1 turns the label into a view-contract link, but the click listener is attached
        // only when contractUrl is non-empty. Any other status shows the in-progress label and its
        // explanatory message.
        if (userBaseInfo.caContractStatus == 1) {
            tvCaStatus.setEnabled(true);
            tvCaStatus.setText("查看合同");
            if (!TextUtils.isEmpty(userBaseInfo.contractUrl)) {
                tvCaStatus.setOnClickListener(v -> {

                    // Any URL containing ".pdf" anywhere opens the PDF viewer; everything else is
                    // shown as a single image in the image preview with scaleType 1.
                    if (userBaseInfo.contractUrl.contains(".pdf")) {
                        Intent it = new Intent();
                        it.setClass(this, ShowPdfActivity.class);
                        it.putExtra("url", userBaseInfo.contractUrl);
                        it.putExtra("title", "CA电子协议合同");
                        startActivity(it);
                    } else {
                        ImagePreviewParams.Builder builder =
                            new ImagePreviewParams.Builder().image(new String[] { userBaseInfo.contractUrl })
                                .scaleType(1);
                        ImagePreviewActivity_Router.intent(this)
                            .withTitle("CA电子协议合同").withParams(builder.build()).navigate();
                    }
                });
            }
        } else {
            tvCaStatus.setText("生成中");
            tvCAStatusMsg.setVisibility(View.VISIBLE);
        }

        tvBrand.setText(userBaseInfo.brandName);
        // A disabled row delivers no clicks, so only user type 0 can open the brand editor.
        if (UserManager.getInstance().userType.intValue() == 0) {
            llBrand.setEnabled(true);
            ivBrandEdit.setVisibility(View.VISIBLE);
        } else {
            llBrand.setEnabled(false);
            ivBrandEdit.setVisibility(View.GONE);
        }
    }

    private void updatePhone(String phone) {
        contactPhone = phone;
        // An empty phone still replaces the cached contactPhone but leaves the displayed number as
        // it was.
        if (!TextUtils.isEmpty(phone)) {
            tvPhone.setText(contactPhone);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored; the request codes match those used in onClick.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    loadUserInfo(true);
                    break;
                case 2:
                    updatePhone(data.getStringExtra("phone"));
                    break;
                case 3:
                    // Reads the "BrandName" extra that UserBrandActivity puts on its result.
                    tvBrand.setText(data.getStringExtra("BrandName"));
                    break;
            }
        }
    }

    @Override
    @OnClick({ R.id.ll_user_photo, R.id.ll_code,
        R.id.ll_license, R.id.ll_brand })
    public void onClick(View v) {
        switch (v.getId()) {
            // The braces scope this case's intent so the phone case can declare its own variable
            // of the same name.
            case R.id.ll_user_photo: {
                // Implicit action intent: the receiving activity is chosen by the intent filters
                // matching this action, and the current photo URL goes along as "image_url".
                Intent intent = new Intent("com.oblabex.partner.intent.action.user.SetHead");
                intent.putExtra("image_url", photoUrl);
                startActivityForResult(intent, 1);
                break;
            }
            case R.id.ll_phone:
                Intent intent = new Intent("com.oblabex.partner.intent.action.user.SetPhone");
                intent.putExtra("contract_phone", contactPhone);
                startActivityForResult(intent, 2);
                break;
            case R.id.ll_brand:
                // Sends the brand text currently shown, which may already reflect an earlier edit
                // returned on code 3.
                UserBrandActivity_Router.intent(this).putBrandName(tvBrand.getText().toString()).startForResult(3);
                break;
            case R.id.ll_license:
                // Builds a router URI whose url parameter is the license page under
                // ServerConfig.h5Host, inserted unencoded, and navigates to it through Router.
                businessLicenseUrl = String.format("mogopartner:///MGWebkit?url=%s/minisite/partnerApp/myBusinessLicense", ServerConfig.h5Host);
                if (!TextUtils.isEmpty(businessLicenseUrl)) {
                    Router.getInstance().build(businessLicenseUrl).navigate(this);
                }
                break;
            case R.id.ll_code:
                // The QR code page URL is taken from the cached redirect metadata at tap time.
                WebPageActivity_Router.intent(this).setUrl(MetadataCache.getRedirect().landlordPayQRCodePageUrl).navigate();
                break;
            default:
                break;
        }
    }
}
