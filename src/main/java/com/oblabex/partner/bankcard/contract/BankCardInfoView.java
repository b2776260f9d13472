package com.oblabex.partner.bankcard.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.business.bankcard.data.model.ProvinceBean;

import java.util.ArrayList;

/**
 * DataView over BankCardInfoPresenter. Its loadProvinces pairs with showProvinces, while the password
 * and verify-code errors are shown as plain strings.
 */
public interface BankCardInfoView extends DataView<BankCardInfoPresenter> {

    /**
     * 显示验证码对话框
     */
    void showVerifyCodeDialog();

    /**
     * 显示省市信息
     */
    void showProvinces(ArrayList<ProvinceBean> provinces);

    /**
     * 显示支付密码错误
     */
    void showPasswordError(String message);

    /**
     * 显示重置密码对话框
     */
    void showResetPasswordDialog(String message);

    /**
     * 显示验证码错误
     */
    void showVerifyCodeError(String message);

    /**
     * 显示提交结果
     */
    void showSubmitResult();

    /**
     * 短信已发送
     */
    void onSmsSent();
}
