package com.oblabex.partner.bankcard.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.business.bankcard.data.model.BankCardName;

import java.util.List;

/**
 * Pairs showBankNamesError with showBankNames, which takes a List of BankCardName.
 */
public interface BankNameView extends DataView<BankNamePresenter> {

    /**
     * 加载银行名称失败
     */
    void showBankNamesError();

    /**
     * 显示银行名称
     */
    void showBankNames(List<BankCardName> bankNames);

}
