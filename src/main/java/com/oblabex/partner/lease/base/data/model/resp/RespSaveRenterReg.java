/*
 * Serializable result of saving a renter registration: an Integer data value plus a message.
 */
package com.oblabex.partner.lease.base.data.model.resp;

import java.io.Serializable;

/**
 * Description：承租人报备接口返回实体(新方法返回的实体)
 */

public class RespSaveRenterReg implements Serializable{
    public Integer data;
    public String message;
}
