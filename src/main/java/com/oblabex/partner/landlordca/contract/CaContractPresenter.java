/*
 * Presenter contract whose single request loads the contract for CaContractView.
 */
package com.oblabex.partner.landlordca.contract;

import com.oblabex.partner.base.presenter.Presenter;

public interface CaContractPresenter extends Presenter {
    void requestContract();
}
