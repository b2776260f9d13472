package com.oblabex.partner.bill.contract2;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Paired with BillDetailView. The amounts in deleteBill are passed as strings.
 */
public interface BillDetailPresenter extends Presenter {
    void checkNeedPassword();

    void reportBannerClick(String s);

    void loadDetail(String msg);

    void deleteBill(String s, String rivalAmount, String ownerAmount);
}
