package com.oblabex.partner.repair.contract;

import com.oblabex.partner.base.presenter.LifecyclePresenter;

public interface RepairListPresenter extends LifecyclePresenter {
    /**
     * Filters are boxed Integer so null can mean "no filter". Unlike
     * RepairApi.selectRepairInfoList, there is no page size here.
     */
    void queryRepairList(int pageNum, String communityId, String room, String beginTime, String endTime,
                         Integer repairStatus, Integer ownerType, Integer ownerId, String ownerName);
}
