/*
 * View contract for renter clues, typed to RenterCluePresenter. The first page and later pages
 * arrive through separate callbacks, next to the message, note-update and phone results.
 */
package com.oblabex.partner.contract.home;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.business.home.data.model.RespPhone;
import com.oblabex.partner.business.home.data.model.resp.RespRenterClueList;

public interface RenterClueView extends DataView<RenterCluePresenter> {
    void showClueList(RespRenterClueList data);

    void showMoreClues(RespRenterClueList data);

    void showMessage(String msg);

    // 更新备注/状态
    void showClueUpdated(Object data);

    /**
     * 获取租客电话
     */
    void showPhone(RespPhone respPhone);
}
