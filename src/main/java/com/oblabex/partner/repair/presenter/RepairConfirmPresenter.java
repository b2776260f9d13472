/*
 * Loads the sub-accounts a repair can be assigned to and submits the assignment for a repair,
 * passing each result to the view. start triggers the first load with an empty search text, and
 * loadSubAccounts can be called again with other text. Each request is registered with
 * addDisposable from the base presenter.
 */
package com.oblabex.partner.repair.presenter;

import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.presenter.MGPresenter;
import com.oblabex.partner.repair.contract.RepairSubAccountPresenter;
import com.oblabex.partner.repair.contract.RepairSubAccountView;
import com.oblabex.partner.repair.model.RepairSubAccount;
import com.oblabex.partner.repair.network.RepairApi;

import java.util.List;

/**
 * @className: RepairConfirmPresenter
 * @packageName: com.oblabex.partner.repair.presenter
 * @description: 维修指派子账号presenter
 */
public class RepairConfirmPresenter extends MGPresenter<RepairSubAccountView> implements RepairSubAccountPresenter {

    public RepairConfirmPresenter(RepairSubAccountView view) {
        super(view);
    }

    @Override
    public void start() {
        loadSubAccounts("");
    }

    public void loadSubAccounts(String text) {
        // This callback is built without a context, unlike the one in disposeRepair, and its
        // result list goes to the view unchanged.
        addDisposable(RepairApi.getInstance().findRepairSubAccounts(text, new DialogCallback<List<RepairSubAccount>>() {
            @Override
            public void onSuccess(List<RepairSubAccount> subAccounts) {
                view.showSubAccounts(subAccounts);
            }
        }));
    }

    /**
     * Sends the repair id, pretreatment time, chosen sub-account and custom owner name together. The Boolean result
     * is not inspected on success.
     */
    @Override
    public void disposeRepair(int id, String pretreatmentTime, RepairSubAccount repairSubAccount, String customOwnerName) {
        addDisposable(RepairApi.getInstance().dispose(id, pretreatmentTime, repairSubAccount, customOwnerName, new DialogCallback<Boolean>(view.getContext(), true) {
                    @Override
                    public void onSuccess(Boolean data) {
                        // The view hears of the assignment only from this success path.
                        view.onRepairDisposed();
                    }
                }
        ));
    }
}
