package com.oblabex.partner.bill.contract2;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Paired with BillShareView, which is a DataView of this type.
 */
public interface BillSharePresenter extends Presenter {
    void reportBannerClick(String text);

    String getQrCodeUrl();

    void reportPoint(String image, String text);
}
