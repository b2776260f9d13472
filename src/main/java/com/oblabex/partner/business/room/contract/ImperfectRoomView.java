package com.oblabex.partner.business.room.contract;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * 不完整房间View
 */
public interface ImperfectRoomView extends Presenter {
    /**
     * Takes no room id; ImperfectRoomPresenter.getRoomId supplies it.
     */
    void loadDetail();
}
