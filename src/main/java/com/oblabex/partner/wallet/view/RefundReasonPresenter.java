package com.oblabex.partner.wallet.view;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.wallet.data.model.RefundReason;

/**
 * Typed on RefundReasonView; all reasons arrive in one RefundReason response.
 */
public interface RefundReasonPresenter extends DataView<RefundReasonView> {

    void onRefundReasonLoaded(RefundReason data);

}
