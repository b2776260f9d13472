package com.oblabex.partner.bankcard.contract;

import com.oblabex.partner.base.presenter.Presenter;

public interface BankCardUnbindPresenter extends Presenter {

    void loadWangShangStatus();

    /**
     * verifyBindCount takes the step code that showBindStep receives.
     */
    void verifyBindCount(int step);

    /**
     * 加载卡信息
     */
    void loadBankCardInfo();

    /**
     * 解除绑定
     */
    void unbind(String userBankCardId, String payPassword);

}
