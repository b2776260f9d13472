package com.oblabex.partner.roomdetails.contract;

import com.oblabex.partner.base.presenter.DataView;

/**
 * Paired with RoomDetailPresenter through the DataView type parameter.
 */
public interface RoomDetailView extends DataView<RoomDetailPresenter> {

    void close();
}
