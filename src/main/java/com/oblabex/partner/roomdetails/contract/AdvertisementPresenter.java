package com.oblabex.partner.roomdetails.contract;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Receives the length limit separately from the description and settings strings.
 */
public interface AdvertisementPresenter extends Presenter {

    void loadAdvertisement(int maxLength);


    void saveSubTitle(String description, String settings);
}
