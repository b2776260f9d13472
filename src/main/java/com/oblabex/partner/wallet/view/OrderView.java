package com.oblabex.partner.wallet.view;

import com.oblabex.partner.base.business.data.model.resp.WangShangStatusAndPhone;
import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.wallet.data.model.RespOrder;

/**
 * Receives order outcomes plus WangShang status; status text and errors arrive as plain strings.
 */
public interface OrderView extends DataView<OrderPresenter> {

    void onOrderError(String message);

    void onOrderStatus(String message);

    void onWangShangStatus(WangShangStatusAndPhone data);

    void onOrderLoaded(RespOrder data);

    void onOrderFinish();
}
