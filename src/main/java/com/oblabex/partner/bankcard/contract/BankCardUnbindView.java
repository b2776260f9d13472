package com.oblabex.partner.bankcard.contract;

import com.oblabex.partner.base.business.data.model.resp.WangShangStatusAndPhone;
import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.business.bankcard.data.model.resp.RespBankCardInfo;

/**
 * DataView over BankCardUnbindPresenter. Besides unbind, it loads and shows card info, WangShang status
 * and phone, and an int bind step.
 */
public interface BankCardUnbindView extends DataView<BankCardUnbindPresenter> {

    /**
     * 解除绑定
     */
    void unbind();

    /**
     * 显示卡号
     */
    void showCardNo(String cardNo);

    /**
     * 显示卡号信息
     */
    void showCardInfo(RespBankCardInfo bankCardInfo);

    /**
     * 加载卡信息
     */
    void refreshBankCard();

    /**
     * 错误
     */
    void error(Throwable throwable);

    void showWangShangStatus(WangShangStatusAndPhone status);

    void showBindStep(int step);


}
