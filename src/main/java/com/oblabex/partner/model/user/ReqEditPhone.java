/*
 * Request body that rebinds an account's phone, carrying the account ID, new phone and
 * verification code.
 */
package com.oblabex.partner.model.user;

import java.io.Serializable;

public class ReqEditPhone implements Serializable {
    public String identityId;//登录账号
    public String contactPhone;//绑定手机号码
    public String verifyCode;//验证码
}
