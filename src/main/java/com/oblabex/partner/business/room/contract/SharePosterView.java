package com.oblabex.partner.business.room.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.model.room.resp.RespShareInfo;

/**
 * 海报文本分享
 */

public interface SharePosterView extends DataView<SharePosterPresenter> {

    void onShareTextCopied(String onCopyClick);

    /**
     * Both the saved and the updated callbacks carry a whole RespShareInfo, not just the changed
     * fields.
     */
    void onShareInfoSaved(RespShareInfo model);

    void onShareInfoUpdated(RespShareInfo model);
}
