package com.oblabex.partner.roomdetails.contract;

import com.oblabex.partner.business.roomdetails.data.model.RoomTypeInfo;
import com.oblabex.partner.base.presenter.DataView;

/**
 * Paired with TypeSelectView; room type data arrives as RoomTypeInfo.
 */
public interface RoomTypePresenter extends DataView<TypeSelectView> {


    void showRoomType(RoomTypeInfo roomTypeInfo);

    void close();
}
