/*
 * Each presenter request has its own success callback here, while every failure goes to the single
 * argument-less showError.
 */
package com.oblabex.partner.landlordca.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.model.ca.RespSignInfo;

public interface LandlordSignView extends DataView<LandlordSignPresenter> {

    void showSignInfo(RespSignInfo resp);

    void showError();

    void onSignMessageSent();

    void showSignConfirmed();
}
