package com.oblabex.partner.roomdetails.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.business.roomdetails.data.model.RespRoomScore;
import com.oblabex.partner.business.roomdetails.data.model.RoomDetails;

/**
 * Paired with RoomScorePresenter; receives room details and the score response separately.
 */
public interface RoomScoreView extends DataView<RoomScorePresenter> {

    void showRoomDetails(RoomDetails roomDetails);

    void close();

    void showRoomScore(RespRoomScore roomScore);
}
