/*
 * Lets the poster screen load or refresh posters, fetch one by position, read image URLs by index
 * and save a poster by index.
 */
package com.oblabex.partner.zgg.contract;

import com.oblabex.partner.zgg.data.model.CustomBannerBean;

import com.oblabex.partner.base.presenter.Presenter;

public interface PostPresenter extends Presenter {

    CustomBannerBean getPostItem(int position);

    void showLoadingDialog();

    void savePoster(int index);

    String[] getImageUrls(int index);

    void loadPosts(boolean isRefreshing);

    void onResume();
}
