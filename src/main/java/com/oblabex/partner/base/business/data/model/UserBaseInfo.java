/*
 * Plain holder of a user's profile, bank and contract fields as strings, plus two int status codes
 * whose meanings are documented where they are declared.
 */
package com.oblabex.partner.base.business.data.model;

public class UserBaseInfo {
    public String name;
    public String photo;
    public String legalPerson;
    public String identityId;
    public String bankNum;
    public String bankName;
    public String contractDate;
    public String contractUrl;
    /** 人脸识别状态 */
    public int bodyChangeStatus;
    /** 合同审核状态 */
    public int caContractStatus;
    public String contractDateStr;
    public String contactPhone;
    public String brandName;
}
