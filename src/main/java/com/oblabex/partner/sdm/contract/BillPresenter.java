package com.oblabex.partner.sdm.contract;

import com.oblabex.partner.base.presenter.Presenter;
import com.oblabex.partner.sdm.data.model.WegBillBean;

import java.util.ArrayList;

public interface BillPresenter extends Presenter {
    void buildBills(int deviceType, int dateType, String date, ArrayList<WegBillBean> beans);

    /**
     * billId is a boxed Integer, so it may arrive as null.
     */
    void deleteBill(Integer billId);
}
