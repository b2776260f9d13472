package com.oblabex.partner.business.room.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.model.room.RespFindAllCommunity;
import com.oblabex.partner.model.room.resp.RespFindAllRooms;

public interface RoomSearchView extends DataView<RoomSearchPresenter> {
    void onRoomsLoaded(RespFindAllRooms data);

    /**
     * Errors arrive as message text only. showEmpty carries no page data.
     */
    void onSearchError(String message);

    void showEmpty();

    void onCommunitiesLoaded(RespFindAllCommunity data);
}
