package com.oblabex.partner.roomdetails.contract;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Has separate show and hide calls for loading, besides refreshView.
 */
public interface RoomIntroPresenter extends Presenter {

    void showLoading();


    void hideLoading();

    void refreshView();
}
