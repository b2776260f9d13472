/*
 * Receives the contract as an image URL, or a bare error signal with no details.
 */
package com.oblabex.partner.landlordca.contract;

import com.oblabex.partner.base.presenter.DataView;

public interface CaContractView extends DataView<CaContractPresenter> {
    void showContract(String imgUrl);
    void showError();
}
