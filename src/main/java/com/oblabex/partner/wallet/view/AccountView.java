package com.oblabex.partner.wallet.view;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.wallet.data.model.RespAccountInfo;

/**
 * onRequestStart and onRequestFinish bracket a call; errors arrive as plain text.
 */
public interface AccountView extends DataView<AccountPresenter> {

    void onAccountInfoLoaded(RespAccountInfo data);

    void onRequestStart();

    void onRequestFinish();

    void onAccountError(String message);
}
