/*
 * Lease counts and arrears amounts, each given as a count and an amount for three-day bills,
 * today's rent and today's WEG.
 */
package com.oblabex.partner.model.home;

import java.io.Serializable;

/**
 * 描述：租赁信息
 */

public class AcctGroupBean implements Serializable {

    public String orderCheckOutAcctNotFinish;
    public String threedaysBillArrearsAmount;
    public String threedaysBillNum;
    public String todayRentArrearsAmount;
    public String todayRentNum;
    public String todayWEGArrearsAmount;
    public String todayWEGNum;
}
