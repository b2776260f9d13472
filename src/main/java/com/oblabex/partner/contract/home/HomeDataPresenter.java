package com.oblabex.partner.contract.home;

import com.oblabex.partner.base.presenter.Presenter;

public interface HomeDataPresenter extends Presenter {
    void refreshHomeData();
    /**
     * Loads a single home data section chosen by key.
     */
    void loadHomeDataFor(String key);
    void loadHomeData();
}
