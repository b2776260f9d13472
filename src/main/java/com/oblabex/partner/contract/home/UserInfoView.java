/*
 * View contract typed to UserInfoPresenter that receives user-related results, each through its
 * own callback with its own model type. It has seven callbacks against the presenter's four load
 * methods, so calls do not pair one-to-one across the two contracts.
 */
package com.oblabex.partner.contract.home;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.business.home.data.model.MogoScoreInfo;
import com.oblabex.partner.business.home.data.model.RedirectItemData;
import com.oblabex.partner.business.home.data.model.resp.AccountUpgradeUserStatus;
import com.oblabex.partner.business.home.data.model.resp.PayOffStatusInfo;
import com.oblabex.partner.business.home.data.model.resp.ZggLordInfo;
import com.oblabex.partner.wallet.data.model.RespUserExtension;

import java.util.List;

public interface UserInfoView extends DataView<UserInfoPresenter> {
    void showLordInfo(ZggLordInfo zggLordInfo);

    /**
     * Takes the nested RedirectItem list rather than the whole RedirectItemData.
     */
    void showRedirectItems(List<RedirectItemData.RedirectItem> redirectItemList);

    void showMogoScore(MogoScoreInfo mogoScoreInfo);

    void showUpgradeStatus(AccountUpgradeUserStatus userStatus);

    void showPayOffStatus(PayOffStatusInfo payOffStatusInfo);

    void showUserExtension(RespUserExtension userExtension);

    /**
     * The white-list status arrives as a label string.
     */
    void showWhiteListStatus(String message);
}
