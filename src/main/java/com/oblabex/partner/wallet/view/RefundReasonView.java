package com.oblabex.partner.wallet.view;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.wallet.data.model.RefundReason;

/**
 * Typed on RefundReasonPresenter; all reasons arrive in one RefundReason response.
 */
public interface RefundReasonView extends DataView<RefundReasonPresenter> {

    void onRefundReasonLoaded(RefundReason data);

}
