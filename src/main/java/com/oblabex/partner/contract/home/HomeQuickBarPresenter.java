package com.oblabex.partner.contract.home;

import com.oblabex.partner.base.presenter.Presenter;
import com.oblabex.partner.business.home.data.model.QuicklyBarBean;

import java.util.List;

/**
 * Edit, save, restore or reload the quick bar. getQuickBarItems returns the current list.
 */
public interface HomeQuickBarPresenter extends Presenter {
    void saveQuickBar();

    void editQuickBar();

    void selectQuickBarItem(int position);

    void trackQuickBarClick(String stringRawValue);

    List<QuicklyBarBean> getQuickBarItems();

    void loadActivityBall();

    void reloadQuickBar();
}
