/*
 * Holds the query parameters for a paged bill list: filter type, status, bill type, community,
 * date range, channel and child-type id lists, organisation and bill ids. The constructor presets
 * page 1, 20 rows, an empty filter type and organisation, and an empty channel list, while
 * childBillTypeList is left null. The numeric status is private, and setStatus turns it into the
 * billStatus string, so the two stay in step only when status is changed through that setter.
 */
package com.oblabex.partner.business.bill.data.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 账单筛选
 *
 */

public class BillFilterModel implements Serializable {
    public String billFilterType;// 筛选账单类型 传空字符串，不传后台报错
    public String billStatus;// 筛选账单状态 ALL全部，NOPAY未交,PARTPAY未交完,HASPAY已交,HASFINISH已完成,MOVEROOM转房
    public String queryBillType;// 指定账单类型话查询 ALLBILL全部，LEASEBILL租金，LEASEDEPOSIT押金，LEASEEXCESS超补，WATERBILL水费，ELECTRICFEEBILL电费，TRASHFEEBILL垃圾费，OTHERBILL其他，BROADBANDRENT宽带，WATERDEPOSIT水费押金，REPAIRDEPOSIT维修基金，MOGOBENEFIT魔果理财
    public int communityId;// 0全部，小区id
    public int currentPage;// 当前页
    public List<Integer> childBillTypeList;
    public List<Integer> fundChannelList;
    public String queryOrgId;
    public int showCount;// 分页参数
    public String startDeadLine;// 账单查询日期
    public String endDeadLine;// 账单查询日期
    private int status;
    public String billIds;// 账单Id 查询

    public BillFilterModel() {
        this.billFilterType = "";
        this.billStatus = "All";
        this.queryBillType = "ALLBILL";
        this.currentPage = 1;
        this.fundChannelList = new ArrayList<>();
        this.queryOrgId = "";
        this.showCount = 20;
    }

   public int getStatus()
   {
       return status;
   }

   /**
    * Maps 0 to ALL, 1 to NOPAY, 2 to HASPAY and 3 to HASFINISH. Any other value, such as 4, gets
    * the same default string the constructor sets, and the call replaces any billStatus assigned
    * directly before.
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
