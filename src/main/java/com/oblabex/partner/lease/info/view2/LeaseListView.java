/*
 * View for the lease list. The plain request delivers the whole RespLeaseList, the filtered
 * request delivers a LeaseList, and refreshList carries no data.
 */
package com.oblabex.partner.lease.info.view2;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.lease.info.data.model.LeaseList;
import com.oblabex.partner.lease.info.data.model.RespLeaseList;

public interface LeaseListView extends DataView<LeaseListPresenter> {
    void refreshList();

    void showListError(String msg);

    void onFilteredListLoaded(LeaseList leaseList);

    void onLeaseListLoaded(RespLeaseList data);
}
