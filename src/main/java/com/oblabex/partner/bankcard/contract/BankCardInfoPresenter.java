package com.oblabex.partner.bankcard.contract;

import com.oblabex.partner.base.presenter.Presenter;
import com.oblabex.partner.business.bankcard.data.model.BankCardHolderInfo;
import com.oblabex.partner.business.bankcard.data.model.BankCardInfo;

/**
 * Extends Presenter; submitBankCard receives the card, the holder, the pay password and the
 * SMS verify code together.
 */
public interface BankCardInfoPresenter extends Presenter {

    /**
     * 加载省市信息
     */
    void loadProvinces();

    /**
     * 提交银行卡信息
     */
    void submitBankCard(BankCardInfo bankCardInfo, BankCardHolderInfo bankCardHolderInfo, String payPassword, String vcode);

    /**
     * 发送绑卡短信
     */
    void sendBindSms();

    /**
     * 验证支付密码
     */
    void verifyPayPassword(String payPassword);
}
