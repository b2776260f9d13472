/*
 * Request naming one repair record by its integer id.
 */
package com.oblabex.partner.model.repair;

public class ReqRepairDetail {
    public int repairId;

    public ReqRepairDetail(){

    }

    public ReqRepairDetail(int repairId){
        this.repairId = repairId;
    }


}
