/*
 * Lets the banner screen request its activity banners and the multi-channel room list.
 */
package com.oblabex.partner.zgg.contract;

import com.oblabex.partner.base.presenter.Presenter;

public interface BannerPresenter extends Presenter {

    void loadBanners();

    void loadMultiChannelRooms();
}
