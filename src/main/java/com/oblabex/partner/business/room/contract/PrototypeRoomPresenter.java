package com.oblabex.partner.business.room.contract;

import com.oblabex.partner.base.presenter.Presenter;
import com.oblabex.partner.model.room.req.ReqAddOrEditCenterFlatPrototype;

/**
 * Extends Presenter and is the type argument of PrototypeEditView's DataView.
 */
public interface PrototypeRoomPresenter extends Presenter {
    //删除房型项
    void loadPrototypeRooms(int prototypeId);

    //保存房型
    void savePrototype(ReqAddOrEditCenterFlatPrototype req);
}
