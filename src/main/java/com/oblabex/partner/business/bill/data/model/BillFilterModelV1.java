/*
 * Holds the same query parameters as BillFilterModel, but carries the child-type and channel id
 * lists as the strings strChildBillTypeList and strFundChannelList, which the constructor leaves
 * null. The other defaults are page 1, 20 rows, and an empty filter type and organisation.
 * setStatus keeps the private status and the billStatus string in step.
 */
package com.oblabex.partner.business.bill.data.model;

import java.io.Serializable;

/**
 * 账单筛选
 *
 */

public class BillFilterModelV1 implements Serializable {
    public String billFilterType;// 筛选账单类型 传空字符串，不传后台报错
    public String billStatus;// 筛选账单状态 ALL全部，NOPAY未交,PARTPAY未交完,HASPAY已交,HASFINISH已完成,MOVEROOM转房
    public String queryBillType;// 指定账单类型话查询 ALLBILL全部，LEASEBILL租金，LEASEDEPOSIT押金，LEASEEXCESS超补，WATERBILL水费，ELECTRICFEEBILL电费，TRASHFEEBILL垃圾费，OTHERBILL其他，BROADBANDRENT宽带，WATERDEPOSIT水费押金，REPAIRDEPOSIT维修基金，MOGOBENEFIT魔果理财
    public int communityId;// 0全部，小区id
    public int currentPage;// 当前页
    public String queryOrgId;
    public int showCount;// 分页参数
    public String startDeadLine;// 账单查询日期
    public String endDeadLine;// 账单查询日期
    private int status;
    public String billIds;// 账单Id 查询
    public String strChildBillTypeList;
    public String strFundChannelList;

    public BillFilterModelV1() {
        this.billFilterType = "";
        this.billStatus = "All";
        this.queryBillType = "ALLBILL";
        this.currentPage = 1;
        this.queryOrgId = "";
        this.showCount = 20;
    }

   public int getStatus()
   {
       return status;
   }

   /**
    * Uses the same mapping: 0, 1, 2 and 3 give ALL, NOPAY, HASPAY and HASFINISH, and anything else
    * gets the constructor's default string, replacing any billStatus set earlier.
    */
   public void setStatus(int mstatus)
   {
       status = mstatus;
       switch (mstatus)
       {
           case 0:
               billStatus = "ALL";
               break;
           case 1:
               billStatus = "NOPAY";
               break;
           case 2:
              billStatus = "HASPAY";
               break;
           case 3:
               billStatus = "HASFINISH";
               break;
           default:
               billStatus = "All";
               break;
       }
   }

}
