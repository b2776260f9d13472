/*
 * Serializable row of the lease list: order id and status, renter contact, room address, signed
 * date range, due-date text, icon list, the actions offered for the lease and any surrender
 * application.
 */
package com.oblabex.partner.business.sale.data.model;

import java.io.Serializable;
import java.util.List;

public class LeaseListBean implements Serializable {

    public Integer signedOrderId;

    public Integer signedOrderStatus;

    public String signedOrderStatusDesc;

    public String renterName;

    public String renterPhone;

    public String roomAddress;

    public String signedStartDate;

    public String signedEndDate;

    public String signedOrderRentDateRange;

    public boolean mogoBao;

    public String dueDateDesc;

    /**
     * Declared non-static, so creating one outside a LeaseListBean needs an enclosing
     * LeaseListBean instance.
     */
    public class ActionInfo implements Serializable {
        public Integer actionId;
        public String actionTitle;
        public String actionUrl;

    }

    /**
     * A surrender application's id and date, plus the check-out actions offered for it.
     */
    public class SurrenderInfo implements Serializable {
        public Integer applyId;
        public String applyDate;

        public class CheckOutAction implements Serializable {

            public String actionId;
            public String actionName;

        }

        public List<CheckOutAction> checkOutActionList;
    }

    public List<String> iconList;

    public List<ActionInfo> actionList;

    public SurrenderInfo        surrenderInfo;
}
