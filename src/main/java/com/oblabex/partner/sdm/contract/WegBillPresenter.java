package com.oblabex.partner.sdm.contract;

import com.oblabex.partner.base.presenter.Presenter;
import com.oblabex.partner.sdm.data.model.WegBillBean;

import java.util.ArrayList;

public interface WegBillPresenter extends Presenter {
    /**
     * date is a string, while deviceType and dateType are ints.
     */
    void buildWegBills(int deviceType, int dateType, String date, ArrayList<WegBillBean> beanArrayList);
}
