/*
 * Declares the callbacks a lease home screen implements so its ContractPresenter can push banners,
 * smart info and share channels, show a remind dialog, or close the screen. The presenter type is
 * bound through DataView's type parameter.
 */
package com.oblabex.partner.lease.base.contract;

import com.oblabex.partner.base.business.data.model.BannerData;
import com.oblabex.partner.base.business.data.model.ShareChannelVo;
import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.lease.base.data.model.SmartInfoBean;

import java.util.List;

public interface LeaseHomeView extends DataView<ContractPresenter> {
    void showBanners(List<BannerData.BannerInfo> bannerInfos);

    void exit();

    void showSmartInfo(SmartInfoBean smartInfo);

    void showRemindDialog();

    void showShareChannels(List<ShareChannelVo> shareChannelVos);
}
