package com.oblabex.partner.roomdetails.contract;

import com.oblabex.partner.base.presenter.DataView;

/**
 * Paired with RoomDetailView through the DataView type parameter.
 */
public interface RoomDetailPresenter extends DataView<RoomDetailView> {

    void close();
}
