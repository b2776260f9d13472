package com.oblabex.partner.roomdetails.contract;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Receives the room id as an int when loading and as a String, with the description, when saving.
 */
public interface AdvertisementPresenter extends Presenter {

    void loadAdvertisement(int roomId);


    void saveSubTitle(String roomId, String description);
}
