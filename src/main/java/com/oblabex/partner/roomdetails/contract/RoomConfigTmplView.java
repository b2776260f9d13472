package com.oblabex.partner.roomdetails.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.business.roomdetails.data.model.RespRoomConfig;

/**
 * Paired with RoomConfigTmplPresenter; loading can be switched on or off separately.
 */
public interface RoomConfigTmplView extends DataView<RoomConfigTmplPresenter> {

    void showRoomConfig(RespRoomConfig roomConfig);

    void close();

    void setLoadingEnabled(boolean isEnabled);
}
