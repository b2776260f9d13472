package com.oblabex.partner.business.room.contract;

import com.oblabex.partner.base.presenter.DataView;

/**
 * 房间批次
 */
public interface RoomBatchPresenter extends DataView<RoomBatchView> {
    /**
     * Carries no data; RoomBatchView.getBatchCount is the shown way to read the count.
     */
    void onBatchCountLoaded();
}
