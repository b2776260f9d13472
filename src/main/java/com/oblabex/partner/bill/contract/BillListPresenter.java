package com.oblabex.partner.bill.contract;

import com.oblabex.partner.base.model.UserOrg;
import com.oblabex.partner.base.presenter.Presenter;
import com.oblabex.partner.business.bill.data.model.BillFilterData;
import com.oblabex.partner.business.bill.data.model.BillFilterModel;

import java.util.List;

public interface BillListPresenter extends Presenter {
    
    /**
     * Filter selections; BillRepository builds bill list and summary requests from a
     * BillFilterModel.
     */
    BillFilterModel getFilterModel();

    /**
     * Same type that BillRepository.getBillFilterData produces.
     */
    BillFilterData getFilterData();

    /**
     * 获取组织列表
     *
     * @return 组织列表
     */
    List<UserOrg> getOrgList();

    /**
     * 加载小区列表
     */
    void loadCommunityList();

    /**
     * 加载账单金额
     */
    void loadBillAmount();

    /**
     * 组织列表是否非空
     *
     * @return true-非空，false-空
     */
    boolean hasOrgList();

    void showTimeRangePicker();

    /**
     * page 0 loads the next page; any other page is loaded after refreshing is passed to
     * BillFilterView.setRefreshing.
     */
    void loadBillList(int page, boolean refreshing);
}
