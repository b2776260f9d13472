/*
 * One account history entry. AccountRecordAdapter colors the amount string by checking it for a
 * "+" sign.
 */
package com.oblabex.partner.wallet.data.model;

import java.io.Serializable;

public class BondAccountRecord implements Serializable {

    /**
     * name : 充值
     * payTime : 20160509  12:00
     * amount : +1250
     */

    public String name;
    public String payTime;
    public String amount;

}
