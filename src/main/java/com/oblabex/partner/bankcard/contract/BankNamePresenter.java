package com.oblabex.partner.bankcard.contract;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Extends Presenter; BankNameView is a DataView of this type.
 */
public interface BankNamePresenter extends Presenter {

    /**
     * 加载银行名称
     */
    void loadBankNames();
}
