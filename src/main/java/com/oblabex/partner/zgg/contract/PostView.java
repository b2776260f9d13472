/*
 * Shows the loaded poster list and tells the presenter which poster type and page title the screen
 * uses, along with its default type.
 */
package com.oblabex.partner.zgg.contract;

import com.oblabex.partner.zgg.data.en.PostType;
import com.oblabex.partner.zgg.data.model.CustomBannerBean;

import java.util.List;

import com.oblabex.partner.base.presenter.DataView;

public interface PostView extends DataView<PostPresenter> {

    void showPosts(List<CustomBannerBean> posts);

    PostType getPostType();

    String getPageTitle();

    PostType getDefaultPostType();
}
