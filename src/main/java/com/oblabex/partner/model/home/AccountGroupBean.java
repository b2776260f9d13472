/*
 * Account summary figures as Strings: balance, today's and yesterday's amounts, and total arrears.
 */
package com.oblabex.partner.model.home;

import java.io.Serializable;

/**
 * 描述：账面信息
 */

public class AccountGroupBean implements Serializable {

    public String balance;
    public String todayAmount;
    public String totalArrearsAmount;
    public String yesterdayAmount;

}
