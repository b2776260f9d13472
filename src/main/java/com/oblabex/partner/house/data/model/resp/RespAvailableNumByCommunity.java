/*
 * Result of the available-number checks, shared by the community and city variants.
 */
package com.oblabex.partner.house.data.model.resp;

import java.io.Serializable;

public class RespAvailableNumByCommunity implements Serializable{

    public Integer availableNum;
    public Boolean status;
    /**
     * 可能的异常信息
     */
    public String errorMsg;

}
