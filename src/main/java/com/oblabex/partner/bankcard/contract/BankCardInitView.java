package com.oblabex.partner.bankcard.contract;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Extends Presenter; BankCardInitPresenter is a DataView of this type.
 */
public interface BankCardInitView extends Presenter {

    void onInitLoaded();
}
