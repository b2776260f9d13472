package com.oblabex.partner.bankcard.contract;

import com.oblabex.partner.base.presenter.DataView;

/**
 * Adds no methods; it only fixes DataView's type to BranchSearchView.
 */
public interface BranchSearchPresenter extends DataView<BranchSearchView> {
}
