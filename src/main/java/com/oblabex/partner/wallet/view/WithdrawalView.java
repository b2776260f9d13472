/*
 * Receives WithdrawalPresenter outcomes: typed responses for apply, confirm or withdraw, balance,
 * user info and WangShang status, plus message and password-locked signals.
 */
package com.oblabex.partner.wallet.view;

import com.oblabex.partner.base.business.data.model.UserBaseInfo;
import com.oblabex.partner.base.business.data.model.resp.RespLandlordBalance;
import com.oblabex.partner.base.business.data.model.resp.WangShangStatusAndPhone;
import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.wallet.data.model.RespApplyWithdrawal;
import com.oblabex.partner.wallet.data.model.RespWithdrawal;

public interface WithdrawalView extends DataView<WithdrawalPresenter> {

    /**
     * Takes RespWithdrawal, the result type of both confirmWithdrawal and withdraw in
     * WalletHttpClient.
     */
    void onWithdrawalResult(RespWithdrawal data);

    void onWangShangStatusLoaded(WangShangStatusAndPhone data);

    void onWithdrawalSuccess(String message);

    void onPasswordLocked();

    void onLandlordBalanceReceived(RespLandlordBalance data);

    void onWithdrawalMessage(String message);

    void onUserInfoLoaded(UserBaseInfo data);

    /**
     * Receives RespApplyWithdrawal, the result type of WalletHttpClient.applyWithdrawal.
     */
    void onApplyWithdrawalLoaded(RespApplyWithdrawal data);

}
