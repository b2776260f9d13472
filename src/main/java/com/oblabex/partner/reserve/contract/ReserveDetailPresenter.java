/*
 * Declares the presenter that loads one reservation's detail by its order id.
 */
package com.oblabex.partner.reserve.contract;

import com.oblabex.partner.base.presenter.Presenter;

public interface ReserveDetailPresenter extends Presenter {

    void loadReservationDetail(String reservationOrderId);

}
