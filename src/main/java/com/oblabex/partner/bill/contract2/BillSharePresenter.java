package com.oblabex.partner.bill.contract2;

import com.oblabex.partner.base.business.data.model.BannerData;
import com.oblabex.partner.base.business.data.model.ShareChannelVo;
import com.oblabex.partner.base.presenter.DataView;

import java.util.List;

/**
 * Shows share channels and banners for the screen paired with BillShareView.
 */
public interface BillSharePresenter extends DataView<BillShareView> {

    void showChannels(List<ShareChannelVo> data);

    void showBanners(List<BannerData.BannerInfo> data);
}
