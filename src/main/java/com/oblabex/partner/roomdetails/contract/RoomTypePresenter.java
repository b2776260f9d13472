package com.oblabex.partner.roomdetails.contract;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Gets bedroom and living-room counts together in a single call.
 */
public interface RoomTypePresenter extends Presenter {

    void applyPrototype(int bedRoomCount, int livingRoomCount);

}
