package com.oblabex.partner.sdm.contract;

import com.oblabex.partner.base.presenter.Presenter;

public interface RoomListPresenter extends Presenter {
    /**
     * All parameters are boxed, so the offset or any filter may be null.
     */
    void loadRooms(Integer offset, Integer deviceType, Integer wegTypeId, String orgIds, Integer communityId, Integer roomId, String buildingOrFloor, String keyword);
}
