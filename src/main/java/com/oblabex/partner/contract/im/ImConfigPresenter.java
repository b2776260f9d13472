/*
 * Presenter contract for loading the IM configuration and handing back the last loaded copy.
 */
package com.oblabex.partner.contract.im;

import com.oblabex.partner.business.im.data.model.MessageConfigModel;
import com.fenrezo.acn.im.contract.IPresenter;

public interface ImConfigPresenter extends IPresenter {
    void loadImConfig();

    MessageConfigModel getImConfig();
}
