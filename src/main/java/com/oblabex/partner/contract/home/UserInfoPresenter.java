/*
 * Presenter contract with four separate load requests for the current user's status and profile
 * data.
 */
package com.oblabex.partner.contract.home;

import com.oblabex.partner.base.presenter.Presenter;

public interface UserInfoPresenter extends Presenter {
    void loadWhiteListStatus();
    void loadUserExtension();
    void loadUpgradeStatus();
    void loadLordInfo();
}
