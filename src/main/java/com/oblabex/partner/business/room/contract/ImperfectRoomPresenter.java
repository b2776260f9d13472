package com.oblabex.partner.business.room.contract;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * 不完整房间Presenter
 */
public interface ImperfectRoomPresenter extends Presenter {
    /**
     * Takes no room id; ImperfectRoomView.getRoomId supplies it.
     */
    void loadDetail();
}
