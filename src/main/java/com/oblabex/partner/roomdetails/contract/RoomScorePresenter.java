package com.oblabex.partner.roomdetails.contract;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Each delete call takes the room id as an int.
 */
public interface RoomScorePresenter extends Presenter {

    void deleteDisperseFlatRoom(int roomId);

    void deleteCenterFlatRoom(int roomId);
}
