package com.oblabex.partner.contract.home;

import com.oblabex.partner.base.presenter.Presenter;
import com.oblabex.partner.business.home.data.model.QuicklyBarBean;

import java.util.List;

/**
 * Loads the version guide, push messages, user functions, unread messages and the activity ball.
 * getQuickBarItems returns the current quick bar list.
 */
public interface HomeMessagePresenter extends Presenter {
    void loadUserFunction();

    void loadPushMessage();

    void loadVersionGuide(int versionGuideId);

    void redirectToPath(String path);

    List<QuicklyBarBean> getQuickBarItems();

    void loadActivityBall();

    void loadUnreadMessages();
}
