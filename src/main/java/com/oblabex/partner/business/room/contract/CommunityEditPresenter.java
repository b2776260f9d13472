package com.oblabex.partner.business.room.contract;

import com.oblabex.partner.base.presenter.Presenter;
import com.oblabex.partner.model.room.req.ReqEditCommunity;

/**
 * Extends Presenter and is the type argument of CommunityEditView's DataView.
 */
public interface CommunityEditPresenter extends Presenter {
    void selectCommunity(int communityId);

    //保存小区信息
    void saveCommunity(ReqEditCommunity req);
}
