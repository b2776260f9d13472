/*
 * Serializable lease summary with dates and ids held as strings, renter details, two boolean flags
 * and a nested SurrenderInfo.
 */
package com.oblabex.partner.lease.info.data.model;

import java.io.Serializable;

public class LeaseDetail implements Serializable{

    public String applyDate;
    public String roomAddress;
    public String renterName;
    public String renterPhone;
    public String signedStartDate;
    public String signedEndDate;
    public String acceptDate;
    public String signedOrderId;

    public boolean forceCheckOut;

    public boolean mogoBao;

    public SurrenderInfo surrenderInfo;

    /**
     * Non-static inner class, so creating one needs an enclosing LeaseDetail instance.
     */
    public class SurrenderInfo {

        public SurrenderInfo(String s) {

        }
    }
}
