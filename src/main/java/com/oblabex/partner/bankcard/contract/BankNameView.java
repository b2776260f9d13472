package com.oblabex.partner.bankcard.contract;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Extends Presenter; BankNamePresenter is a DataView of this type.
 */
public interface BankNameView extends Presenter {

    /**
     * 显示进度条
     */
    void showBankNameProgress();
}
