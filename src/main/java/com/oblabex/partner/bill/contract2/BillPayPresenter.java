package com.oblabex.partner.bill.contract2;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Paired with BillPayView, which is a DataView of this type.
 */
public interface BillPayPresenter extends Presenter {
    void reportPoint(String spm, String scm);

    String getQrCodeUrl();

    void reportBannerClick(String bannerId);

    void saveQrCode(String imageUrl);
}
