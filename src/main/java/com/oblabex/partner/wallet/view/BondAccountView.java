package com.oblabex.partner.wallet.view;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.wallet.data.model.RespAccountInfo;

/**
 * onPayRightChecked and onBondRefundChecked report a passed check; errors arrive as plain text.
 */
public interface BondAccountView extends DataView<BondAccountPresenter> {

    void onAccountInfoLoaded(RespAccountInfo data);

    void onPayRightChecked();

    void onBondRefundChecked();

    void onAccountError(String message);
}
