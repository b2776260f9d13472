package com.oblabex.partner.bill.contract2;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Paired with BillShareView, which is a DataView of this type.
 */
public interface BillSharePresenter extends Presenter {
    void reportBannerClick(String bannerId);

    String getQrCodeUrl();

    void reportPoint(String spm, String scm);
}
