/*
 * Presenter contract for landlord signing: fetch sign info, send a verification code to a phone,
 * and confirm with a code.
 */
package com.oblabex.partner.landlordca.contract;

import com.oblabex.partner.base.presenter.Presenter;

public interface LandlordSignPresenter extends Presenter {
    void requestSignInfo();

    void sendSignMessage(String phone);

    /**
     * 确认签署
     */
    void confirmSign(String vrfCode);
}
