/*
 * Edits an OrderMoreInfoBean that the router injects before init runs. The screen shows contract
 * photos and a remark, plus either fitment and rent-fee counts or an offline contract number,
 * depending on the contract type. The rent-fee and fitment sub-screens are started with request
 * codes 0x1 and 0x2, and their results rewrite the bean's lists in onActivityResult. Photos picked
 * elsewhere arrive over EventBus. Saving reconciles the bean's photo list with the form's images
 * and passes it to the upload presenter. When the upload completes, the remark and contract number
 * are copied into the bean, and finish returns the bean to the caller.
 */
package com.oblabex.partner.lease.base.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.partner.gallery.picselector.model.PhotoModel;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.widget.form.ImageInputForm;
import com.oblabex.partner.base.widget.form.InputNameFilter;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;
import com.oblabex.partner.lease.base.LeaseStatus;
import com.oblabex.partner.lease.base.R;
import com.oblabex.partner.lease.base.R2;
import com.oblabex.partner.lease.base.contract.PhotoListPresenter;
import com.oblabex.partner.lease.base.contract.PhotoListView;
import com.oblabex.partner.lease.base.data.model.FitmentBean;
import com.oblabex.partner.lease.base.data.model.OrderMoreInfoBean;
import com.oblabex.partner.lease.base.data.model.PhotoBean;
import com.oblabex.partner.lease.base.data.model.RentIncludeFeeBean;
import com.oblabex.partner.lease.base.presenter.PhotoUploadPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 合同更多信息
 */
