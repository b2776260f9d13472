package com.oblabex.partner.business.room.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.model.room.resp.ResImperfectRoomDetail;

/**
 * 不完整房间View
 */
public interface ImperfectRoomView extends DataView<ImperfectRoomPresenter> {
    void onImperfectRoomLoaded(ResImperfectRoomDetail detail);

    /**
     * The room id is an int; ImperfectRoomPresenter.loadDetail takes no arguments.
     */
    int getRoomId();
}
