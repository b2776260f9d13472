/*
 * View contract for the IM settings screen: it shows the loaded configuration and contacts, and
 * reports errors and short messages to the user.
 */
package com.oblabex.partner.contract.im;

import com.oblabex.partner.business.im.data.model.MessageConfigModel;
import com.fenrezo.acn.im.contract.IView;
import com.fenrezo.acn.im.data.model.msg.ContactMessageInfo;

import java.util.List;

public interface ImConfigView extends IView<ImConfigPresenter> {
    void showImConfig(MessageConfigModel data);

    void showError(String msg);

    void showContacts(List<ContactMessageInfo> list);

    void showToast(String msg);
}
