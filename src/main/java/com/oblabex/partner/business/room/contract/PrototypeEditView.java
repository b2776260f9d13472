package com.oblabex.partner.business.room.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.model.room.HousePrototypeRoomVo;

import java.util.List;

/**
 * 房型房间号管理
 */
public interface PrototypeEditView extends DataView<PrototypeRoomPresenter> {
    /**
     * Rooms of a prototype arrive as one list; onPrototypeSaved takes no arguments.
     */
    void onPrototypeRoomsLoaded(List<HousePrototypeRoomVo> rooms);

    void onPrototypeSaved();
}
