package com.oblabex.partner.bankcard.contract;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Extends Presenter; BankCardInitView is a DataView of this type.
 */
public interface BankCardInitPresenter extends Presenter {

    void loadInitInfo();
}
