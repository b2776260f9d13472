package com.oblabex.partner.sdm.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.sdm.data.model.resp.RespGetRoomsContent;

public interface RoomListView extends DataView<RoomListPresenter> {
    /**
     * Rooms come back per offset; error carries no page information.
     */
    void onRoomsLoaded(int offset, RespGetRoomsContent content);

    void error(Throwable err);
}
