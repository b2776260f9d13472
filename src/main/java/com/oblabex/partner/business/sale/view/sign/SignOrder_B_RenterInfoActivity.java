/*
 * Lets the user edit the renter's identity photos for a sign order passed in as the "sign_info"
 * extra, and returns the edited order as the activity result. Three image slots share one photo
 * picker. Tapping a slot records its index and starts the picker, and the picked photo arrives as
 * an EventBus event that fills the recorded slot. On finish, the input is validated, slot contents
 * are reconciled against previously saved images, and the order is sent back with RESULT_OK.
 * EventBus registration in onCreate is paired with unregistering in onDestroy.
 */
package com.oblabex.partner.business.sale.view.sign;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.gallery.picselector.model.PhotoModel;
import com.garmetor.partner.gallery.picselector.ui.PhotoSelectorActivity;
import com.garmetor.partner.gallery.picselector.util.ActivityLauncher;
import com.garmetor.partner.util.FormValidator;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.dialog.ListPickerDialog;
import com.oblabex.partner.base.metadata.model.CommonDictionary;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.lease.base.widget.TextSpinnerForm;
import com.oblabex.partner.model.sales.BSignInfoVo;
import com.oblabex.partner.model.sales.RenterInfoVo;
import com.oblabex.partner.lease.base.widget.ImageUploadLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignOrder_B_RenterInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_leaser_identity_info)
    LinearLayout llLeaserIdentityInfo;
    @BindView(R.id.tsf_leaser_identity_type)
    TextSpinnerForm tsfLeaserIdentityType;
    @BindView(R.id.tif_leaser_identity_id)
    TextInputForm tifLeaserIdentityId;
    @BindView(R.id.iul_forward)
    ImageUploadLayout iulForward;
    @BindView(R.id.iul_backward)
    ImageUploadLayout iulBackward;
    @BindView(R.id.iul_group)
    ImageUploadLayout iulGroup;
    @BindString(R.string.et_error_identityId)
    String strErrorIdentityId;

    /**
     * Index into imageLayouts of the slot last tapped. onPicPickResult writes the picked photo
     * there, so this must be set before the picker opens.
     */
    private int selectedImageIndex = 0;
    private ListPickerDialog identityTypeDialog;
    private List<ImageUploadLayout> imageLayouts;
    /**
     * Null when the intent carries no sign_info. In that case no images are loaded or collected,
     * and finish returns null under the extra.
     */
    private BSignInfoVo signInfo;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_order_b_renter_info);
        ButterKnife.bind(this);
        // Registered before initData so picker events are received for the whole life of the
        // activity.
        EventBus.getDefault().register(this);

        initData();
    }

    private void initData() {
        setupToolbar("证件照片",toolbar);
        // The add order here defines slot indices 0, 1 and 2, which onClick, fillImages and
        // onPicPickResult all rely on.
        imageLayouts = new ArrayList<>();
        imageLayouts.add(iulForward);
        imageLayouts.add(iulBackward);
        imageLayouts.add(iulGroup);

        signInfo = (BSignInfoVo) getIntent().getSerializableExtra("sign_info");
        if (signInfo != null) {
            // An empty RenterInfoVo is created so fillImages and collectImages can read
            // renterInfo's lists without checking renterInfo itself for null.
            if (signInfo.renterInfo == null) {
                signInfo.renterInfo = new RenterInfoVo();
            }
            // When an order is passed in, the identity type and number section is hidden and only
            // the photo slots remain visible.
            llLeaserIdentityInfo.setVisibility(View.GONE);
            fillImages();
        }
    }

    private void fillImages() {
        List<ImageVo> imageList = signInfo.renterInfo.allImageList;
        if (imageList != null && imageList.size() > 0) {
            // At most three images are shown, one per slot in list order. For example, a list of
            // five fills the slots with items 0 to 2 and ignores the rest.
            int count = imageList.size() > 3 ? 3 : imageList.size();
            for (int i = 0; i < count; i++) {
                imageLayouts.get(i).setImageUrl(imageList.get(i).imageUrl);
            }
        }
    }

    @Override
    @OnClick({ R.id.btn_save, R.id.tsf_leaser_identity_type, R.id.iul_forward, R.id.iul_backward,
            R.id.iul_group })
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            // Save writes nothing itself; the overridden finish performs validation and packs the
            // result.
            case R.id.btn_save:
                finish();
                break;
            case R.id.tsf_leaser_identity_type:
                getIdentityTypeDialog().show();
                break;
            case R.id.iul_forward:
                selectedImageIndex = 0;
                break;
            case R.id.iul_backward:
                selectedImageIndex = 1;
                break;
            case R.id.iul_group:
                selectedImageIndex = 2;
                break;
        }
        // Every image slot opens the photo picker for a single photo
        if (view.getId() != R.id.btn_save && view.getId() != R.id.tsf_leaser_identity_type) {
            // The picker is limited to one photo. onPicPickResult receives the pick as an event
            // and fills the slot chosen by the switch above.
            Intent intentPicSelector = new Intent(SignOrder_B_RenterInfoActivity.this,
                    PhotoSelectorActivity.class);
            intentPicSelector.putExtra("maxcount", 1);
            ActivityLauncher.startForResult(SignOrder_B_RenterInfoActivity.this, intentPicSelector,
                    0);
        }
    }

    private ListPickerDialog getIdentityTypeDialog() {
        // Created on the first tap and reused for later taps.
        if (identityTypeDialog == null) {
            identityTypeDialog = new ListPickerDialog<>(this, "credential",
                    new ListPickerDialog.OnItemPickedListener() {
                        @Override
                        public void onItemPicked(int index, Object data) {
                            CommonDictionary item = (CommonDictionary) data;
                            // The picked dictionary entry's code and value become the spinner's
                            // title and hint. validateInput later inspects this spinner's value.
                            tsfLeaserIdentityType.setTitleAndHint(item.code, item.value);
                        }
                    });
        }
        return identityTypeDialog;
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onPicPickResult(List<PhotoModel> models) {
        // Only the first photo is used, matching the single-photo limit. A null or empty list
        // leaves every slot unchanged.
        if (models != null && !models.isEmpty()) {
            PhotoModel uri = models.get(0);
            ImageUploadLayout l = imageLayouts.get(selectedImageIndex);
            l.setImageUrl(uri.getOriginalPath());
        }
    }

    /**
     * Reconciles the slots with renterInfo. identityImageList holds already-saved images,
     * allImageList receives every filled slot, imageList receives only new ones, and removePicIds
     * collects the ids of saved images no longer shown. Example: saved A and B with slots showing
     * A, C and nothing gives removePicIds plus B's id, allImageList [A, C] and imageList [C].
     */
    private void collectImages() {
        // Previously saved images no longer shown in any slot are marked for removal
        if (signInfo.renterInfo.identityImageList != null) {
            for (ImageVo vo : signInfo.renterInfo.identityImageList) {
                boolean deleted = true;
                for (ImageUploadLayout layout : imageLayouts) {
                    if (TextUtils.equals(vo.imageUrl, layout.getImageUrl())) {
                        deleted = false;
                        break;
                    }
                }
                if (deleted) {
                    // removePicIds is appended to rather than cleared, so ids added by an earlier
                    // call stay in the list.
                    if (signInfo.renterInfo.removePicIds == null) {
                        signInfo.renterInfo.removePicIds = new ArrayList<>();
                    }
                    signInfo.renterInfo.removePicIds.add(vo.imageId);
                }
            }
        }
        if (signInfo.renterInfo.allImageList == null) {
            signInfo.renterInfo.allImageList = new ArrayList<>();
        }
        // Both output lists are cleared and rebuilt from the slots on every call, so they reflect
        // only the current slot contents.
        signInfo.renterInfo.allImageList.clear();
        if (signInfo.renterInfo.imageList == null) {
            signInfo.renterInfo.imageList = new ArrayList<>();
        }
        signInfo.renterInfo.imageList.clear();
        for (ImageUploadLayout layout : imageLayouts) {
            // Empty slots are skipped, so a slot that was never filled adds nothing to either
            // list.
            if (!TextUtils.isEmpty(layout.getImageUrl())) {
                signInfo.renterInfo.allImageList.add(new ImageVo(layout.getImageUrl()));
                // Only images not already saved go into the new image list
                boolean needUpload = true;
                if (signInfo.renterInfo.identityImageList != null) {
                    for (ImageVo vo : signInfo.renterInfo.identityImageList) {
                        if (TextUtils.equals(vo.imageUrl, layout.getImageUrl())) {
                            needUpload = false;
                            break;
                        }
                    }
                }
                if (needUpload) {
                    signInfo.renterInfo.imageList.add(new ImageVo(layout.getImageUrl()));
                }
            }
        }
    }

    /**
     * Passes when the number is empty, when the chosen type text lacks the fixed label checked
     * here, or when FormValidator accepts the number. Only a non-empty number that fails the check
     * for that type shows the error toast and blocks finishing.
     */
    private boolean validateInput() {
        String identityId = tifLeaserIdentityId.getValue();
        if (TextUtils.isEmpty(identityId) || !tsfLeaserIdentityType.getValue().contains("身份证")
                || FormValidator.isValidIdCard(identityId)) {
            return true;
        }
        ToastUtils.showToast(strErrorIdentityId);
        return false;
    }

    /**
     * Every path that calls finish, including the save button, goes through validation. If
     * validation fails, the activity stays open and no result is set.
     */
    @Override public void finish() {
        if (validateInput()) {
            if (signInfo != null) {
                collectImages();
            }
            // The same BSignInfoVo object, modified in place by collectImages, is put back under
            // "sign_info" for the caller.
            Intent result = new Intent();
            result.putExtra("sign_info", signInfo);
            setResult(RESULT_OK, result);
            super.finish();
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering picker events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
