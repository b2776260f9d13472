package com.oblabex.parnter.lease.constant;

/**
 * Function codes of the renter menu: delete and move out.
 */
public class FunctionCode {
    public static final String LEASE_LEASE_MANGE = "8130300";
    public static final String LEASE_CENSUS_REGISTE = "8130400";
}
