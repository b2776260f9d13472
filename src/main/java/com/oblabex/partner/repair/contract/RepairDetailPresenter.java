package com.oblabex.partner.repair.contract;

import com.oblabex.partner.base.presenter.LifecyclePresenter;

public interface RepairDetailPresenter extends LifecyclePresenter {
    void loadRepairDetail(int id);

    /**
     * confirmRepair and refuseRepair take no repair id, unlike assignSubAccount and finishRepair.
     */
    void confirmRepair();

    void assignSubAccount(int id, String assignOwnerName);

    void refuseRepair(String refuseDesc);

    void finishRepair(int id);
}
