/*
 * Serializable list row summarizing one repair record, with its status given both as an integer
 * code and as a description.
 */
package com.oblabex.partner.model.repair;

import java.io.Serializable;

public class RespRepairContent implements Serializable {

    public String address;
    public String picUrl;
    public int repairId;
    public String renterName;
    public String repairReason;
    public String reportDate;
    public int status;
    public String statusDescripition;

}
