/*
 * Declares the callback through which the account management screen receives the server response
 * from its presenter.
 */
package com.oblabex.partner.bill.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.business.bill.data.model.resp.RespAccountManagement;

/**
 * Typed on AccountManagementPresenter; showAccountManagement takes the RespAccountManagement response.
 */
public interface AccountManagementView extends DataView<AccountManagementPresenter> {

    void showAccountManagement(RespAccountManagement respAccountManagement);
}
