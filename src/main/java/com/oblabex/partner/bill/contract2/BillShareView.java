package com.oblabex.partner.bill.contract2;

import com.oblabex.partner.base.business.data.model.BannerData;
import com.oblabex.partner.base.business.data.model.ShareChannelVo;
import com.oblabex.partner.base.presenter.DataView;

import java.util.List;

/**
 * Shows share channels and banners for the screen paired with BillSharePresenter.
 */
public interface BillShareView extends DataView<BillSharePresenter> {

    void showChannels(List<ShareChannelVo> data);

    void showBanners(List<BannerData.BannerInfo> data);
}
