package com.oblabex.partner.wallet.data.model;

import java.io.Serializable;

public class BondPackageValue implements Serializable {

    /**
     * code : 20000
     * title : 20000元押金套餐
     * subTitle : (满足2间房)
     * innerDesc   描述
     * outerDesc   标题提示
     * payInfoDesc 缴纳说明
     * price : 200.99
     * bondAmount : 10000.00
     * payAmount : 1.00
     * cityFlag : true
     */

    public String code;
    public String title;
    public String subTitle;
    public String innerDesc;
    public String outerDesc;
    /**
     * May already start with "￥"; the adapter adds one only when it is missing.
     */
    public String price;
    public String bondAmount;
    public String payAmount;
    public String payInfoDesc;
    /**
     * False makes the row show its prompt view.
     */
    public boolean cityFlag;
    //是否选中
    public boolean isChecked;

}
