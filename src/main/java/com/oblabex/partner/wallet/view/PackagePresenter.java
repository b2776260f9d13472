package com.oblabex.partner.wallet.view;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * showPackageInfo takes bail and balance as strings, not as numbers.
 */
public interface PackagePresenter extends Presenter{

    void showPackageStart();

    void showPackageInfo(String bail, String balance);

}
