package com.oblabex.partner.bill.contract2;

import com.oblabex.partner.base.business.data.model.BannerData;
import com.oblabex.partner.base.presenter.DataView;

import java.util.List;

/**
 * Shows banners and receives the QR code image for the screen paired with BillPayPresenter.
 */
public interface BillPayView extends DataView<BillPayPresenter> {
    void showBanners(List<BannerData.BannerInfo> data);

    void onQrCodeLoaded(String imageUrl);
}
