package com.oblabex.partner.zgg.contract;

import com.oblabex.partner.zgg.data.model.CustomBannerBean;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Adds tab selection, refresh state and resume handling to the base presenter contract.
 */
public interface PostPresenter extends Presenter {

    CustomBannerBean getPostItem(int position);

    void loadPosts();

    void selectTab(int index);

    String[] getTabTitles(int index);

    void setRefreshing(boolean isRefreshing);

    void onResume();
}
