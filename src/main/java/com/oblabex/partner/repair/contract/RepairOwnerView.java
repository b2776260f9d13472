/*
 * Declares the lifecycle-aware view that shows the repair owner list and is paired with
 * RepairOwnerPresenter.
 */
package com.oblabex.partner.repair.contract;

import com.oblabex.partner.base.presenter.LifecycleView;
import com.oblabex.partner.repair.model.RepairOwner;

import java.util.List;

public interface RepairOwnerView extends LifecycleView<RepairOwnerPresenter> {

    void showOwners(List<RepairOwner> owners);
}
