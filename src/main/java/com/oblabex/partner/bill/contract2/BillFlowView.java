/*
 * Display side for BillFlowPresenter, shaped like BillFeeView: an untyped Object result and the
 * uploaded ImageBean list.
 */
package com.oblabex.partner.bill.contract2;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.bill.data.model.ImageBean;

import java.util.List;

public interface BillFlowView extends DataView<BillFlowPresenter> {
    void showResult(Object data);

    void onImagesUploaded(List<ImageBean> data);
}
