package com.oblabex.partner.sdm.contract;

import com.oblabex.partner.base.presenter.Presenter;
import com.oblabex.partner.sdm.data.model.SetReadingRoomBean;

import java.util.List;

public interface ReadingRoomPresenter extends Presenter {
    void saveReadings(int communityId, int wegTypeId, List<SetReadingRoomBean> reading);
    void setCache(int communityId, String roomName, String mobile);
    /**
     * Boxed Integer arguments may be null; readings and cacheDate are passed as strings.
     */
    void loadReadingRooms(int communityId, int wegTypeId, String cacheDate, Integer wegStatus, Integer wegRateId, String wegStartValue, String wegEndValue, Integer wegPriceId);
    void saveCache();
}
