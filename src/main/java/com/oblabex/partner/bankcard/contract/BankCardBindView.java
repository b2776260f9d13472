package com.oblabex.partner.bankcard.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.business.bankcard.data.model.BranchBean;

import java.util.List;

/**
 * DataView over BranchListPresenter; showBranchesError pairs with showBranches, which takes the branch
 * list.
 */
public interface BankCardBindView extends DataView<BranchListPresenter> {

    /**
     * 加载支行失败
     */
    void showBranchesError();

    /**
     * 显示支行
     */
    void showBranches(List<BranchBean> branches);
}
