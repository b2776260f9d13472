/*
 * Serializable row of a lease list: order id and status, renter, room, date range text, icons,
 * actions and surrender details. The nested classes are non-static inner classes, so each instance
 * needs an enclosing object: a SurrenderInfo needs a LeaseListBean, and a CheckOutAction needs a
 * SurrenderInfo.
 */
package com.oblabex.partner.lease.info.data.model;

import java.io.Serializable;
import java.util.List;

public class LeaseListBean implements Serializable{

    /**
     * Boxed Integer, so unlike a primitive it can be null when no value is present.
     */
    public Integer signedOrderId;
    public String roomAddress;
    public Integer signedOrderStatus;
    public String signedOrderStatusDesc;
    public String renterName;
    public String renterPhone;
    public boolean mogoBao;//是为租客（包括租客本人和他人）购买安心保，true是，false否
    public String renterSourceDesc;
    public String signedOrderRentDateRange;// rentEndDate不为空是为租期，否为月租 稍有不同
    public String dueDateDesc;

    public List<String> iconList;
    /**
     * Each entry carries an id, a title and a url for one action.
     */
    public List<ActionInfo> actionList;

    //退租
    public SurrenderInfo surrenderInfo;
    public String signedStartDate;
    public String signedEndDate;

    public class SurrenderInfo implements Serializable {
        //applyId	false	int	退房申请id
        //applyDate	false	string	申请日期
        //checkOutActionList	false	array	标识添加申请
        public Integer applyId;
        public String applyDate;
        public List<CheckOutAction> checkOutActionList;

        public class CheckOutAction implements Serializable {
            //actionId	false	string	类型id
            //actionName	false	string	类型名称
            public String actionId;
            public String actionName;
        }
    }

    public class ActionInfo implements Serializable {
        public Integer actionId;
        public String actionTitle;
        public String actionUrl;
    }

}
