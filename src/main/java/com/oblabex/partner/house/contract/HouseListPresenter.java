/*
 * The presenter calls the house list screen uses to load the list, refresh it and check for an
 * empty flat type.
 */
package com.oblabex.partner.house.contract;

import com.oblabex.partner.base.presenter.Presenter;
import com.oblabex.partner.house.data.model.req.ReqGetHouseList;

public interface HouseListPresenter extends Presenter {
    void loadHouseList(ReqGetHouseList reqGetHouseList);

    void refreshHouseList(ReqGetHouseList reqGetHouseList);

    void checkEmptyAddRoom(ReqGetHouseList reqGetHouseList);
}
