/*
 * Lets the activity screen ask for one page of the activity list.
 */
package com.oblabex.partner.zgg.contract;

import com.oblabex.partner.base.presenter.Presenter;

public interface ActivityPresenter extends Presenter {
    void loadActivityList(int page);
}
