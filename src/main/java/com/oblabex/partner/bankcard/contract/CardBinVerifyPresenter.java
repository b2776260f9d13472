package com.oblabex.partner.bankcard.contract;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Extends Presenter; CardBinVerifyView is a DataView of this type.
 */
public interface CardBinVerifyPresenter extends Presenter {

    /**
     * 显示验证结果
     */
    void showVerifyResult(int result, String cardBin, String cardNo, String message);
}
