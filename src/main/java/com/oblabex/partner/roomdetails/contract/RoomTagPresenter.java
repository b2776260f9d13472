package com.oblabex.partner.roomdetails.contract;

import com.oblabex.partner.base.presenter.DataView;

/**
 * Paired with RoomTagView, which itself adds no methods.
 */
public interface RoomTagPresenter extends DataView<RoomTagView> {

    void close();
}
