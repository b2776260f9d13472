/*
 * Callback side of the withdraw screen, answering WithdrawPresenter's refreshBalance and
 * loadCheckingAccounts requests.
 */
package com.oblabex.partner.wallet.view;

import com.oblabex.partner.base.business.data.model.resp.RespCheckingAccounts;
import com.oblabex.partner.base.business.data.model.resp.RespLandlordBalance;
import com.oblabex.partner.base.presenter.DataView;

/**
 * Typed on WithdrawPresenter; balance and checking-account responses arrive here separately.
 */
public interface WithdrawView extends DataView<WithdrawPresenter> {

    void onLandlordBalanceLoaded(RespLandlordBalance respLandlordBalance);

    /**
     * Carries the same int type parameter that WithdrawPresenter.loadCheckingAccounts takes.
     */
    void onCheckingAccountsLoaded(int type, RespCheckingAccounts currAccount);

}
