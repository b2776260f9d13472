/*
 * One payment option in RespEditRoomDetails.payTypeList. Money amounts are strings such as
 * 1000.00, and period counts are nullable Integers. Each count has a Zh text companion that may be
 * empty, as foregiftPeriodsZh is in the sample.
 */
package com.oblabex.partner.business.roomdetails.data.model;

import java.io.Serializable;

public class PayTypeListBean implements Serializable {
    /**
     * id : 100049516
     * group : 2
     * salePrice : 1000.00
     * frontMoneyAmount : 100.00
     * rentPeriods : 6
     * rentPeriodsZh : 半月付
     * foregiftPeriods : 0
     * foregiftPeriodsZh :
     */

    public Integer id;
    public Integer group;
    public String salePrice;
    public String frontMoneyAmount;
    public String foregiftAmount;
    public Integer rentPeriods;
    public String rentPeriodsZh;
    public Integer foregiftPeriods;
    public String foregiftPeriodsZh;
}
