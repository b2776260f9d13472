package com.oblabex.partner.business.room.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.model.room.resp.RespShareInfo;

public interface ShareView extends DataView<SharePresenter> {

    /**
     * Passes the type back with the result so it can be matched to the loadShareLink call that
     * asked for it.
     */
    void onShareLinkLoaded(int type, RespShareInfo model);

    void onShareMessage(String message);

    void onShareInfoReady(RespShareInfo respShareInfo);
}
