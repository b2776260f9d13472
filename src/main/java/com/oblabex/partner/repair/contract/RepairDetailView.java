/*
 * Declares a lifecycle-aware view for one repair record that shows its details and a banner list,
 * and offers a close() call.
 */
package com.oblabex.partner.repair.contract;

import com.oblabex.partner.base.business.data.model.BannerData;
import com.oblabex.partner.base.presenter.LifecycleView;
import com.oblabex.partner.repair.model.RepairDetail;

import java.util.List;

public interface RepairDetailView extends LifecycleView<RepairDetailPresenter> {
    void showRepairDetail(RepairDetail data);

    void close();

    void showBanners(List<BannerData.BannerInfo> bannerInfos);
}
