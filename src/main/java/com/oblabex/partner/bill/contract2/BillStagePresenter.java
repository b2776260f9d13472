package com.oblabex.partner.bill.contract2;

import com.oblabex.partner.base.model.WheelDataItem;
import com.oblabex.partner.base.presenter.Presenter;
import com.oblabex.partner.bill.data.model.BillStage;

import java.util.List;

/**
 * Paired with BillStageView. setStageIds takes boxed Integers, so entries may be null.
 */
public interface BillStagePresenter extends Presenter {
    void submitBillDate(String receiveDate);

    void setStageIds(Integer[] items);

    List<BillStage> getBillStages();

    List<WheelDataItem> getWheelItems();
}
