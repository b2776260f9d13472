/*
 * Response body for a renewal bill plan, with two totals as strings and a list of plan groups.
 */
package com.oblabex.partner.lease.renew.data.model.resp;

import com.google.gson.annotations.SerializedName;
import com.oblabex.partner.lease.renew.data.model.RenewShowBillPlan;

import java.io.Serializable;
import java.util.ArrayList;

public class RespRenewShowBillPlan implements Serializable {

    public String totalAmount;
    public String totalDepositAmount;
    /**
     * Gson fills this list from the JSON key shown, not from the field name.
     */
    @SerializedName("salesOutputGroupBillPlanFacadeDTOList")
    public ArrayList<RenewShowBillPlan> data;

}
