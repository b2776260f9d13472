package com.oblabex.partner.roomdetails.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.business.roomdetails.data.model.RespRoomIntro;
import com.oblabex.partner.enums.DescripeEditType;

/**
 * Paired with RoomIntroPresenter; exposes the description, the model id, the room id and
 * DescripeEditType to callers.
 */
public interface RoomIntroView extends DataView<RoomIntroPresenter> {


    int getModelId();

    void close();

    String getDescription();

    void setDescription(String description);

    int getRoomId();

    DescripeEditType getEditType();

    void showRoomIntro(RespRoomIntro intro);
}
