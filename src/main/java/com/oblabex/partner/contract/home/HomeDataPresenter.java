package com.oblabex.partner.contract.home;

import com.oblabex.partner.base.presenter.Presenter;

public interface HomeDataPresenter extends Presenter {
    void refreshHomeData();
    /**
     * Counts a click on the banner with the given id.
     */
    void addBannerClick(String bannerId);
    void loadHomeData();
}
