/*
 * Request body that records a reply to a renter by the renter's phone and a reply time string.
 */
package com.oblabex.partner.model.user;

public class ReqSaveReplyLog {

    public String renterPhone;
    public String replyTime;
}
