/*
 * Request body that looks up a user by phone number.
 */
package com.oblabex.partner.model.user;

import java.io.Serializable;

public class ReqFindUser implements Serializable{
    public String  phone;//手机号码
}
