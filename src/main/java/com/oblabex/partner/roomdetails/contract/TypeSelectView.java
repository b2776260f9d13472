package com.oblabex.partner.roomdetails.contract;

import com.oblabex.partner.business.roomdetails.data.model.RoomTypeInfo;
import com.oblabex.partner.base.presenter.DataView;

/**
 * Paired with RoomTypePresenter; room type data arrives as RoomTypeInfo.
 */
public interface TypeSelectView extends DataView<RoomTypePresenter> {


    void showRoomType(RoomTypeInfo roomTypeInfo);

    void close();
}
