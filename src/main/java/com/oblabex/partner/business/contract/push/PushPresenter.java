/*
 * Presenter of the one-key push screen; shareContent receives the ShareModel entries to share.
 */
package com.oblabex.partner.business.contract.push;

import com.oblabex.partner.base.presenter.Presenter;
import com.oblabex.partner.model.room.ShareModel;

import java.util.List;

public interface PushPresenter extends Presenter {
    void shareContent(List<ShareModel> shares);
}
