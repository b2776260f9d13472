package com.oblabex.partner.bankcard.contract;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Extends Presenter; CardBinVerifyPresenter is a DataView of this type.
 */
public interface CardBinVerifyView extends Presenter {

    /**
     * 显示验证结果
     */
    void showVerifyResult(int result, String cardBin, String cardNo, String message);
}
