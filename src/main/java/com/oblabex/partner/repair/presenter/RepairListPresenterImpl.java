/*
 * Fetches one page of the repair list with the filters the view passes and hands back either the
 * page or the error to the view.
 */
package com.oblabex.partner.repair.presenter;

import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.presenter.MGPresenter;
import com.oblabex.partner.repair.contract.RepairListPresenter;
import com.oblabex.partner.repair.contract.RepairListView;
import com.oblabex.partner.repair.model.RespRepairList;
import com.oblabex.partner.repair.network.RepairApi;

/**
 * @className: RepairListPresenterImpl
 * @packageName: com.oblabex.partner.repair.presenter
 * @description: 维修列表页调用的presenter
 */
public class RepairListPresenterImpl extends MGPresenter<RepairListView> implements RepairListPresenter {
    public RepairListPresenterImpl(RepairListView view) {
        super(view);
    }

    @Override
    public void start() {

    }

    @Override
    public void queryRepairList(int pageIndex, String createStartTime, String createEndTime, String ownerName, String repairCatalog, Integer repairStatus, Integer orgId, Integer repairOrigin, String repairSearch) {
        // Page size is fixed at 20; the filter values, including nulls, are passed to the API
        // unchanged.
        addDisposable(RepairApi.getInstance().selectRepairInfoList(pageIndex, 20, createStartTime, createEndTime, ownerName, repairCatalog, repairStatus, orgId, repairOrigin, repairSearch,
                new DialogCallback<RespRepairList>(view.getContext(), false) {
                    @Override
                    public void onSuccess(RespRepairList data) {
                        view.showRepairList(data);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The base error handling runs first, then the view receives the same
                        // exception so the list screen can react to it.
                        super.onError(e);
                        view.showError(e);
                    }
                }));
    }
}
