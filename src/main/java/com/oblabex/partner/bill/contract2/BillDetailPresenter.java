package com.oblabex.partner.bill.contract2;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Paired with BillDetailView. The values in deleteBill are passed as strings.
 */
public interface BillDetailPresenter extends Presenter {
    void checkNeedPassword();

    void reportBannerClick(String bannerId);

    void loadDetail(String billId);

    void deleteBill(String billId, String signedOrderId, String password);
}
