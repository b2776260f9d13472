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
     * 应用筛选
     */
    void applyFilter();

    /**
     * 刷新列表
     */
    void refreshList();

    /**
     * 筛选条件是否为空
     *
     * @return true-空，false-非空
     */
    boolean isFilterEmpty();

    void clearFilter();

    /**
     * pos is a tab index; isSelected sets or clears its selection.
     */
    void setTabSelected(int pos, boolean isSelected);
}
