/*
 * Edits the optional supplementary part of a signing record, passed in as the serializable
 * sign_info extra, and hands the updated record back as this screen's result. contractType 2 shows
 * the fee and fitment pickers with the terms label; any other type shows the contract number and
 * photos with the remark label. The fee and fitment pickers are separate screens started with
 * request codes 1 and 2, and their answers are written back into signInfo and recounted for
 * display. Each call to finish stores the remark and contract number, syncs the images when
 * contractType is 3, and sets RESULT_OK. Picked photos arrive as EventBus events while the screen
 * is registered, between onCreate and onDestroy.
 */
package com.oblabex.partner.business.sale.view.sign;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.gallery.picselector.model.PhotoModel;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.constant.ActivityActions.RouteConstants;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.widget.form.InputNameFilter;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.lease.base.data.model.FitmentBean;
import com.oblabex.partner.lease.base.view.OrderSetFitmentActivity_Router;
import com.oblabex.partner.model.sales.BSignInfoVo;
import com.oblabex.partner.model.sales.PicVo;
import com.oblabex.partner.model.sales.RentFeeItemVo;
import com.oblabex.partner.base.widget.form.ImageInputForm;
import com.oblabex.partner.lease.base.widget.TextSpinnerForm;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignOrder_B_MoreInfoActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tsf_lease_contain_fee)
    TextSpinnerForm tsfRentFee;
    @BindView(R.id.tsf_fitment)
    TextSpinnerForm tsfFitment;
    @BindView(R.id.tif_contract_id)
    TextInputForm tifContractId;
    @BindView(R.id.iif_contract_images)
    ImageInputForm iifContractImages;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.ll_contract_photos)
    LinearLayout llContractPhotos;
    @BindView(R.id.ll_other_info)
    LinearLayout llOtherInfo;
    @BindView(R.id.tv_remark_tag)
    TextView tvRemarkTag;
    /**
     * The record being edited; initViews reads it from the intent and finish returns it whole, so
     * every field changed here reaches the caller.
     */
    private BSignInfoVo signInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_order_b_more_info);
        ButterKnife.bind(this);
        // Registration lets onPicPickResult receive photo lists; onDestroy undoes it.
        EventBus.getDefault().register(this);
        initViews();
    }

    private void initViews() {
        setupToolbar("更多合同补充信息（选填）", toolbar);
        // The remark is cut at 500 characters and further filtered by InputNameFilter.
        etRemark.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500), new InputNameFilter()});

        //intent data
        Intent intent = getIntent();
        // The sign_info extra is required, because the code below dereferences signInfo without a
        // null check.
        signInfo = (BSignInfoVo) intent.getSerializableExtra("sign_info");

        // Type 2 edits fees, fitments and terms; other types edit the contract number and photos.
        if (signInfo.contractType == 2) {
            llOtherInfo.setVisibility(View.VISIBLE);
            tifContractId.setVisibility(View.GONE);
            llContractPhotos.setVisibility(View.GONE);

            // Building this list also sets groupId on each fitment inside signInfo: 1 for public
            // items and 2 for room items.
            ArrayList<FitmentBean> fitmentList = buildFitmentList();
            showFitmentCount(fitmentList);

            showRentFeeCount(signInfo.landlordFeesList);

            tvRemarkTag.setText(R.string.sign_order_terms_tag);
        } else {
            llOtherInfo.setVisibility(View.GONE);
            tifContractId.setVisibility(View.VISIBLE);
            tifContractId.setValue(signInfo.contractOffNum);
            llContractPhotos.setVisibility(View.VISIBLE);

            iifContractImages.setImages(signInfo.allImageList);

            tvRemarkTag.setText(R.string.sign_order_remark_tag);
        }

        etRemark.setText(signInfo.remark);
    }


    @Override
    @OnClick({R.id.tsf_lease_contain_fee, R.id.btn_save, R.id.tsf_fitment})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            // Saving is just finishing, because finish itself stores the edits and sets the
            // result.
            case R.id.btn_save:
                finish();
                break;
            case R.id.tsf_lease_contain_fee:
                Intent intent = new Intent(RouteConstants.RENT_FEE_SETTING);
                // The current fee list goes out under rent_fee_data and comes back under the same
                // key with request code 1.
                intent.putExtra("rent_fee_data", signInfo.landlordFeesList);
                startActivityForResult(intent, 1);
                break;
            case R.id.tsf_fitment: //硬装设施数
                // Sends the combined list with its section headers; the answer arrives with
                // request code 2.
                OrderSetFitmentActivity_Router
                        .intent(this)
                        .setFitments(buildFitmentList())
                        .startForResult(2);
                break;
            default:
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves signInfo unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    //补充勾选租金状态
                    signInfo.landlordFeesList.clear();
                    // The list is refilled in place, so signInfo keeps the same list object; this
                    // branch requires the result intent to carry extras with rent_fee_data.
                    signInfo.landlordFeesList.addAll((ArrayList<RentFeeItemVo>) data.getExtras().getSerializable("rent_fee_data"));

                    showRentFeeCount(signInfo.landlordFeesList);
                    break;
                case 2:
                    //硬装设施
                    if (data != null && data.getExtras() != null) {
                        // The two lists are cleared here and again in updateFitmentLists, which
                        // refills them from the returned combined list.
                        signInfo.roomFitmentList.clear();
                        signInfo.flatFitmentList.clear();

                        ArrayList<FitmentBean> listData = (ArrayList<FitmentBean>) data.getExtras().getSerializable("data");

                        showFitmentCount(listData);
                        updateFitmentLists(listData);
                    }
                    break;
                default:
            }
        }
    }

    /**
     * 自带硬装
     */
    private ArrayList<FitmentBean> buildFitmentList() {
        // The order is public header, public items, room header, room items, so 2 public fitments
        // and 1 room fitment give 5 entries; both headers get "1" as their first argument. A null
        // signInfo gives an empty list.
        ArrayList<FitmentBean> fitmentList = new ArrayList<>();

        if (signInfo != null) {
            // 公共区域标题
            FitmentBean publicTitle = new FitmentBean("1", this.getString(R.string.fitment_area_public));
            fitmentList.add(publicTitle);

            // 公共区域
            for (FitmentBean flat : signInfo.flatFitmentList) {
                // Tagging groupId here is what lets updateFitmentLists split a returned list back
                // into its two groups.
                flat.groupId = "1";
                fitmentList.add(flat);
            }

            // 房间标题
            FitmentBean roomTitle = new FitmentBean("1", this.getString(R.string.fitment_area_room));
            fitmentList.add(roomTitle);

            // 房间
            for (FitmentBean roomFitment : signInfo.roomFitmentList) {
                roomFitment.groupId = "2";
                fitmentList.add(roomFitment);
            }
        }

        return fitmentList;
    }

    private void showFitmentCount(ArrayList<FitmentBean> fitmentList) {
        // Counts entries whose furnitureNum is above zero, so entries with 2, 0 and 1 show "2项"; a
        // count of zero clears the form value instead of showing 0.
        int fitmentCount = 0;
        for (FitmentBean fitmentBean : fitmentList) {
            fitmentCount = fitmentBean.furnitureNum > 0 ? (fitmentCount + 1) : fitmentCount;
        }
        if (fitmentCount > 0) {
            tsfFitment.setValue(fitmentCount + "项");
        } else {
            tsfFitment.setValue(null);
        }
    }

    /**
     * 更新硬装信息List
     */
    private void updateFitmentLists(ArrayList<FitmentBean> fitmentList) {
        signInfo.flatFitmentList.clear();
        signInfo.roomFitmentList.clear();

        for (FitmentBean fitmentBean : fitmentList) {
            // Entries with an empty furnitureCode are skipped, and any groupId other than 1 or 2
            // is dropped, so only tagged fitments return to signInfo.
            if (!TextUtils.isEmpty(fitmentBean.furnitureCode)) {
                if (TextUtils.equals("1", fitmentBean.groupId)) {
                    signInfo.flatFitmentList.add(fitmentBean);
                } else if (TextUtils.equals("2", fitmentBean.groupId)) {
                    signInfo.roomFitmentList.add(fitmentBean);
                }
            }
        }
    }

    /**
     * 统计、显示租金项目总数
     */
    private void showRentFeeCount(ArrayList<RentFeeItemVo> rentFeeItemVoList) {
        // Counts fees whose status is 1, so statuses 1, 0 and 1 show "2项"; when none match, the
        // value is cleared.
        int selectCount = 0;
        for (RentFeeItemVo rentFeeItemVo : rentFeeItemVoList) {
            selectCount = rentFeeItemVo.status == 1 ? (selectCount + 1) : selectCount;
        }
        if (selectCount > 0) {
            tsfRentFee.setValue(selectCount + "项");
        } else {
            tsfRentFee.setValue(null);
        }
    }


    @Override
    public void finish() {
        // Only type 3 has its images written back from the photo form.
        if (signInfo.contractType == 3) {
            syncContractImages();
        }

        signInfo.remark = etRemark.getText().toString().trim();
        // Read for every type, even when the contract number field is hidden.
        signInfo.contractOffNum = tifContractId.getValue();

        Intent data = new Intent();
        data.putExtra("sign_info", signInfo);

        // Every path through finish, including the save button, reports RESULT_OK with the updated
        // record.
        setResult(RESULT_OK, data);

        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPicPickResult(ArrayList<PhotoModel> photoModels) {
        iifContractImages.addPhotos(photoModels);
    }


    /**
     * 同步合同图片信息
     */
    private void syncContractImages() {
        // allImageList is rebuilt from the form. Images with an empty imageId are new and imageList
        // is rebuilt from them.
        if (signInfo.allImageList == null) {
            signInfo.allImageList = new ArrayList<>();
        }
        signInfo.allImageList.clear();
        if (signInfo.imageList != null) {
            signInfo.imageList.clear();
        }
        if (iifContractImages.getImages() != null && iifContractImages.getImages().size() > 0) {
            signInfo.allImageList.addAll(iifContractImages.getImages());

            for (ImageVo image : iifContractImages.getImages()) {
                if (TextUtils.isEmpty(image.imageId)) {
                    if (signInfo.imageList == null) {
                        signInfo.imageList = new ArrayList<>();
                    }
                    signInfo.imageList.add(image);
                }
            }
        }

        // Each existing contract picture whose id matches no image id on the form is added to
        // removePicIds, which is appended to and never cleared. With pictures a and b and form
        // images whose ids are b and empty, only a is added. With no form images, every picture is
        // added.
        if (signInfo.contractPicList != null && signInfo.contractPicList.size() > 0) {
            for (PicVo picVo : signInfo.contractPicList) {
                boolean shouldRemove = false;
                if (iifContractImages.getImages() != null && iifContractImages.getImages().size() > 0) {
                    for (ImageVo image : iifContractImages.getImages()) {
                        // picVo.id must be non-null, because equals is called on it; a match ends
                        // the scan with shouldRemove false.
                        if (picVo.id.equals(image.imageId)) {
                            shouldRemove = false;
                            break;
                        } else {
                            shouldRemove = true;
                        }
                    }
                } else {
                    shouldRemove = true;
                }
                if (shouldRemove) {
                    if (signInfo.removePicIds == null) {
                        signInfo.removePicIds = new ArrayList<>();
                    }
                    signInfo.removePicIds.add(picVo.id);
                }
            }
        }

    }

}
