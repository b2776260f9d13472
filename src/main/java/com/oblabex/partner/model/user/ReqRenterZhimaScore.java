/*
 * Request body for a renter's score lookup. The constructor fills phone, card number and name, and
 * roomId stays null until it is assigned directly.
 */
package com.oblabex.partner.model.user;

import java.io.Serializable;

public class ReqRenterZhimaScore implements Serializable {
    public String   phone;
    public String   cardNo;
    public String   renterName;
    public Integer  roomId;

    public ReqRenterZhimaScore(String phone, String cardNo, String renterName) {
        this.phone = phone;
        this.cardNo = cardNo;
        this.renterName = renterName;
    }
}
