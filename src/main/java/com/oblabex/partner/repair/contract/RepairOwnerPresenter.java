/*
 * Declares a lifecycle-aware presenter whose one action loads the repair owner list.
 */
package com.oblabex.partner.repair.contract;

import com.oblabex.partner.base.presenter.LifecyclePresenter;

public interface RepairOwnerPresenter extends LifecyclePresenter {

    void loadOwners();

}
