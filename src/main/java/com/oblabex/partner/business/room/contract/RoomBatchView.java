package com.oblabex.partner.business.room.contract;

import com.oblabex.partner.base.presenter.DataView;

/**
 * 房间批次
 */
public interface RoomBatchView extends DataView<RoomBatchPresenter> {
    /**
     * Carries no data; RoomBatchPresenter.getBatchCount is the shown way to read the count.
     */
    void onBatchCountLoaded();
}
