package com.oblabex.partner.business.room.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.model.room.resp.RespShareInfo;

/**
 * 海报文本分享
 */

public interface SharePosterView extends DataView<SharePosterPresenter> {

    void onShareDetailError(String message);

    /**
     * Both the info and the detail callbacks carry a whole RespShareInfo, not just the changed
     * fields.
     */
    void onShareInfoLoaded(RespShareInfo model);

    void onShareDetailLoaded(RespShareInfo model);
}
