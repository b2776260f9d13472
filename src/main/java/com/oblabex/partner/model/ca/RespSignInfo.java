/*
 * Serializable signer record: an int status code, landlord type, name, ID number, photo URL and
 * phone number.
 */
package com.oblabex.partner.model.ca;

import java.io.Serializable;

public class RespSignInfo implements Serializable {

    //0-等于开通 1-等于未开通,3-关闭CA, 9-黑名单
    public int status;

    public String landlordType;

    public String name;
    //身份证号码
    public String cardNo;
    public String photoUrl;

    public String phoneNum;


}
