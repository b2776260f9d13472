/*
 * Declares the lifecycle-aware view that shows a list of RepairSubAccount entries and is told that
 * a repair was disposed.
 */
package com.oblabex.partner.repair.contract;

import com.oblabex.partner.base.presenter.LifecycleView;
import com.oblabex.partner.repair.model.RepairSubAccount;

import java.util.List;

public interface RepairSubAccountView extends LifecycleView<RepairSubAccountPresenter> {
    void onRepairDisposed();

    void showSubAccounts(List<RepairSubAccount> repairOwners);
}
