package com.oblabex.partner.roomdetails.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.business.roomdetails.data.model.RespAdvertisement;

/**
 * Paired with RoomIntroEditView; ad text arrives as RespAdvertisement.
 */
public interface AdvertisementPresenter extends DataView<RoomIntroEditView> {

    void showAdvertisement(RespAdvertisement advertisement);

    void close();
}
