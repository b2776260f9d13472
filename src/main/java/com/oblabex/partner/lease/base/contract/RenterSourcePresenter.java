/*
 * Declares the presenter side of choosing a renter source for a signed order. It loads the signed
 * manager and any saved source by signed order id, returns the grouped source options directly,
 * and saves a chosen source with its manager against an order number.
 */
package com.oblabex.partner.lease.base.contract;

import com.oblabex.partner.base.presenter.Presenter;
import com.oblabex.partner.lease.base.data.model.RenterSourceGroupVo;
import com.oblabex.partner.lease.base.data.model.RenterSourceItemVo;
import com.oblabex.partner.lease.base.data.model.SignedManagerBean;

import java.util.List;

public interface RenterSourcePresenter extends Presenter {
    void loadSignedManager(String signedOrderId);

    List<RenterSourceGroupVo> getRenterSourceGroups();

    void saveRenterSource(String orderNo, SignedManagerBean signedManagerBean, RenterSourceItemVo renterSourceType);

    void loadRenterSourceInfo(String signedOrderId);
}
