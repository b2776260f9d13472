/*
 * The callbacks through which HouseListPresenterImpl pushes results, empty and error states, and
 * loading-indicator changes to the house list screen.
 */
package com.oblabex.partner.house.contract;

import com.oblabex.partner.base.business.data.model.house.CommunityList;
import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.house.data.model.resp.RespHouseStatus;

public interface HouseListView extends DataView<HouseListPresenter> {
    void showHouseStatus(RespHouseStatus data);

    void showRefreshedHouseList(RespHouseStatus data);

    void showEmpty();

    void showError(String msg);

    void showCommunityList(CommunityList communityList);

    void showLoading(boolean show);
}
