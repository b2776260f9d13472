/*
 * Declares the lifecycle-aware view for the repair list, which receives a whole RespRepairList
 * response or a Throwable.
 */
package com.oblabex.partner.repair.contract;

import com.oblabex.partner.base.presenter.LifecycleView;
import com.oblabex.partner.repair.model.RespRepairList;

public interface RepairListView extends LifecycleView<RepairListPresenter> {

    void showRepairList(RespRepairList resp);

    void showError(Throwable throwable);
}
