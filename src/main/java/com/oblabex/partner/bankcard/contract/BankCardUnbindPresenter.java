package com.oblabex.partner.bankcard.contract;

import com.oblabex.partner.base.presenter.Presenter;

public interface BankCardUnbindPresenter extends Presenter {

    void showUnbindProgress();

    /**
     * showUnbindError takes an int code, not a message or Throwable.
     */
    void showUnbindError(int error);

    /**
     * 隐藏动画
     */
    void hideUnbindProgress();

    /**
     * 显示消息
     */
    void showUnbindMessage(String fullNamePart, String phoneNoPart);

}
