/*
 * Receives a PackagePresenter's results: the account package response and the order created for a
 * chosen package.
 */
package com.oblabex.partner.wallet.view;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.wallet.data.model.RespGetAccountPackage;
import com.oblabex.partner.wallet.data.model.RespOrder;

public interface PackageView extends DataView<PackagePresenter> {

    void onPackageOrderLoaded(RespOrder data);

    void onAccountPackageLoaded(RespGetAccountPackage data);

}
