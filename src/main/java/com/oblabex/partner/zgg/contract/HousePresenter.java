/*
 * Lets the house screen rerun the room search with a filter and apply a batch operation, picked by
 * an int type, to selected rooms.
 */
package com.oblabex.partner.zgg.contract;

import com.oblabex.partner.zgg.data.model.HouseBean;
import com.oblabex.partner.zgg.data.model.HouseFilterModel;

import java.util.List;

import com.oblabex.partner.base.presenter.Presenter;

public interface HousePresenter extends Presenter {

    void filterHouses(HouseFilterModel filter);

    void operateRooms(int type, List<HouseBean> data);
}
