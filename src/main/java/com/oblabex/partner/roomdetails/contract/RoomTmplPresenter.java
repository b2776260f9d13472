/*
 * Presenter contract with one call that saves a room template held in a JsonObject.
 */
package com.oblabex.partner.roomdetails.contract;

import com.google.gson.JsonObject;
import com.oblabex.partner.base.presenter.Presenter;

public interface RoomTmplPresenter extends Presenter {

    void saveRoomTmpl(JsonObject roomTmpl);
}
