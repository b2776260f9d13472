package com.oblabex.partner.roomdetails.contract;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Gets the room id and the chosen prototype id together in a single call.
 */
public interface RoomTypePresenter extends Presenter {

    void applyPrototype(int roomId, int roomProtoTypeId);

}
