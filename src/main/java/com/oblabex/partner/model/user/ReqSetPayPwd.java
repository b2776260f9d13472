package com.oblabex.partner.model.user;

import java.io.Serializable;

/**
 * Carries the login and pay passwords together with identity and verification code.
 */
public class ReqSetPayPwd implements Serializable{
    public String loginPwd;//登录密码
    public String payPwd;//支付密码
    public String cardType;//证件类型(1-身份证 2-军官证 3-台湾通行证 4-港澳通行证 5-护照 6-其他)
    public String identityId;//证件号码OR邮箱
    public String verifyCode;//验证码
}
