/*
 * Response holder of personal identity data in public fields: strings for ID type, phone, name and
 * validity, plus the boolean signedCA.
 */
package com.oblabex.partner.business.user.data.model.resp;

import java.io.Serializable;

/**
 * 个人信息
 */
public class RespRealNameAuthor implements Serializable {
    public String idType;   //证件类型
    public String landlordId;
    public String phone;
    public String phoneCode;
    public String sex;  //性别
    public boolean signedCA;   //是否实名
    public String userName;
    public String validFrom;    //有效期
}
