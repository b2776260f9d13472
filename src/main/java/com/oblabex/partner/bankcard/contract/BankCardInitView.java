package com.oblabex.partner.bankcard.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.business.bankcard.data.model.resp.RespBankCardInitInfo;

/**
 * DataView over BankCardInitPresenter; showInitInfo takes the loaded info, and error takes any failure.
 */
public interface BankCardInitView extends DataView<BankCardInitPresenter> {

    void showInitInfo(RespBankCardInitInfo bankCardInitInfo);

    /**
     * 显示错误
     */
    void error(Throwable throwable);

}
