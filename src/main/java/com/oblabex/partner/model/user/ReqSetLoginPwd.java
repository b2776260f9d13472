package com.oblabex.partner.model.user;

import java.io.Serializable;

public class ReqSetLoginPwd implements Serializable{
    /**
     * cardType is a String holding the digit codes 1 to 6.
     */
    public String cardType;//证件类型(1-身份证 2-军官证 3-台湾通行证 4-港澳通行证 5-护照 6-其他)
    public String identityId;//证件号码OR邮箱
    public String pwd;//新密码
    public String phone;//新手机号码
    public String verifyCode;//验证码
}
