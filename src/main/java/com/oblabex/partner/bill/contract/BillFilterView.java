package com.oblabex.partner.bill.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.business.bill.data.model.BillAmount;
import com.oblabex.partner.business.bill.data.model.BillContentList;

/**
 * Typed on BillListPresenter, so list results go to the view that also owns the filter.
 */
public interface BillFilterView extends DataView<BillListPresenter> {

    /**
     * setLoading and setRefreshing take separate flags, so each indicator is toggled on its own.
     */
    void setLoading(boolean isLoading);

    void setRefreshing(boolean isRefresh);

    void showLoadState(int loadModel, Throwable throwable);

    void showBillList(BillContentList billBaseInfoList, boolean isAppend);

    void showBillAmount(BillAmount billAmount);
    /**
     * content is the id of the selected parent bill item.
     */
    void showBillItemChildren(boolean success,String content);

    void showFilterText(String text);

    void showOrgName(String message);

    void onFilterDataLoaded();

    void onCommunityListLoaded();
}
