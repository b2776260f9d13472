/*
 * Loads the list of repair owners and gives it to the view; start does nothing, so the view must
 * call loadOwners.
 */
package com.oblabex.partner.repair.presenter;

import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.presenter.MGPresenter;
import com.oblabex.partner.repair.contract.RepairOwnerPresenter;
import com.oblabex.partner.repair.contract.RepairOwnerView;
import com.oblabex.partner.repair.model.RepairOwner;
import com.oblabex.partner.repair.network.RepairApi;

import java.util.List;

/**
 * Description:repair manager's presenter
 */
public class RepairManagePresenter extends MGPresenter<RepairOwnerView> implements RepairOwnerPresenter {
    public RepairManagePresenter(RepairOwnerView view) {
        super(view);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadOwners() {
        // The request is tracked by addDisposable, and the owners reach the view unchanged;
        // RepairOwner's toString supplies the text a picker shows.
        addDisposable(RepairApi.getInstance().findRepairOwnerList(new DialogCallback<List<RepairOwner>>(view.getContext(), false) {
            @Override
            public void onSuccess(List<RepairOwner> repairOwners) {
                view.showOwners(repairOwners);
            }
        }));
    }


}
