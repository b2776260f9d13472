/*
 * Callbacks the bill edit presenter uses to show the bill types, the selected stage with its
 * period text, submit results and messages, and to hand back the ImageBean list once images are
 * uploaded.
 */
package com.oblabex.partner.bill.contract2;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.bill.data.model.BIllDtlType;
import com.oblabex.partner.bill.data.model.ImageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Display side for BillEditPresenter: bill types, uploaded images, field errors and messages.
 */
public interface BillEditView extends DataView<BillEditPresenter> {

    void showSubmitResult(String msg);

    void showBillTypes(ArrayList<BIllDtlType> data);

    void onImagesUploaded(final List<ImageBean> data);

    void showSelectedStage(int index, String periodText);

    void showMessage(String message);
}
