/*
 * Serializable confirmation request carrying a phone number and an SMS verification code.
 */
package com.oblabex.partner.model.ca;

import java.io.Serializable;

public class ReqConfirmSignCa implements Serializable {

    public String phone;
    //短信验证码
    public String code;

}