@Route(value = "/Order/moreInfo")
public class OrderMoreInfoActivity extends BaseActivity implements PhotoListView, View.OnClickListener {
    /**
     * Set by OrderMoreInfoActivity_Router.bind through Router.inject in onCreate. It must be
     * non-null before init, which reads it unguarded.
     */
    OrderMoreInfoBean orderMoreInfo;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.ll_contract_photos)
    LinearLayout llContractPhotos;
    @BindView(R2.id.ll_other_info)
    LinearLayout llOtherInfo;
    @BindView(R2.id.iif_contract_images)
    ImageInputForm iifContractImages;
    @BindView(R2.id.tsf_fitment)
    TextSpinnerForm tsfFitment;
    @BindView(R2.id.tsf_lease_contain_fee)
    TextSpinnerForm tsfRentFee;
    @BindView(R2.id.tif_contractId)
    TextInputForm tifContractId;
    @BindView(R2.id.tv_remark_tag)
    TextView tvRemarkTag;
    @BindView(R2.id.et_order_remark)
    EditText etRemark;

    /**
     * Stays null until setPresenter runs. onDestroy checks for null, but saveContractPhotos
     * expects it to be set.
     */
    private PhotoListPresenter presenter;

    @Override
    public void setPresenter(PhotoListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPhotosUploaded() {
        // The text fields are copied into the bean only after the upload reports success, just
        // before the bean is returned.
        orderMoreInfo.remark = etRemark.getText().toString().trim();
        orderMoreInfo.contractOffNum = tifContractId.getValue();

        finish();
    }

    @Override
    public void finish() {
        // Every finish, including one reached without saving, returns RESULT_OK with the bean as
        // it stands under the "data" extra.
        Intent results = new Intent();
        results.putExtra("data", orderMoreInfo);
        setResult(RESULT_OK, results);
        super.finish();
    }

    @Override
    public void init() {
        setupToolbar("更多合同补充信息（选填）", toolbar);

        // The remark is capped at 500 characters and also passes through InputNameFilter.
        etRemark.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500), new InputNameFilter()});
        // When isValidOrderStatus is true, the fitment and rent-fee section is shown and the
        // contract number is hidden, with the terms tag. Otherwise the contract number is shown
        // and that section is hidden, with the remark tag. Contract photos appear in both cases.
        if (LeaseStatus.isValidOrderStatus(orderMoreInfo.contractType)) {

            llOtherInfo.setVisibility(View.VISIBLE);
            tifContractId.setVisibility(View.GONE);

            llContractPhotos.setVisibility(View.VISIBLE);
            iifContractImages.setImages(orderMoreInfo.getContractImageList());

            ArrayList<FitmentBean> fitmentList = buildFitmentList();
            updateFitmentCount(fitmentList);
            updateRentFeeCount(orderMoreInfo.rentIncludeFeeList);
            tvRemarkTag.setText(R.string.sign_order_terms_tag);
        } else {
            llOtherInfo.setVisibility(View.GONE);

            tifContractId.setVisibility(View.VISIBLE);
            tifContractId.setValue(orderMoreInfo.contractOffNum);

            llContractPhotos.setVisibility(View.VISIBLE);
            iifContractImages.setImages(orderMoreInfo.getContractImageList());
            tvRemarkTag.setText(R.string.sign_order_remark_tag);
        }

        etRemark.setText(orderMoreInfo.remark);

        // No reference is kept here; the presenter field is filled only through setPresenter.
        new PhotoUploadPresenter(this);
    }

    /**
     * Flattens the two fitment lists into one list with a header entry before each group. Both
     * headers are built with "1" and a label string. Flat items are retagged "1" and room items
     * "2", and this mutates the bean's own items. For example, two flat items and one room item
     * give five entries: header, f1, f2, header, r1.
     */
    private ArrayList<FitmentBean> buildFitmentList() {
        ArrayList<FitmentBean> result = new ArrayList<>();
        if (orderMoreInfo != null) {
            result.add(new FitmentBean("1", getString(R.string.fitment_area_public)));
            for (FitmentBean fitment : orderMoreInfo.flatFitmentList) {
                fitment.groupId = "1";
                result.add(fitment);
            }
            result.add(new FitmentBean("1", getString(R.string.fitment_area_room)));
            for (FitmentBean fitment : orderMoreInfo.roomFitmentList) {
                fitment.groupId = "2";
                result.add(fitment);
            }
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, and the request codes match those used in onClick.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0x1:
                    if (data != null && data.getExtras() != null) {
                        // The rent-fee list is replaced wholesale rather than merged, and the
                        // count is then recomputed from the new contents.
                        orderMoreInfo.rentIncludeFeeList.clear();
                        ArrayList<RentIncludeFeeBean> result = (ArrayList<RentIncludeFeeBean>) data.getExtras().getSerializable("data");
                        orderMoreInfo.rentIncludeFeeList.addAll(result);
                        updateRentFeeCount(orderMoreInfo.rentIncludeFeeList);
                    }
                    break;
                case 0x2:
                    if (data != null && data.getExtras() != null) {
                        // These lists are cleared here and again in splitFitmentList; the count is
                        // taken from the returned list before it is split.
                        orderMoreInfo.roomFitmentList.clear();
                        orderMoreInfo.flatFitmentList.clear();
                        ArrayList<FitmentBean> result = (ArrayList<FitmentBean>) data.getExtras().getSerializable("data");
                        updateFitmentCount(result);

                        splitFitmentList(result);
                    }
                    break;
            }
        }
    }

    /**
     * Counts entries with checked equal to 1. Zero sets null, so the form shows no value instead
     * of "0". For example, checked values 1, 0, 1 display "2".
     */
    private void updateRentFeeCount(ArrayList<RentIncludeFeeBean> rentIncludeFeeList) {
        int count = 0;
        for (RentIncludeFeeBean data : rentIncludeFeeList) {
            if (data.checked == 1) {
                count++;
            }
        }

        if (count > 0) {
            tsfRentFee.setValue(count + "");
        } else {
            tsfRentFee.setValue(null);
        }
    }

    /**
     * Counts entries with furnitureNum above zero. As with rent fees, no match shows no value.
     */
    private void updateFitmentCount(ArrayList<FitmentBean> result) {
        int count = 0;
        for (FitmentBean fitment : result) {
            if (fitment.furnitureNum > 0) {
                count++;
            }
        }

        if (count > 0) {
            tsfFitment.setValue(count + "");
        } else {
            tsfFitment.setValue(null);
        }
    }

    /**
     * Rebuilds the bean's two lists from a combined list. Entries with an empty furnitureCode are
     * skipped. A groupId of "1" goes to the flat list and "2" to the room list, and any other
     * groupId is dropped.
     */
    private void splitFitmentList(ArrayList<FitmentBean> result) {
        orderMoreInfo.flatFitmentList.clear();
        orderMoreInfo.roomFitmentList.clear();
        for (FitmentBean fitment : result) {
            if (TextUtils.isEmpty(fitment.furnitureCode)) {
                continue;
            }

            if (TextUtils.equals("1", fitment.groupId)) {
                orderMoreInfo.flatFitmentList.add(fitment);
            } else if (TextUtils.equals("2", fitment.groupId)) {
                orderMoreInfo.roomFitmentList.add(fitment);
            }
        }
    }

    @OnClick({R2.id.tsf_lease_contain_fee, R2.id.tsf_fitment, R2.id.btn_save})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tsf_lease_contain_fee) {

            OrderSelectRentFeeActivity_Router.intent(this).setRentIncludeFees(orderMoreInfo.rentIncludeFeeList).startForResult(0x1);

        } else if (v.getId() == R.id.tsf_fitment) {

            // The list is rebuilt on each click so the sub-screen sees the headers and the current
            // items.
            OrderSetFitmentActivity_Router.intent(this).setFitments(buildFitmentList()).startForResult(0x2);

        } else if (v.getId() == R.id.btn_save) {

            saveContractPhotos();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Router.inject(this);
        setContentView(R.layout.activity_lease_order_more_info);
        ButterKnife.bind(this);
        // Registered before init and unregistered in onDestroy, so photo events reach this screen
        // only while it exists.
        EventBus.getDefault().register(this);
        init();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPicPickResult(ArrayList<PhotoModel> photoModels) {
        iifContractImages.addPhotos(photoModels);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.destroy();
        }
    }

    /**
     * Reconciles contractPhotoList with the form's images. Every image whose imageUrl is an
     * existing local file is added as a new PhotoBean with no id. Each entry that has an id is
     * kept only if some image has the same imageId. For example, entries A(a) and B(b) with images
     * [imageId a, local /x.jpg] become [A, B, x] and then [A, x].
     */
    private void saveContractPhotos() {
        if (orderMoreInfo.contractPhotoList == null) {
            orderMoreInfo.contractPhotoList = new ArrayList<>();
        }
        // local photos an earlier save left unuploaded are added again from the images below
        for (int i = orderMoreInfo.contractPhotoList.size() - 1; i >= 0; i--) {
            if (TextUtils.isEmpty(orderMoreInfo.contractPhotoList.get(i).id)) {
                orderMoreInfo.contractPhotoList.remove(i);
            }
        }

        List<ImageVo> images = iifContractImages.getImages();
        if (images != null && images.size() > 0) {
            for (ImageVo image : images) {
                if (!TextUtils.isEmpty(image.imageUrl) && new File(image.imageUrl).exists()) {
                    PhotoBean photo = new PhotoBean(image.imageUrl);
                    orderMoreInfo.contractPhotoList.add(photo);
                }

            }
            // The index is stepped back after a removal because remove shifts the later elements
            // left; without it the next entry would be skipped.
            if (orderMoreInfo.contractPhotoList.size() > 0) {
                for (int i = 0; i < orderMoreInfo.contractPhotoList.size(); i++) {
                    PhotoBean photoBean = orderMoreInfo.contractPhotoList.get(i);
                    if (!TextUtils.isEmpty(photoBean.id)) {
                        // drop uploaded photos that are no longer among the selected images
                        boolean remove = true;
                        Iterator<ImageVo> iterator = images.iterator();
                        while (iterator.hasNext()) {
                            ImageVo image = iterator.next();
                            if (TextUtils.equals(photoBean.id, image.imageId)) {
                                remove = false;
                                break;
                            }
                        }
                        if (remove) {
                            orderMoreInfo.contractPhotoList.remove(photoBean);
                            i--;
                        }
                    }
                }
            }
        } else {
            // With no images left in the form, every photo is dropped, so an empty list is
            // uploaded.
            orderMoreInfo.contractPhotoList.clear();
        }

        // The activity closes only when the presenter calls onPhotosUploaded.
        presenter.uploadPhotos(orderMoreInfo.contractPhotoList);

    }

    @Override
    public Context getContext() {
        return this;
    }
}
