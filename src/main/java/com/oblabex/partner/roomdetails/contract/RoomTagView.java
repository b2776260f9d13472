package com.oblabex.partner.roomdetails.contract;

import com.oblabex.partner.base.presenter.DataView;

/**
 * Paired with RoomTagPresenter, which itself adds no methods.
 */
public interface RoomTagView extends DataView<RoomTagPresenter> {

    void close();
}
