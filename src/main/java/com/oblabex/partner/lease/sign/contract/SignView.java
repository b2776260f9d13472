/*
 * Declares the callbacks the signing screen exposes so its presenter can push order data,
 * messages, check results, contract template lists, monthly pay figures and deposit-waiver results
 * back to it. Every method returns void, so results flow only from presenter to view.
 */
package com.oblabex.partner.lease.sign.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.lease.base.data.model.LandlordRealMonthPay;
import com.oblabex.partner.lease.base.data.model.resp.ContractTemplateListBean;
import com.oblabex.partner.lease.sign.data.model.FreeDepositVo;
import com.oblabex.partner.lease.sign.data.model.SignOrderInfo;

import java.util.List;

/**
 * Typed on SignPresenter through DataView, which ties this view to that presenter contract.
 */
public interface SignView extends DataView<SignPresenter> {


    /**
     * 点击下一步
     */
    void next();

    /**
     * Displays a loaded order; handleSignOrderInfo below takes the same type for a separate
     * handling path.
     */
    void showSignOrderInfo(SignOrderInfo info);

    /**
     * 加载租客信息，一般是选择已存在租客的时候
     */
    void showMessage(String message);

    void onInsuranceChecked(boolean csInsureStatus);

    /**
     * 检查租客
     */
    void showOpenCaTip(int isApplyCa);

    /**
     * Receives a yes or no plus a description string to show with it.
     */
    void handleCheckResult(boolean isCanReg, String desc);

    void hideLoading();

    /**
     * Receives the error text when a load fails, separate from showMessage.
     */
    void showLoadError(String errorMsg);

    /**
     * Used for a first fill of the template list; refreshContractTemplates replaces an existing
     * one.
     */
    void loadContractTemplates(List<ContractTemplateListBean> templateList);

    void refreshContractTemplates(List<ContractTemplateListBean> templateList);

    void showMonthPay(LandlordRealMonthPay landlordRealMonthPay);

    void handleFreeDeposit(FreeDepositVo vo);

    void handleSignOrderInfo(SignOrderInfo info);
}
