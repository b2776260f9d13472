package com.oblabex.partner.business.bankcard.data.model;

import java.io.Serializable;

/**
 * 银行办卡信息
 */

public class BankCardInfo implements Serializable {
    /**
     * Plain holder for the card form. Codes and names sit in separate fields and none of them is
     * checked here.
     */
    public String name;
    public String cardNumber;//银行卡号
    public String idNumber;//身份证号
    public String bankName;//银行名字
    public String bankCode;//银行编码
    public String provinceName;//省名字
    public String provinceCode;//省编码
    public String cityCode;//市编码
    public String cityName;//市名字
    public String branchId;//开户行网点id
    public String branchName;//开户行网点名称
}
