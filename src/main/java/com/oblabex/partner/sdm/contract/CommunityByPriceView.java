/*
 * Callbacks for CommunityByPricePresenter: the loaded communities content, a change in the
 * hasPrices flag, or an error.
 */
package com.oblabex.partner.sdm.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.sdm.data.model.resp.RespGetCommunitiesByPricesContent;

public interface CommunityByPriceView extends DataView<CommunityByPricePresenter> {
    void onCommunitiesByPriceLoaded(RespGetCommunitiesByPricesContent content);

    void onHasPricesChanged(boolean hasPrices);

    void error(Throwable err);
}
