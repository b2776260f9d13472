/*
 * Contract for the auto-reply screen's presenter: it supplies the reply list and sends a changed
 * message configuration to be saved.
 */
package com.oblabex.partner.contract.im;

import com.oblabex.partner.business.im.data.model.AutoReplyModel;
import com.oblabex.partner.business.im.data.model.MessageConfigModel;
import com.fenrezo.acn.im.contract.IPresenter;

import java.util.List;

public interface AutoReplyPresenter extends IPresenter {
    List<AutoReplyModel> getAutoReplyList();

    void updateConfig(MessageConfigModel data);
}
