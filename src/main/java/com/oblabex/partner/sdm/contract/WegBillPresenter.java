package com.oblabex.partner.sdm.contract;

import com.oblabex.partner.base.presenter.Presenter;
import com.oblabex.partner.sdm.data.model.WegBillBean;

import java.util.ArrayList;

public interface WegBillPresenter extends Presenter {
    /**
     * showWayType is a string, while category and type ids are ints.
     */
    void buildWegBills(int infoCategoryId, int wegTypeId, String showWayType, ArrayList<WegBillBean> beanArrayList);
}
