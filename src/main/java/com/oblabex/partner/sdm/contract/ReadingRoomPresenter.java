package com.oblabex.partner.sdm.contract;

import com.oblabex.partner.base.presenter.Presenter;
import com.oblabex.partner.sdm.data.model.SetReadingRoomBean;

import java.util.List;

public interface ReadingRoomPresenter extends Presenter {
    void saveReadings(int communityId, int wegTypeId, List<SetReadingRoomBean> reading);
    void setCache(int roomId, String lastValue, String thisValue);
    /**
     * Boxed Integer arguments may be null; orgIds, buildingOrFloor and keywords are passed as strings.
     */
    void loadReadingRooms(int offset, int communityId, String orgIds, Integer wegTypeId, Integer logStatus, String buildingOrFloor, String keywords, Integer roomId);
    void saveCache();
}
