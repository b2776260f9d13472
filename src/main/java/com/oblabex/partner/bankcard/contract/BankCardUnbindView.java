package com.oblabex.partner.bankcard.contract;

import com.oblabex.partner.base.business.data.model.resp.WangShangStatusAndPhone;
import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.business.bankcard.data.model.resp.RespBankCardInfo;

/**
 * DataView over BankCardUnbindPresenter. Besides showUnbindMessage, it loads and shows card info, WangShang status
 * and phone, and an int bind step.
 */
public interface BankCardUnbindView extends DataView<BankCardUnbindPresenter> {

    /**
     * 显示消息
     */
    void showUnbindMessage();

    /**
     * 显示重置密码对话框
     */
    void showResetPasswordDialog(String message);

    /**
     * 显示卡号信息
     */
    void showCardInfo(RespBankCardInfo bankCardInfo);

    /**
     * 加载网商状态失败
     */
    void onWangShangStatusError();

    /**
     * 错误
     */
    void error(Throwable throwable);

    void showWangShangStatus(WangShangStatusAndPhone status);

    void showBindStep(int step);


}
