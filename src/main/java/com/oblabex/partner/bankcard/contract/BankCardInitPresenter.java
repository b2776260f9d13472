package com.oblabex.partner.bankcard.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.business.bankcard.data.model.resp.RespBankCardInitInfo;

/**
 * DataView over BankCardInitView; showInitInfo takes the loaded info, and error takes any failure.
 */
public interface BankCardInitPresenter extends DataView<BankCardInitView> {

    void showInitInfo(RespBankCardInitInfo bankCardInitInfo);

    /**
     * 显示错误
     */
    void error(Throwable throwable);

}
