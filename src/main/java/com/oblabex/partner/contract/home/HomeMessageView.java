package com.oblabex.partner.contract.home;

import com.garmetor.widget.mgbanner.model.BannerDialogBean;
import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.business.home.data.model.PushMessageBean;
import com.oblabex.partner.model.home.RespActivityBall;
import com.oblabex.partner.model.home.RespUnreadMessage;

/**
 * Description: 首页消息
 */

public interface HomeMessageView extends DataView<HomeMessagePresenter> {
    /**
     * This view's presenter type is HomeMessagePresenter.
     */
    void showBannerDialog(BannerDialogBean bannerDialogBean);

    void showActivityBall(RespActivityBall activityBall);

    /**
     * Both push methods take the same PushMessageBean. The second shows it as the top notice.
     */
    void showPushMessage(PushMessageBean msgInfo);

    void showTopNotice(PushMessageBean msgInfo);

    void showUnreadMessages(RespUnreadMessage respUnreadMessage);

    void showQuickBar();
}
