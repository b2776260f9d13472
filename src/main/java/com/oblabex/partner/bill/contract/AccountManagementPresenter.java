package com.oblabex.partner.bill.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.business.bill.data.model.resp.RespAccountManagement;

/**
 * Typed on AccountManagementView; showAccountManagement takes the RespAccountManagement response.
 */
public interface AccountManagementPresenter extends DataView<AccountManagementView> {

    void showAccountManagement(RespAccountManagement respAccountManagement);
}
