/*
 * Serializable account summary: the balance and every ydayXxx amount are kept as strings, while
 * accountStatus is a boxed Integer that may be null.
 */
package com.oblabex.partner.business.home.data.model.resp;

import java.io.Serializable;

public class RespAccountHolderSummary implements Serializable {

    public String balance;
    public String ydayCallConsume;
    public String ydayGain;
    public Integer accountStatus;
    public String ydayPreOrderConsume;
    public String ydayBondGain;
    public String ydaySignGain;
    public String ydayConsume;
    public String ydayBillGain;


}
