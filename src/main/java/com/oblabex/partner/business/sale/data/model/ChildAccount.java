/*
 * Serializable record of one sub-account: its id, user type, login mobile number, real name and
 * user name.
 */
package com.oblabex.partner.business.sale.data.model;

import java.io.Serializable;

/**
 * 子账户model
 */

public class ChildAccount implements Serializable{

    public String id;// id
    public int userType;
    public String mobile;// 登录账号(手机号码)
    public String realName;// 真实姓名
    public String userName;// 用户名称

}
