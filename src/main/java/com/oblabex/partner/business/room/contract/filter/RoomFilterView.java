package com.oblabex.partner.business.room.contract.filter;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.house.data.model.RoomFilterDataVo;

/**
 * The room filter form.
 */
public interface RoomFilterView extends DataView<RoomFilterPresenter> {
    void showFilterData(RoomFilterDataVo data);

    /**
     * Writes the form's choices into data.
     */
    void collectFilterData(RoomFilterDataVo data);
}
