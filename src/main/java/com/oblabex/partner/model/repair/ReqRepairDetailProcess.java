/*
 * Request acting on one repair record by id, with an optional reject reason and predicted date.
 * Each constructor fills a larger subset and leaves the rest null or 0.
 */
package com.oblabex.partner.model.repair;

public class ReqRepairDetailProcess {
    public int repairId;
    public String rejectReason;
    public String predictDate;


    public ReqRepairDetailProcess(){

    }
    public ReqRepairDetailProcess(int repairId){
        this.repairId = repairId;
    }
    public ReqRepairDetailProcess(int repairId,String predictDate){

        this.repairId=repairId;
        this.predictDate=predictDate;
    }
    public ReqRepairDetailProcess(int repairId,String rejectReason,String predictDate){

        this.repairId=repairId;
        this.rejectReason=rejectReason;
        this.predictDate=predictDate;
    }

}
