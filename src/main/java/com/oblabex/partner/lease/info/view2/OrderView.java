/*
 * View for the booking order screen. Besides results and errors, it receives a phone number for an
 * SMS code dialog, whether the user may operate, and whether a transaction password is set.
 */
package com.oblabex.partner.lease.info.view2;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.lease.info.data.model.RespDeletBookOrder;

public interface OrderView extends DataView<OrderPresenter> {
    void onOrderError(String errorMsg);

    void onOrderDeleted();

    void onOrderLoaded(RespDeletBookOrder data);

    void showSmsCodeDialog(String phone);

    void onOperateAuthorityLoaded(boolean operateAuthority);

    void onTransactionPasswordChecked(boolean hasSetTransactionPassword);
}
