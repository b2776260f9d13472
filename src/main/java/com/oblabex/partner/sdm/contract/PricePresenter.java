/*
 * Presenter contract to load or save price content, keyed by boxed communityId and orgId, either
 * of which may be null.
 */
package com.oblabex.partner.sdm.contract;

import com.oblabex.partner.base.presenter.Presenter;
import com.oblabex.partner.sdm.data.model.resp.RespGetPricesContent;

public interface PricePresenter extends Presenter {
    void savePrices(Integer communityId, Integer orgId, RespGetPricesContent content);
    void loadPrices(Integer communityId, Integer orgId);
}
