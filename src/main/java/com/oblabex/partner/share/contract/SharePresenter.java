/*
 * Presenter contract for sharing: shareContent takes the list of ShareModel items to share.
 */
package com.oblabex.partner.share.contract;

import com.oblabex.partner.base.presenter.Presenter;
import com.oblabex.partner.model.room.ShareModel;

import java.util.List;

public interface SharePresenter extends Presenter {
    void shareContent(List<ShareModel> shares);
}
