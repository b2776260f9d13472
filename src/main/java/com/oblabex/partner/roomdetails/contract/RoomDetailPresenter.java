/*
 * Presenter contract whose one call saves a room intro template as a Gson JsonObject.
 */
package com.oblabex.partner.roomdetails.contract;

import com.google.gson.JsonObject;
import com.oblabex.partner.base.presenter.Presenter;

public interface RoomDetailPresenter extends Presenter {

    void saveRoomIntroTmpl(JsonObject roomConfig);
}
