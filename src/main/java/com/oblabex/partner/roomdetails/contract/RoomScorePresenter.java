package com.oblabex.partner.roomdetails.contract;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Total score and rank score arrive in separate calls as ints.
 */
public interface RoomScorePresenter extends Presenter {

    void deleteDisperseFlatRoom(int totalScore);

    void deleteCenterFlatRoom(int rankScore);
}
