/*
 * Registers itself as the BranchSearchView's presenter and does nothing else: no view reference is
 * kept, and start and destroy are empty.
 */
package com.oblabex.partner.bankcard.presenter;

import com.oblabex.partner.bankcard.contract.BranchSearchPresenter;
import com.oblabex.partner.bankcard.contract.BranchSearchView;

public class LifecyclePresenterImpl implements BranchSearchPresenter {


    public LifecyclePresenterImpl(BranchSearchView view) {
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {

    }
}
