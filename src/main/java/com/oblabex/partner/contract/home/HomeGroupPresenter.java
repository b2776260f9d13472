/*
 * Presenter contract with one request that loads the home group list.
 */
package com.oblabex.partner.contract.home;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Description: 首页拼团
 */

public interface HomeGroupPresenter extends Presenter {
    public void loadHomeGroups();
}
