/*
 * Serializable holder whose only field is a single url string.
 */
package com.oblabex.partner.lease.info.data.model;

import java.io.Serializable;

public class RespOtherPay implements Serializable{

    //    {
//        "url": "string",
    //    }
    public String url;
}
