package com.oblabex.partner.bankcard.contract;

import com.oblabex.partner.base.presenter.Presenter;
import com.oblabex.partner.business.bankcard.data.model.BankCardHolderInfo;
import com.oblabex.partner.business.bankcard.data.model.BankCardInfo;

/**
 * Extends Presenter; showSubmitResult receives the card, the holder, and the partial name and
 * phone strings together.
 */
public interface BankCardInfoPresenter extends Presenter {

    /**
     * 提交动画
     */
    void showSubmitProgress();

    /**
     * 显示提交结果
     */
    void showSubmitResult(BankCardInfo bankCardInfo, BankCardHolderInfo bankCardHolderInfo, String fullNamePart, String phoneNoPart);

    /**
     * 隐藏动画
     */
    void hideSubmitProgress();

    /**
     * 显示持卡人姓名
     */
    void showHolderName(String holderName);
}
