/*
 * Serializable wrapper for the single int that fetchLandlordRealMonthPay parses.
 */
package com.oblabex.partner.lease.base.data.model;

import java.io.Serializable;

public class LandlordRealMonthPay implements Serializable{
    public int landlordRealMonthPay;
}
