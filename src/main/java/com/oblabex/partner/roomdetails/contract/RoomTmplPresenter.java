package com.oblabex.partner.roomdetails.contract;

import com.oblabex.partner.base.presenter.DataView;

/**
 * Paired with RoomTmplView; only close and a loading switch are declared.
 */
public interface RoomTmplPresenter extends DataView<RoomTmplView> {

    void close();

    void setLoadingEnabled(boolean isEnabled);
}
