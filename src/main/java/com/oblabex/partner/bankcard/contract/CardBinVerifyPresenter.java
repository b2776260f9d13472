package com.oblabex.partner.bankcard.contract;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Extends Presenter; CardBinVerifyView is a DataView of this type.
 */
public interface CardBinVerifyPresenter extends Presenter {

    /**
     * 验证卡号
     */
    void verifyCardBin(int acctType, String realName, String idNo, String cardNo);
}
