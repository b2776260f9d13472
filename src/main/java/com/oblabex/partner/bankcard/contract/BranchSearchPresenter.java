package com.oblabex.partner.bankcard.contract;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Declares nothing beyond Presenter; it is BranchSearchView's DataView type argument.
 */
public interface BranchSearchPresenter extends Presenter {
}
