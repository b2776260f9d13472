package com.oblabex.partner.bankcard.contract;

import com.oblabex.partner.base.presenter.DataView;

/**
 * Adds no methods; it only fixes DataView's type to BranchSearchPresenter.
 */
public interface BranchSearchView extends DataView<BranchSearchPresenter> {
}
