package com.oblabex.partner.bankcard.contract;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Extends Presenter; it is the type argument of BankCardBindView's DataView.
 */
public interface BranchListPresenter extends Presenter {

    void loadBranches(String bankCode, String cityCode);
}
