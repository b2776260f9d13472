/*
 * Callbacks for ReadingRoomPresenter: device and filter lists, one page of ReadingRoomBeanEx rows
 * with its offset and the overall total, a save confirmation, and errors.
 */
package com.oblabex.partner.sdm.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.sdm.data.model.DeviceBean;
import com.oblabex.partner.sdm.data.model.FiltersBean;
import com.oblabex.partner.sdm.data.model.ReadingRoomBeanEx;

import java.util.List;

public interface ReadingRoomView extends DataView<ReadingRoomPresenter> {
    void onDevicesLoaded(List<DeviceBean> beans);
    void onFiltersLoaded(FiltersBean bean);
    void error(Throwable err);
    void onReadingRoomsLoaded(int offset, int total, List<ReadingRoomBeanEx> rooms);

    void onReadingsSaved();
}
