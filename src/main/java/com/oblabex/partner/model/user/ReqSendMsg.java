/*
 * Request body for sending a text message, with a type, a check flag and the message text.
 */
package com.oblabex.partner.model.user;

public class ReqSendMsg {

    public Integer type;
    public Boolean checkFlag;
    public String msg;

    //缴费短信
    public String communityIds;
    //账单短信
    public String billId;

}
