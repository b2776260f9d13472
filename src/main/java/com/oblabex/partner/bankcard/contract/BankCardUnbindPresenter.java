package com.oblabex.partner.bankcard.contract;

import com.oblabex.partner.base.presenter.Presenter;

public interface BankCardUnbindPresenter extends Presenter {

    void loadWangShangStatus();

    /**
     * verifyBindCount takes an int code, not a message or Throwable.
     */
    void verifyBindCount(int error);

    /**
     * 加载卡信息
     */
    void loadBankCardInfo();

    /**
     * 解除绑定
     */
    void unbind(String fullNamePart, String phoneNoPart);

}
