/*
 * Serializable request for a message's text, selected by signed order id and document type.
 */
package com.oblabex.partner.base.model;

import java.io.Serializable;

public class ReqGetMesgContext implements Serializable {

    public int signedOrderId;

    /*type:
            1-标准协议
            2-补充协议
            3-停车费缴纳确认书
            4-门口机使用确认书
            5-床单购买确认书*/
    public int type;

    /**
     * Always sets type to 1; any other type has to be assigned to the field afterwards.
     */
    public ReqGetMesgContext(int signedOrderId) {
        this.signedOrderId = signedOrderId;
        this.type = 1;
    }
}
