/*
 * Declares what a RenterSourcePresenter shows on the screen: the loaded signed manager, the source
 * selected earlier, and a confirmation that a source was saved.
 */
package com.oblabex.partner.lease.base.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.lease.base.data.model.RenterSourceItemVo;
import com.oblabex.partner.lease.base.data.model.SignedManagerBean;

public interface RenterSourceView extends DataView<RenterSourcePresenter> {

    void showRenterSourceSaved();

    void showSignedManager(SignedManagerBean signedManagerBean);

    void showSelectedSource(RenterSourceItemVo renterSourceItemVo);
}
