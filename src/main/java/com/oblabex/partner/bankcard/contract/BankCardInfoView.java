package com.oblabex.partner.bankcard.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.business.bankcard.data.model.ProvinceBean;

import java.util.ArrayList;

/**
 * DataView over BankCardInfoPresenter. loadProvinces pairs with showProvinces, while bank, city and
 * branch are shown as plain strings.
 */
public interface BankCardInfoView extends DataView<BankCardInfoPresenter> {

    /**
     * 加载省市信息
     */
    void loadProvinces();

    /**
     * 显示省市信息
     */
    void showProvinces(ArrayList<ProvinceBean> provinces);

    /**
     * 显示银行卡
     */
    void showBank(String bank);

    /**
     * 显示城市
     */
    void showCity(String city);

    /**
     * 显示支行
     */
    void showBranch(String branch);

    /**
     * 提交银行卡信息
     */
    void submitBankCard();

    /**
     * 获取银行信息
     */
    void loadBankInfo();
}
