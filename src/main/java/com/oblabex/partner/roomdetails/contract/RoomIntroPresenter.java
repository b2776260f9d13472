package com.oblabex.partner.roomdetails.contract;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Has separate calls for loading the room intro and a random description, besides saveRoomIntro.
 */
public interface RoomIntroPresenter extends Presenter {

    void loadRoomIntro();


    void loadRandomDescription();

    void saveRoomIntro();
}
