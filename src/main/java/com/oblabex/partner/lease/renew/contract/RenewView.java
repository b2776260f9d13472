/*
 * Callbacks the renewal presenter drives on its view: load failure, loaded order, landlord monthly
 * payment figure, messages, hiding the loader, and advancing after verification.
 */
package com.oblabex.partner.lease.renew.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.lease.base.data.model.LandlordRealMonthPay;
import com.oblabex.partner.lease.renew.data.model.RenewOrderInfo;

public interface RenewView extends DataView<RenewPresenter> {
    void showLoadError();

    void showRealMonthPay(LandlordRealMonthPay landlordRealMonthPay);

    void hideLoading();

    void showOrderInfo(RenewOrderInfo orderInfo);

    void next();

    void showMessage(String msg);
}
