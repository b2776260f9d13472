package com.oblabex.partner.sdm.contract;

import com.oblabex.partner.base.presenter.Presenter;

public interface RoomListPresenter extends Presenter {
    /**
     * All parameters are boxed, so any filter, paging or sort value may be null.
     */
    void loadRooms(Integer communityId, Integer buildingId, Integer floorId, String queryString, Integer pageIndex, Integer pageSize, String sortName, String sortOrder);
}
