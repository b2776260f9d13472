/*
 * View contract paired with HomeCategoryMorePresenter that receives one loaded
 * RespHomeCategoryMore to display.
 */
package com.oblabex.partner.contract.home;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.business.home.data.model.resp.RespHomeCategoryMore;

public interface HomeCategoryMoreView extends DataView<HomeCategoryMorePresenter> {
    void showCategoryMore(RespHomeCategoryMore categoryMore);
}
