/*
 * Request body holding one phone number, normally set through its only constructor.
 */
package com.oblabex.partner.model.user;

import java.io.Serializable;

public class ReqPhone implements Serializable{
    public ReqPhone(String phone) {
        this.phone = phone;
    }
    public String phone;//手机号码
}
