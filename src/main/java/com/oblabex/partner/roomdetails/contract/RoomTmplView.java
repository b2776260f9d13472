package com.oblabex.partner.roomdetails.contract;

import com.oblabex.partner.base.presenter.DataView;

/**
 * Paired with RoomTmplPresenter; only close and a loading switch are declared.
 */
public interface RoomTmplView extends DataView<RoomTmplPresenter> {

    void close();

    void setLoadingEnabled(boolean isEnabled);
}
