package com.oblabex.partner.bill.contract;

import com.oblabex.partner.base.presenter.Presenter;
import com.oblabex.partner.business.bill.data.model.ReqAccountManagement;

/**
 * Pairs with AccountManagementView, which receives the account management response.
 */
public interface AccountManagementPresenter extends Presenter {

    void loadAccountManagement(ReqAccountManagement reqAccountManagement);
}
