/*
 * Connects a bill-fee screen to the network. The view hands it a filled ReqAddBillFee, which is
 * submitted as an offline payment, and a list of local images, which are uploaded through the
 * inherited BaseImageUploader. Upload results come back through onUploadComplete and are reshaped
 * into ImageBean items for the view. Pending payment requests are tracked in one
 * CompositeDisposable that destroy clears.
 */
package com.oblabex.partner.bill.presenter;

import com.oblabex.partner.base.image.BaseImageUploader;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.bill.api.BillApi;
import com.oblabex.partner.bill.contract2.BillFeePresenter;
import com.oblabex.partner.bill.contract2.BillFeeView;
import com.oblabex.partner.bill.data.model.ImageBean;
import com.oblabex.partner.bill.data.model.ReqAddBillFee;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class AddBillPresenter extends BaseImageUploader implements BillFeePresenter {
    private BillFeeView view;
    private CompositeDisposable disposables;

    /**
     * Registers itself on the view at once, so the view can call into this presenter as soon as
     * construction returns.
     */
    public AddBillPresenter(BillFeeView presenter) {
        this.view = presenter;
        presenter.setPresenter(this);
        disposables = new CompositeDisposable();
    }

    @Override
    public void start() {
    }

    @Override
    public void submitFee(ReqAddBillFee reqAddBillFee) {
        // On success the raw response object goes to the view unchanged. Failures are left to
        // DialogCallback's own handling because onError is not overridden.
        disposables.add(BillApi.getInstance().offlinePay(reqAddBillFee, new DialogCallback<Object>(view.getContext()) {
            @Override
            public void onSuccess(Object o) {
                view.showResult(o);
            }
        }));
    }

    @Override
    public void destroy() {
        // Runs the base class destroy before cancelling this class's requests. clear disposes them
        // but leaves the container able to take new ones.
        super.destroy();
        if (disposables != null) {
            disposables.clear();
        }
    }

    @Override
    public void uploadImages(List<ImageVo> datas) {
        upload(view.getContext(), 1, 0, datas);
    }

    @Override
    protected void onUploadComplete(List<ImageVo> imgs) {
        // A null or empty result produces no callback at all, so the view is not told when nothing
        // was uploaded. Otherwise each ImageVo's id and url are copied into a new ImageBean,
        // keeping the same order.
        if (imgs != null && imgs.size() > 0) {
            List<ImageBean> images = new ArrayList<>();
            ImageBean img;

            for (ImageVo vo : imgs) {
                img = new ImageBean();
                img.cloudPicId = vo.imageId;
                img.url = vo.imageUrl;
                images.add(img);
            }

            view.onImagesUploaded(images);
        }
    }
}
