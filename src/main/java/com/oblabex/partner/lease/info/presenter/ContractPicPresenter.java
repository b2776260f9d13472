/*
 * Uploads contract pictures through the inherited BaseImageUploader, then saves the resulting
 * image references. uploadPics starts the upload, and onUploadComplete turns the uploaded images
 * into ImageBean records for the view. savePics sends the save request, whose success shows a
 * toast and notifies the view. destroy releases the uploader's state before disposing pending
 * saves.
 */
package com.oblabex.partner.lease.info.presenter;

import com.oblabex.partner.base.image.BaseImageUploader;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.bill.data.model.ImageBean;
import com.oblabex.partner.lease.info.api.LeaseInfoApi;
import com.oblabex.partner.lease.info.data.model.ReqSaveContractPic;
import com.oblabex.partner.lease.info.view2.ContractPicView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

public class ContractPicPresenter extends BaseImageUploader implements com.oblabex.partner.lease.info.view2.ContractPicPresenter {
    private ContractPicView view;
    private CompositeDisposable disposables;

    public ContractPicPresenter(ContractPicView view) {
        this.view = view;
        // The presenter registers with the view before its request container exists, so the view
        // must not call savePics from inside setPresenter.
        view.setPresenter(this);

        disposables = new CompositeDisposable();
    }

    @Override
    public void uploadPics(List<ImageVo> imageVoList) {
        // The upload runs in the base class, and its outcome comes back through onUploadComplete
        // below, not through this call.
        upload(view.getContext(), 1, 0, imageVoList);
    }

    @Override
    public void destroy() {
        // Base-class cleanup runs first, then any save still in flight is disposed.
        super.destroy();
        if (disposables != null)
            disposables.dispose();
    }

    @Override
    public void savePics(ReqSaveContractPic req) {
        disposables.add(LeaseInfoApi.getInstance().saveContractPic(req, new DialogCallback<Object>(view.getContext()) {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.showToast("上传合同图片成功");
                view.onPicsSaved();
            }
        }));
    }

    @Override
    protected void onUploadComplete(List<ImageVo> imageBeans) {
        // A null or empty result calls nothing on the view. For two uploaded images the view gets
        // two beans in the same order, each holding imageId as id and imageUrl as url.
        if (imageBeans != null && imageBeans.size() > 0) {
            List<ImageBean> result = new ArrayList<>();
            ImageBean imageBean;
            for (ImageVo i : imageBeans) {
                imageBean = new ImageBean();
                imageBean.id = i.imageId;
                imageBean.url = i.imageUrl;
                result.add(imageBean);
            }
            view.onPicsUploaded(result);
        }
    }

    @Override
    public void start() {

    }
}
