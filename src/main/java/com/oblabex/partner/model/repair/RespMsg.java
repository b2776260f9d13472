/*
 * One message on a repair record: sender name, send time and text.
 */
package com.oblabex.partner.model.repair;

public class RespMsg {

    public String senderName;
    public String sendTime;
    public String senderMsg;
}
