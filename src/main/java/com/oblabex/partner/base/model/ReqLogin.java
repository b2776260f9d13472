package com.oblabex.partner.base.model;

import java.io.Serializable;

/**
 * 登录请求
 * <p/>
 * phone(string):电话
 * password(string):密码
 */

public class ReqLogin implements Serializable {
    //登录手机号码
    public String phone;
    //密码
    public String password;
    //手机号登录：1 其他：2
    public int loginType;

}
