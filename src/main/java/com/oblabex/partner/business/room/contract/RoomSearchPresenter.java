/*
 * Defines the presenter for room search, which reports results to RoomSearchView.
 */
package com.oblabex.partner.business.room.contract;

import com.oblabex.partner.base.presenter.Presenter;
import com.oblabex.partner.model.room.req.ReqFindAllRooms;

public interface RoomSearchPresenter extends Presenter {
    void loadAllRooms(ReqFindAllRooms reqFindAllRooms);

    /**
     * Takes the same ReqFindAllRooms type as loadAllRooms.
     */
    void searchRooms(ReqFindAllRooms req);
}
