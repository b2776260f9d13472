package com.oblabex.partner.roomdetails.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.business.roomdetails.data.model.RespAdvertisement;

/**
 * Paired with AdvertisementPresenter; ad text arrives as RespAdvertisement.
 */
public interface RoomIntroEditView extends DataView<AdvertisementPresenter> {

    void showAdvertisement(RespAdvertisement advertisement);

    void close();
}
