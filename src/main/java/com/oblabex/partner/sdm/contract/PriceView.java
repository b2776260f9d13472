/*
 * Callbacks for PricePresenter: prices loaded with content, prices saved with no payload, or an
 * error.
 */
package com.oblabex.partner.sdm.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.sdm.data.model.resp.RespGetPricesContent;

public interface PriceView extends DataView<PricePresenter> {
    void onPricesSaved();
    void error(Throwable err);
    void onPricesLoaded(RespGetPricesContent content);
}
