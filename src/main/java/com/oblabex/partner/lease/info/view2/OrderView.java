package com.oblabex.partner.lease.info.view2;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.lease.info.data.model.RespDeletBookOrder;

public interface OrderView extends DataView<OrderPresenter> {
    void loadOrder(String signedOrderId);

    void loadChannels();

    /**
     * Receives RespDeletBookOrder, the same type that LeaseInfoApi.getBookOrderDetail delivers.
     */
    void onOrderDeleted(RespDeletBookOrder data);

    void onOrderError(String message);

    void setLoading(boolean isLoading);

    void setRefreshing(boolean isRefreshing);
}
