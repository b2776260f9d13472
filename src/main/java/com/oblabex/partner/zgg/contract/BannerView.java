/*
 * Screen side of the banner contract, taking the banner list and the multi-channel rooms through
 * separate methods as each one loads.
 */
package com.oblabex.partner.zgg.contract;

import com.oblabex.partner.zgg.data.model.ActivityBannerList;
import com.oblabex.partner.zgg.data.model.MultiChannelRoomInfo;

import java.util.List;

import com.oblabex.partner.base.presenter.DataView;

public interface BannerView extends DataView<BannerPresenter> {

    void showMultiChannelRooms(List<MultiChannelRoomInfo> data);

    void showBanners(ActivityBannerList data);
}
