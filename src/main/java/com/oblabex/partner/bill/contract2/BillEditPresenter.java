package com.oblabex.partner.bill.contract2;

import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.model.WheelDataItem;
import com.oblabex.partner.base.presenter.Presenter;
import com.oblabex.partner.bill.data.model.BIllDtlType;
import com.oblabex.partner.bill.data.model.BillLevel;
import com.oblabex.partner.bill.data.model.ImageBean;
import com.oblabex.partner.bill.data.model.Stage;

import java.util.ArrayList;
import java.util.List;

/**
 * Paired with BillEditView, which is a DataView of this type. This side holds the bill data
 * and the save and submit calls.
 */
public interface BillEditPresenter extends Presenter {

    void uploadImages(List<ImageVo> images);

    List<Stage> getStages();

    ArrayList<BillLevel> getBillLevels();

    List<WheelDataItem> getWheelItems();

    void saveBill(BIllDtlType dtlType, String remark, String amount);

    /**
     * Date, remark and amount are strings. stageIndexes is a boxed Integer array, so entries may be
     * null.
     */
    void submitBill(BIllDtlType dtlType, String date, String remark, String amount, Integer[] stageIndexes, List<ImageBean> images);

    void selectStageByDate(String date);

    void loadBillTypes();
}
