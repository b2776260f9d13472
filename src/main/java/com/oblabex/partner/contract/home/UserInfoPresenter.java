package com.oblabex.partner.contract.home;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Each load has a matching show method on UserInfoView.
 */
public interface UserInfoPresenter extends Presenter {
    void loadLordInfo();
    void loadPayOffStatus();
    void loadUpgradeStatus();
    void loadUserExtension();
}
