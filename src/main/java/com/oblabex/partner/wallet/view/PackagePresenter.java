package com.oblabex.partner.wallet.view;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * loadBondOrder takes the package type and pay amount as strings, not as numbers.
 */
public interface PackagePresenter extends Presenter{

    void loadAccountPackage();

    void loadBondOrder(String packageType, String payAmount);

}
