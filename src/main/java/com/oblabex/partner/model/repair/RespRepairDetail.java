/*
 * Full repair record response: message and picture lists, plus the record's renter, reason, times
 * and status code with its description.
 */
package com.oblabex.partner.model.repair;

import java.util.List;

public class RespRepairDetail {

    public List<RespMsg> msgs;
    public List<String> pictures;
    public String address;
    public int repairId;
    public String renterName;
    public String renterPhone;
    public String repairReason;
    public String reportTime;
    public String predictDate;
    public int status;
    public String statusDescripition;
}
