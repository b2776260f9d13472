package com.oblabex.partner.wallet.view;

import com.oblabex.partner.base.business.data.model.resp.WangShangStatusAndPhone;
import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.wallet.data.model.RespOrder;

/**
 * Receives order outcomes plus WangShang status; the balance and the payment result arrive as plain strings.
 */
public interface OrderView extends DataView<OrderPresenter> {

    void onBalanceLoaded(String balance);

    void onPaySuccess(String message);

    void onWangShangStatus(WangShangStatusAndPhone data);

    void onOrderLoaded(RespOrder data);

    void onWangShangStatusError();
}
