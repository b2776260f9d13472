/*
 * Defines the presenter for room batches: a load trigger plus a getter for the count.
 */
package com.oblabex.partner.business.room.contract;

import com.oblabex.partner.base.presenter.Presenter;
import com.oblabex.partner.model.room.resp.CountRoomBatch;

public interface RoomBatchPresenter extends Presenter {
    /**
     * The shown way to read the count, since RoomBatchView.onBatchCountLoaded carries no data.
     */
    CountRoomBatch getBatchCount();

    void loadBatches();
}
