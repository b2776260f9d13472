package com.oblabex.partner.sdm.contract;

import com.oblabex.partner.base.presenter.Presenter;
import com.oblabex.partner.sdm.data.model.WegBillBean;

import java.util.ArrayList;

public interface BillPresenter extends Presenter {
    void buildBills(int pageIndex, int pageCount, String title, ArrayList<WegBillBean> beans);

    /**
     * count is a boxed Integer, so it may arrive as null.
     */
    void deleteBill(Integer count);
}
