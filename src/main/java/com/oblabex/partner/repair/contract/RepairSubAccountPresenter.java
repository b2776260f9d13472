/*
 * Declares a lifecycle-aware presenter with one action whose arguments match RepairApi.dispose,
 * where a non-empty customOwnerName replaces the sub-account's name.
 */
package com.oblabex.partner.repair.contract;

import com.oblabex.partner.base.presenter.LifecyclePresenter;
import com.oblabex.partner.repair.model.RepairSubAccount;

public interface RepairSubAccountPresenter extends LifecyclePresenter {
    void disposeRepair(int id, String pretreatmentTime, RepairSubAccount repairOwner, String customOwnerName);
}
