package com.oblabex.partner.business.room.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.model.room.resp.ResImperfectRoomDetail;

/**
 * 不完整房间Presenter
 */
public interface ImperfectRoomPresenter extends DataView<ImperfectRoomView> {
    void onImperfectRoomLoaded(ResImperfectRoomDetail detail);

    /**
     * The room id is an int; ImperfectRoomView.loadDetail takes no arguments.
     */
    int getRoomId();
}
