package com.oblabex.partner.repair.contract;

import com.oblabex.partner.base.presenter.LifecyclePresenter;

public interface RepairDetailPresenter extends LifecyclePresenter {
    void loadRepairDetail(int id);

    /**
     * loadBanners and reportBannerClick take no repair id, unlike refuseRepair and finishRepair.
     */
    void loadBanners();

    void refuseRepair(int id, String refuseDesc);

    void reportBannerClick(String bannerId);

    void finishRepair(int id);
}
