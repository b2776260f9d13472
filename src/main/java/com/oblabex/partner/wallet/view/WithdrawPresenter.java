package com.oblabex.partner.wallet.view;

import com.oblabex.partner.base.business.data.model.resp.RespCheckingAccounts;
import com.oblabex.partner.base.business.data.model.resp.RespLandlordBalance;
import com.oblabex.partner.base.presenter.DataView;

/**
 * Typed on WithdrawView; balance and checking-account responses arrive here separately.
 */
public interface WithdrawPresenter extends DataView<WithdrawView> {

    void onLandlordBalanceLoaded(RespLandlordBalance respLandlordBalance);

    void onCheckingAccountsLoaded(int type, RespCheckingAccounts currAccount);

}
