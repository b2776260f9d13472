/*
 * Declares the same two calls as BillFeePresenter, submitting a ReqAddBillFee and uploading
 * ImageVo images, for the screen paired with BillFlowView.
 */
package com.oblabex.partner.bill.contract2;

import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.presenter.Presenter;
import com.oblabex.partner.bill.data.model.ReqAddBillFee;

import java.util.List;

public interface BillFlowPresenter extends Presenter {
    void submitFee(ReqAddBillFee reqAddBillFee);

    void uploadImages(List<ImageVo> data);
}
