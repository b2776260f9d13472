/*
 * Connects a BillFlowView to the fee request and to the inherited image upload. The constructor
 * registers itself with the view. uploadImages starts an upload whose finished list comes back
 * through onUploadComplete, which turns each ImageVo into an ImageBean for the view. Submit
 * requests are collected in one CompositeDisposable, which destroy disposes after the inherited
 * cleanup.
 */
package com.oblabex.partner.bill.presenter;

import com.oblabex.partner.base.image.BaseImageUploader;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.bill.contract2.BillFlowPresenter;
import com.oblabex.partner.bill.contract2.BillFlowView;
import com.oblabex.partner.bill.api.BillApi;
import com.oblabex.partner.bill.data.model.ImageBean;
import com.oblabex.partner.bill.data.model.ReqAddBillFee;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for adding a bill fee. It inherits image upload from BaseImageUploader and turns uploaded
 * images into ImageBean entries.
 */
public class AddBillFeePresenter extends BaseImageUploader implements BillFlowPresenter {

    private BillFlowView view;
    private CompositeDisposable disposables;

    public AddBillFeePresenter(BillFlowView view) {
        this.view = view;
        view.setPresenter(this);
        // Assigned after setPresenter, so the view must not call submitFee or destroy from inside
        // setPresenter.
        disposables = new CompositeDisposable();
    }

    @Override public void start() {

    }

    @Override public void submitFee(ReqAddBillFee bean) {
        // Sends the request through BillApi.editBillRemark with a callback built on the view's
        // context, and keeps the returned Disposable so destroy can cancel it while it is still
        // pending.
        disposables.add(BillApi.getInstance().editBillRemark(bean, new DialogCallback<Object>(view.getContext()) {
            @Override public void onSuccess(Object data) {
                view.showResult(data);
            }
        }));
    }

    @Override public void destroy() {
        super.destroy();
        if (disposables != null) disposables.dispose();
    }

    @Override public void uploadImages(List<ImageVo> imageVoList) {
        upload(view.getContext(), 1, 0, imageVoList);
    }

    @Override protected void onUploadComplete(List<ImageVo> uploadedImage) {
        // A null or empty result leaves the view untouched, so onImagesUploaded only gets a
        // non-empty list with one ImageBean per uploaded ImageVo, in the same order.
        if (uploadedImage != null && uploadedImage.size() > 0) {
            List<ImageBean> beans = new ArrayList<ImageBean>();
            for (ImageVo imageVo : uploadedImage) {
                ImageBean bean = new ImageBean();
                bean.cloudPicId = imageVo.imageId;
                bean.url = imageVo.imageUrl;
                beans.add(bean);
            }
            view.onImagesUploaded(beans);
        }
    }
}
